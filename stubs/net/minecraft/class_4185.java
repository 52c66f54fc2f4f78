/* Stand-in for Minecraft's button, which is its own builder here; pressing an inactive one does nothing. */
package net.minecraft;

public class class_4185 {
    public final class_2561 label;
    private final class_4241 action;
    /**
     * Size stays 0 until set here; Minecraft's button builder defaults to 150 by 20.
     */
    int x, y, width, height;
    class_7919 tooltip;
    public boolean field_22763 = true;

    private class_4185(class_2561 label, class_4241 action) {
        this.label = label;
        this.action = action;
    }

    public static class_4185 method_46430(class_2561 label, class_4241 action) {
        return new class_4185(label, action);
    }

    public class_4185 method_46434(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        return this;
    }

    public class_4185 method_46436(class_7919 tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    public class_4185 method_46431() {
        return this;
    }

    public void press() {
        if (field_22763) action.onPress(this);
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }
}
