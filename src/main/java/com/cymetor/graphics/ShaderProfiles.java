/*
 * Switches Iris to the named pack with one of three bundled option presets, or turns shaders off.
 * apply reads the preset from the classpath and writes it as the pack's .txt settings file,
 * keeping a one-time backup of any earlier file. It then reloads Iris and checks the result,
 * restoring the old file and config on any failure. Only after that does it set the view distance.
 * disable keeps the selected pack but clears the enabled flag, and both route config changes
 * through reload.
 */
package com.cymetor.graphics;

import java.io.IOException;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;

import net.irisshaders.iris.Iris;
import net.irisshaders.iris.config.IrisConfig;
import net.minecraft.class_2561;
import net.minecraft.class_315;

final class ShaderProfiles {
    static final String PACK = "ComplementaryReimagined_r5.9.3.zip";
    private static final String PROFILES = "/data/cymetor_graphics/profiles/";

    private ShaderProfiles() {
    }

    /**
     * id names both the bundled preset resource and the translation keys; viewDistance reaches
     * options only after a successful apply.
     */
    enum Profile {
        MINIMUM("minimum", 6),
        STANDARD("standard", 10),
        ULTRA("ultra", 10);

        private final String id;
        private final int viewDistance;

        Profile(String id, int viewDistance) {
            this.id = id;
            this.viewDistance = viewDistance;
        }

        String id() {
            return id;
        }

        class_2561 label() {
            return class_2561.method_43471("cymetor_graphics.profile." + id);
        }
    }

    static boolean hasPack() {
        return Files.isRegularFile(Iris.getShaderpacksDirectory().resolve(PACK));
    }

    static class_2561 currentStatus() {
        if (!hasPack()) {
            return class_2561.method_43471("cymetor_graphics.status.missing");
        }
        if (Iris.isFallback()) {
            return class_2561.method_43471("cymetor_graphics.status.fallback");
        }
        return class_2561.method_43471(Iris.getIrisConfig().areShadersEnabled()
                ? "cymetor_graphics.status.ready"
                : "cymetor_graphics.status.off");
    }

    static void apply(Profile profile, class_315 options) throws IOException {
        var directory = Iris.getShaderpacksDirectory();
        if (!hasPack()) {
            throw new NoSuchFileException(directory.resolve(PACK).toString());
        }

        byte[] preset;
        // The preset is read in full before any file is touched, so a missing resource fails with
        // the user's settings unchanged.
        try (var stream = ShaderProfiles.class.getResourceAsStream(PROFILES + profile.id + ".properties")) {
            if (stream == null) {
                throw new IOException("Missing bundled preset " + profile.id);
            }
            preset = stream.readAllBytes();
        }

        var settings = directory.resolve(PACK + ".txt");
        var previous = readIfPresent(settings);
        if (previous != null) {
            try {
                // CREATE_NEW means only the first backup is ever written; later applies leave it
                // holding the file that existed before the first one.
                Files.write(
                        settings.resolveSibling(settings.getFileName() + ".cymetor-backup"),
                        previous,
                        StandardOpenOption.CREATE_NEW,
                        StandardOpenOption.WRITE
                );
            } catch (FileAlreadyExistsException ignored) {
                // keep the first backup
            }
        }

        var config = Iris.getIrisConfig();
        // These are captured before the settings are replaced so that a failed reload can restore
        // them; previousPack is null when no pack was selected.
        var previousPack = config.getShaderPackName().orElse(null);
        var previousEnabled = config.areShadersEnabled();
        replace(settings, preset);
        try {
            reload(config, PACK, true);
            // A reload that returns normally may still land on another pack, no pack or the
            // fallback, so each of these counts as failure.
            if (!PACK.equals(Iris.getCurrentPackName()) || Iris.getCurrentPack().isEmpty() || Iris.isFallback()) {
                throw new IOException("Iris could not use " + PACK);
            }
        } catch (IOException | RuntimeException | LinkageError failure) {
            try {
                // A settings file that did not exist before is removed rather than left holding
                // the preset. Restore errors are attached to the original as suppressed, so the
                // caller always sees the first failure.
                if (previous == null) {
                    Files.deleteIfExists(settings);
                } else {
                    replace(settings, previous);
                }
                reload(config, previousPack, previousEnabled);
            } catch (IOException | RuntimeException | LinkageError restoreError) {
                failure.addSuppressed(restoreError);
            }
            throw failure;
        }

        options.method_42503().method_41748(profile.viewDistance);
        options.method_1640();
    }

    static void disable() throws IOException {
        var config = Iris.getIrisConfig();
        var wasEnabled = config.areShadersEnabled();
        var selected = config.getShaderPackName().orElse(null);
        try {
            // On failure the earlier enabled flag is reapplied with the same pack, and then the
            // original failure is rethrown.
            reload(config, selected, false);
        } catch (IOException | RuntimeException | LinkageError failure) {
            try {
                reload(config, selected, wasEnabled);
            } catch (IOException | RuntimeException | LinkageError restoreError) {
                failure.addSuppressed(restoreError);
            }
            throw failure;
        }
    }

    private static void reload(IrisConfig config, String pack, boolean enabled) throws IOException {
        // Every config change follows the same order: option queue cleared, name and flag set and
        // saved, then Iris reloaded. pack may be null.
        Iris.clearShaderPackOptionQueue();
        config.setShaderPackName(pack);
        config.setShadersEnabled(enabled);
        config.save();
        Iris.reload();
    }

    private static byte[] readIfPresent(Path path) throws IOException {
        // A missing file returns null, while an empty file returns an empty array, so apply can
        // tell whether to delete or restore on rollback.
        try {
            return Files.readAllBytes(path);
        } catch (NoSuchFileException absent) {
            return null;
        }
    }

    private static void replace(Path path, byte[] bytes) throws IOException {
        // The temp file sits in the target's directory so the move stays on one file system and
        // can be atomic; where atomic moves are unsupported, a plain replacing move is used.
        var pending = Files.createTempFile(path.getParent(), ".cymetor-", ".tmp");
        try {
            Files.write(pending, bytes);
            try {
                Files.move(pending, path, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            } catch (AtomicMoveNotSupportedException noAtomicMove) {
                Files.move(pending, path, StandardCopyOption.REPLACE_EXISTING);
            }
        } finally {
            // After a successful move the temp file is gone and this does nothing; after a failure
            // it removes the leftover.
            Files.deleteIfExists(pending);
        }
    }
}
