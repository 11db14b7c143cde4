// Stand-in for FML's ModConfig: a mod's registered config, read from config/<modid>-<type>.toml.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

import java.nio.file.Path;
import java.util.Locale;

public record ModConfig(Type type, IConfigSpec spec, String modId) {
    public enum Type {
        COMMON, CLIENT, SERVER, STARTUP
    }

    public String getFileName() {
        return modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
    }

    /** Loads the file into the spec; a missing file or value leaves the default. */
    public void load() {
        spec.acceptConfig(new TomlParser().parse(Path.of("config", getFileName()), FileNotFoundAction.READ_NOTHING));
    }
}
