/*
 * Shows one button per shader profile, an off button and a bottom row, and reports each press in a
 * wrapped, coloured status line under the title. Presses go through apply to ShaderProfiles.apply
 * or disable. status and statusColor are fields, so they survive re-initialisation and are drawn
 * every frame by method_25394. Closing always hands parent back to method_1507, and parent is null
 * when the screen was opened from the key binding.
 */
package com.cymetor.graphics;

import java.io.IOException;
import java.net.URI;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_407;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_7919;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class GraphicsScreen extends class_437 {
    private static final Logger LOGGER = LoggerFactory.getLogger("Cymetor Graphics");
    private static final URI HELP = URI.create("https://shaders-help.example/graphics.html");
    private final class_437 parent;
    /**
     * This is null until the first method_25426 call fills it from ShaderProfiles.currentStatus;
     * after that only apply changes it.
     */
    private class_2561 status;
    private int statusColor = 0xFFFFFFFF;
    private int top;

    GraphicsScreen(class_437 parent) {
        super(class_2561.method_43471("cymetor_graphics.title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        var packReady = ShaderProfiles.hasPack();
        if (status == null) status = ShaderProfiles.currentStatus();
        // A 854 by 480 screen gives width 230, x 312 and top 150; the floor of 13 keeps the title
        // visible on short screens.
        int width = Math.min(230, this.field_22789 - 24), x = (this.field_22789 - width) / 2;
        top = Math.max(13, (this.field_22790 - 179) / 2);
        int y = top + 40;
        for (var profile : ShaderProfiles.Profile.values()) {
            var button = method_37063(class_4185.method_46430(profile.label(), pressed -> apply(profile))
                    .method_46434(x, y, width, 20)
                    .method_46436(class_7919.method_47407(class_2561.method_43471("cymetor_graphics.profile." + profile.id() + ".tip")))
                    .method_46431());
            // Profile buttons follow whether the pack file exists; the off button below keeps its
            // default, since disable never checks for the pack.
            button.field_22763 = packReady;
            y += 23;
        }
        method_37063(class_4185.method_46430(class_2561.method_43471("cymetor_graphics.off"), pressed -> apply(null))
                .method_46434(x, y, width, 20).method_46431());
        if (!packReady) {
            // Two buttons share the row with a gap of 6: width 230 gives 112 and 112, and width
            // 229 gives 111 and 112, because the right one takes the remainder.
            int half = (width - 6) / 2;
            method_37063(class_4185.method_46430(class_2561.method_43471("cymetor_graphics.help"), pressed -> class_407.method_49623(this, HELP.toString()))
                    .method_46434(x, y + 27, half, 20).method_46431());
            method_37063(class_4185.method_46430(class_5244.field_24339, pressed -> method_25419())
                    .method_46434(x + half + 6, y + 27, width - half - 6, 20).method_46431());
        } else {
            method_37063(class_4185.method_46430(class_5244.field_24339, pressed -> method_25419())
                    .method_46434(x, y + 27, width, 20).method_46431());
        }
    }

    private void apply(ShaderProfiles.Profile profile) {
        try {
            if (profile == null) ShaderProfiles.disable();
            else ShaderProfiles.apply(profile, field_22787.field_1690);
            status = profile == null
                    ? class_2561.method_43471("cymetor_graphics.status.off")
                    : class_2561.method_43469("cymetor_graphics.status.applied", profile.label());
            statusColor = 0xFFA5F3C4;
        } catch (IOException | RuntimeException | LinkageError exception) {
            LOGGER.warn("Could not change Cymetor shader profile", exception);
            status = class_2561.method_43471("cymetor_graphics.status.failed");
            statusColor = 0xFFFFA3A3;
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(field_22793, field_22785, field_22789 / 2, top, 0xFFFFFFFF);
        int y = top + 15;
        // The status is wrapped to the screen width less 20, and each line is drawn centred, with
        // y advancing by field_2000.
        for (var line : field_22793.method_1728(status, field_22789 - 20)) {
            context.method_35719(field_22793, line, field_22789 / 2, y, statusColor);
            y += field_22793.field_2000;
        }
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
