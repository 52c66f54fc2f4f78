/* Stand-in for the Minecraft client: player, screen at the window size, options, and a tick that fires END_CLIENT_TICK. */
package net.minecraft;

import java.nio.file.Path;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    public Object field_1724;
    public class_437 field_1755;
    public final class_315 field_1690;
    public int width = 854;
    public int height = 480;

    public class_310(Path gameDirectory) {
        field_1690 = new class_315(gameDirectory);
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.init(this, width, height);
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
