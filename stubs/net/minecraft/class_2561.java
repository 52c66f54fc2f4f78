/* Stand-in for Minecraft's text: a key and arguments, shown through LANG; a key with no translation shows as itself. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2561 {
    public static final Map<String, String> LANG = new HashMap<>(Map.of("gui.back", "Back", "menu.game", "Game Menu"));
    private final String key;
    private final Object[] arguments;

    private class_2561(String key, Object[] arguments) {
        this.key = key;
        this.arguments = arguments;
    }

    public static class_2561 method_43471(String key) {
        return method_43469(key);
    }

    public static class_2561 method_43469(String key, Object... arguments) {
        return new class_2561(key, arguments);
    }

    @Override
    public String toString() {
        return String.format(LANG.getOrDefault(key, key), arguments);
    }
}
