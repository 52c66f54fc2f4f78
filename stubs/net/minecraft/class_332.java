/* Stand-in for Minecraft's draw context: writes each text and button that it draws as a line to its stream. */
package net.minecraft;

import java.io.PrintStream;

public class class_332 {
    private final PrintStream out;

    public class_332(PrintStream out) {
        this.out = out;
    }

    public void method_27534(class_327 renderer, class_2561 text, int x, int y, int color) {
        method_35719(renderer, text.toString(), x, y, color);
    }

    public void method_35719(class_327 renderer, String text, int x, int y, int color) {
        out.printf("text \"%s\" centred at %d,%d colour %08X%n", text, x, y, color);
    }

    void drawButton(class_4185 button) {
        out.printf("button [%s] at %d,%d size %dx%d%s%s%n", button.label, button.x, button.y, button.width,
                button.height, button.field_22763 ? "" : " inactive",
                button.tooltip == null ? "" : " tooltip \"" + button.tooltip.text() + "\"");
    }
}
