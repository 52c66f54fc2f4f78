/*
 * Registers a client key binding whose presses, checked at the end of every client tick, open the
 * graphics screen with no parent. It also adds a button to every newly initialised class_433
 * screen that opens the same screen with that screen as parent, so closing returns there.
 */
package com.cymetor.graphics;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_4185;
import net.minecraft.class_433;

import org.lwjgl.glfw.GLFW;

public final class GraphicsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        class_304 shortcut = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.cymetor_graphics.open",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_F7,
                "key.categories.cymetor_graphics"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The loop runs until method_1436 returns false; rounds where the check below fails
            // open nothing.
            while (shortcut.method_1436()) {
                if (client.field_1724 != null && client.field_1755 == null) {
                    client.method_1507(new GraphicsScreen(null));
                }
            }
        });

        ScreenEvents.AFTER_INIT.register((client, screen, width, height) -> {
            if (screen instanceof class_433) {
                // The button sits 145 from the right edge with a floor of 4: width 854 gives x
                // 709, ending 6 short of the edge, and width 100 gives x 4.
                Screens.getButtons(screen).add(class_4185.method_46430(
                        class_2561.method_43471("cymetor_graphics.title"),
                        button -> client.method_1507(new GraphicsScreen(screen))
                ).method_46434(Math.max(4, width - 145), 6, 139, 20).method_46431());
            }
        });
    }
}
