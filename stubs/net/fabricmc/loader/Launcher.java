/*
 * Stand-in for the host, Minecraft with Fabric Loader: loads the mod, starts Iris and a world, then takes lines
 * (F7, Esc, "size W H" or a button's label), ticking once after each and printing the screen as drawn.
 */
package net.fabricmc.loader;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Path;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.irisshaders.iris.Iris;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_433;
import org.lwjgl.glfw.GLFW;

/**
 * Runs the mod without the game: reads fabric.mod.json and the mod's English lang file from the
 * classpath, builds each client entrypoint through its no-argument constructor, and lists the key
 * bindings they registered. It then starts Iris and a client whose player is a bare Object, and
 * for each stdin line acts, ticks once and returns the screen's drawn lines.
 */
public final class Launcher {
    public static void main(String[] args) throws Exception {
        System.out.print(load());
        var client = start(Path.of(args[0]));
        var input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) System.out.print(step(client, line.strip()));
    }

    public static String load() throws Exception {
        var mod = json("/fabric.mod.json");
        json("/assets/" + mod.get("id").getAsString() + "/lang/en_us.json").entrySet()
                .forEach(entry -> class_2561.LANG.put(entry.getKey(), entry.getValue().getAsString()));
        for (var entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance())
                    .onInitializeClient();
        }
        var bindings = "";
        for (var binding : KeyBindingHelper.BINDINGS) {
            bindings += "key " + binding.code + ": " + class_2561.method_43471(binding.name) + " in "
                    + class_2561.method_43471(binding.category) + "\n";
        }
        return bindings;
    }

    public static class_310 start(Path gameDirectory) throws IOException {
        Iris.start(gameDirectory);
        var client = new class_310(gameDirectory);
        client.field_1724 = new Object();
        return client;
    }

    public static String step(class_310 client, String line) {
        var screen = client.field_1755;
        var words = line.split(" ");
        if (line.equals("F7")) {
            KeyBindingHelper.BINDINGS.stream().filter(binding -> binding.code == GLFW.GLFW_KEY_F7).forEach(binding -> binding.presses++);
        } else if (line.equals("Esc")) {
            if (screen == null) client.method_1507(new class_433());
            else screen.method_25419();
        } else if (words.length == 3 && words[0].equals("size")) {
            client.width = Integer.parseInt(words[1]);
            client.height = Integer.parseInt(words[2]);
            client.method_1507(screen);
        } else if (screen != null) {
            screen.buttons.stream().filter(button -> button.label.toString().equals(line)).findFirst()
                    .ifPresent(button -> button.press());
        }
        client.tick();
        if (client.field_1755 == null) return "no screen\n";
        var drawn = new ByteArrayOutputStream();
        var out = new PrintStream(drawn, true);
        out.println("screen: " + client.field_1755.field_22785);
        client.field_1755.method_25394(new class_332(out), 0, 0, 0);
        return drawn.toString();
    }

    private static JsonObject json(String resource) {
        return JsonParser.parseReader(new InputStreamReader(Launcher.class.getResourceAsStream(resource))).getAsJsonObject();
    }
}
