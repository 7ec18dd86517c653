// Bukkit stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
    public Server server;
    public Path file;
    Map<String, Object> config;

    public Server getServer() {
        return server;
    }

    public Logger getLogger() {
        // The global logger, not a plugin-named one as in Bukkit.
        return Logger.getGlobal();
    }

    public void saveDefaultConfig() {
        try {
            if (!Files.exists(file)) {
                Files.createDirectories(file.getParent());
                Files.copy(getClass().getResourceAsStream("/config.yml"), file);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Returns the plugin itself, not a FileConfiguration as in Bukkit.
     */
    public JavaPlugin getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return this;
    }

    public void reloadConfig() {
        try {
            config = new Yaml().load(Files.readString(file));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String getString(String path, String def) {
        // Reads top-level keys only; Bukkit resolves dotted paths.
        return (String) config.getOrDefault(path, def);
    }

    public List<?> getList(String path) {
        return (List<?>) config.get(path);
    }
}
