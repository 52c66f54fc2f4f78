/*
 * Exercises the mod end to end through the Launcher host, checking what it prints and the files it
 * leaves in the game directory. load() runs once for the class, so the key bindings and event
 * listeners registered by the mod's entrypoints are shared by every test. start() before each test
 * builds a new client and makes Iris reread its config from a fresh temporary directory. Each test
 * types lines such as F7, Esc, "size W H" or a button label, then checks the drawn output or reads
 * the pack settings file, config/iris.properties and options.txt.
 */
package com.cymetor.graphics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.fabricmc.loader.Launcher;
import net.minecraft.class_310;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the mod through the stand-in host, in a new world and game directory for each test. */
class GraphicsClientTest {
    /**
     * The settings file is the pack's path with .txt added, so it sits beside the pack in
     * shaderpacks.
     */
    private static final String PACK = "shaderpacks/" + ShaderProfiles.PACK, SETTINGS = PACK + ".txt";
    private static final String CONFIG = "config/iris.properties";
    private static String bindings;
    @TempDir
    Path game;
    private class_310 client;

    @BeforeAll
    static void load() throws Exception {
        bindings = Launcher.load();
    }

    @BeforeEach
    void start() throws IOException {
        client = Launcher.start(game);
    }

    private String type(String... lines) {
        var drawn = "";
        // Only the output of the last line is returned, and each step ticks the client once before
        // drawing.
        for (var line : lines) drawn = Launcher.step(client, line);
        return drawn;
    }

    private String read(String name) throws IOException {
        return Files.readString(game.resolve(name));
    }

    private void write(String name, String text) throws IOException {
        Files.createDirectories(game.resolve(name).getParent());
        Files.writeString(game.resolve(name), text);
    }

    private void goodPack() throws IOException {
        write(PACK, "");
        try (var zip = new ZipOutputStream(Files.newOutputStream(game.resolve(PACK)))) {
            zip.putNextEntry(new ZipEntry("shaders/final.fsh"));
        }
    }

    @Test
    void loadRegistersTheF7Binding() {
        // 296 is GLFW's key code for F7.
        assertEquals("key 296: Open Graphics in Cymetor Graphics\n", bindings);
    }

    @Test
    void f7OpensTheScreenOnlyInAWorldWithNoScreen() {
        assertTrue(type("F7").startsWith("screen: Graphics\n"));
        assertEquals("no screen\n", type("Esc"));
        assertTrue(type("Esc", "F7").startsWith("screen: Game Menu\n"));
        // The press over the pause menu was used up, so closing the menu opens nothing.
        assertEquals("no screen\n", type("Esc"));
        // A null player stands for being outside a world, so F7 must leave no screen open.
        client.field_1724 = null;
        assertEquals("no screen\n", type("F7"));
    }

    @Test
    void pauseMenuButtonOpensTheScreenAndBackReturns() {
        // At width 854 the button sits 145 from the right edge, at 709; at width 100 that would
        // give -45, and the output shows 4 instead. Init clears the buttons first, so
        // re-initialising adds the button only once.
        assertEquals("screen: Game Menu\nbutton [Graphics] at 709,6 size 139x20\n", type("Esc"));
        assertEquals("screen: Game Menu\nbutton [Graphics] at 4,6 size 139x20\n", type("size 100 480"));
        assertTrue(type("Graphics").startsWith("screen: Graphics\n"));
        assertTrue(type("Back").startsWith("screen: Game Menu\n"));
    }

    @Test
    void screenFollowsWhetherThePackExists() throws IOException {
        var missing = type("F7");
        assertTrue(missing.contains("button [Ultra] at 312,236 size 230x20 inactive tooltip \"Full shadows and"));
        assertTrue(missing.contains("button [Help] at 312,286 size 112x20\nbutton [Back] at 430,286 size 112x20\n"));
        assertTrue(type("size 300 200").contains("text \"Shader pack missing: put\" centred at 150,28 colour FFFFFFFF\n"
                + "text \"ComplementaryReimagined_r5.9.3.zip in\" centred at 150,37"));
        goodPack();
        // The screen is closed and reopened at the default size so that it is built again after
        // the pack exists.
        var ready = type("Back", "size 854 480", "F7");
        assertTrue(ready.contains("button [Minimum] at 312,190 size 230x20 tooltip"));
        assertTrue(ready.contains("button [Shaders Off] at 312,259 size 230x20\nbutton [Back] at 312,286 size 230x20\n"));
        assertTrue(ready.contains("text \"Shaders are off.\" centred at 427,165 colour FFFFFFFF"));
    }

    @Test
    void helpOpensTheLinkScreenOverTheGraphicsScreen() {
        assertEquals("screen: https://shaders-help.example/graphics.html\n", type("F7", "Help"));
        assertTrue(type("Esc").startsWith("screen: Graphics\n"));
    }

    @Test
    void profileWritesItsPresetThenTheViewDistance() throws IOException {
        goodPack();
        // The size step re-initialises the screen, and the success message must survive it.
        var drawn = type("F7", "Minimum", "size 854 480");
        assertTrue(drawn.contains("text \"Applied the Minimum profile.\" centred at 427,165 colour FFA5F3C4"));
        assertTrue(read(SETTINGS).contains("shadowMapResolution=1024"));
        assertTrue(read(CONFIG).contains("enableShaders=true"));
        // Options start at 12, so 6 shows that the profile wrote the view distance.
        assertEquals("renderDistance:6\n", read("options.txt"));
    }

    @Test
    void laterApplyKeepsTheFirstBackup() throws IOException {
        goodPack();
        write(SETTINGS, "mine=1\n");
        type("F7", "Minimum", "Ultra");
        // The backup keeps the file as it was before the first apply, not Minimum's preset.
        assertEquals("mine=1\n", read(SETTINGS + ".cymetor-backup"));
        assertTrue(read(SETTINGS).contains("shadowMapResolution=4096"));
    }

    @Test
    void failedApplyRestoresSettingsAndConfig() throws IOException {
        write(PACK, "not a zip");
        write(SETTINGS, "mine=1\n");
        assertTrue(type("F7", "Standard").contains("text \"Could not change the profile;"));
        assertTrue(type("size 854 480").contains("colour FFFFA3A3"));
        assertEquals("mine=1\n", read(SETTINGS));
        assertFalse(read(CONFIG).contains("shaderPack"));
        // No config existed before, yet after the rollback one is saved with shaders off and no
        // pack name.
        assertTrue(read(CONFIG).contains("enableShaders=false"));
        // The view distance is saved only after an apply succeeds.
        assertFalse(Files.exists(game.resolve("options.txt")));
    }

    @Test
    void failedApplyDeletesANewSettingsFile() throws IOException {
        write(PACK, "not a zip");
        type("F7", "Ultra");
        assertFalse(Files.exists(game.resolve(SETTINGS)));
    }

    @Test
    void offKeepsThePackEvenWithThePackMissing() throws IOException {
        write(CONFIG, "shaderPack=Other.zip\nenableShaders=true\n");
        // Iris reads the config when it starts, so the host is started again after the config is
        // written.
        client = Launcher.start(game);
        assertTrue(type("F7", "Shaders Off").contains("text \"Shaders are off.\" centred at 427,165 colour FFA5F3C4"));
        assertTrue(read(CONFIG).contains("shaderPack=Other.zip"));
        assertTrue(read(CONFIG).contains("enableShaders=false"));
    }
}
