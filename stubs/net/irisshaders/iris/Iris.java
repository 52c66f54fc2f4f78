/* Stand-in for the Iris renderer: with shaders on, reload takes the pack if it is a zip holding shaders/, else falls back. */
package net.irisshaders.iris;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Optional;
import java.util.zip.ZipFile;

import net.irisshaders.iris.config.IrisConfig;

public final class Iris {
    private static Path shaderpacks;
    private static IrisConfig config;
    private static String currentPack;
    private static boolean fallback;

    public static void start(Path gameDirectory) throws IOException {
        shaderpacks = gameDirectory.resolve("shaderpacks");
        config = new IrisConfig(gameDirectory.resolve("config/iris.properties"));
        reload();
    }

    public static Path getShaderpacksDirectory() {
        return shaderpacks;
    }

    public static IrisConfig getIrisConfig() {
        return config;
    }

    /**
     * Empty here; Iris clears its queued shader pack option changes.
     */
    public static void clearShaderPackOptionQueue() {
    }

    public static void reload() {
        currentPack = config.getShaderPackName()
                .filter(pack -> config.areShadersEnabled() && holdsShaders(shaderpacks.resolve(pack))).orElse(null);
        fallback = config.areShadersEnabled() && currentPack == null;
    }

    private static boolean holdsShaders(Path pack) {
        // Only zips count here; Iris also loads packs from folders.
        try (var zip = new ZipFile(pack.toFile())) {
            return zip.stream().anyMatch(entry -> entry.getName().startsWith("shaders/"));
        } catch (IOException unreadable) {
            return false;
        }
    }

    public static String getCurrentPackName() {
        return currentPack;
    }

    public static Optional<Path> getCurrentPack() {
        return Optional.ofNullable(currentPack).map(shaderpacks::resolve);
    }

    public static boolean isFallback() {
        return fallback;
    }
}
