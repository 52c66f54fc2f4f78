/* Stand-in for Minecraft's options: the view distance, written to options.txt in the game directory. */
package net.minecraft;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class class_315 {
    private final Path file;
    private final class_7172<Integer> viewDistance = new class_7172<>(12);

    public class_315(Path gameDirectory) {
        file = gameDirectory.resolve("options.txt");
    }

    public class_7172<Integer> method_42503() {
        return viewDistance;
    }

    public void method_1640() throws IOException {
        Files.writeString(file, "renderDistance:" + viewDistance.value + "\n");
    }
}
