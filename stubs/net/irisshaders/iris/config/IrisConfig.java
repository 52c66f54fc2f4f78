/* Stand-in for Iris's config: the pack name and the enabled flag, kept in config/iris.properties. */
package net.irisshaders.iris.config;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;
import java.util.Properties;

public final class IrisConfig {
    private final Path file;
    private final Properties properties = new Properties();

    public IrisConfig(Path file) throws IOException {
        this.file = file;
        if (Files.isRegularFile(file)) {
            try (var in = Files.newInputStream(file)) {
                properties.load(in);
            }
        }
    }

    public Optional<String> getShaderPackName() {
        return Optional.ofNullable(properties.getProperty("shaderPack"));
    }

    public void setShaderPackName(String pack) {
        if (pack == null) properties.remove("shaderPack");
        else properties.setProperty("shaderPack", pack);
    }

    public boolean areShadersEnabled() {
        // A missing flag reads as off here; Iris treats anything but false as on.
        return Boolean.parseBoolean(properties.getProperty("enableShaders"));
    }

    public void setShadersEnabled(boolean enabled) {
        properties.setProperty("enableShaders", String.valueOf(enabled));
    }

    public void save() throws IOException {
        Files.createDirectories(file.getParent());
        try (var out = Files.newOutputStream(file)) {
            properties.store(out, null);
        }
    }
}
