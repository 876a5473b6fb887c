// Stand-in of Minecraft 1.20.1's net.minecraft.locale.Language: en_us strings from every assets/*/lang/en_us.json on the classpath (unknown key -> key).
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Language {
    private static final Logger LOGGER = LoggerFactory.getLogger(Language.class);
    private static final String[][] VANILLA = {
            {"command.unknown.command", "Unknown or incomplete command, see below for error"},
            {"command.unknown.argument", "Incorrect argument for command"},
            {"command.expected.separator", "Expected whitespace to end one argument, but found trailing data"},
            {"command.failed", "An unexpected error occurred trying to execute that command"},
            {"command.context.here", "<--[HERE]"},
            {"argument.integer.low", "Integer must not be less than %s, found %s"},
            {"argument.integer.big", "Integer must not be more than %s, found %s"},
            {"parsing.int.expected", "Expected integer"},
            {"parsing.int.invalid", "Invalid integer '%s'"},
            {"parsing.quote.expected.end", "Unclosed quoted string"},
            {"parsing.quote.escape", "Invalid escape sequence '\\%s' in quoted string"},
            {"permissions.requires.player", "A player is required to run this command here"},
            {"chat.type.admin", "[%s: %s]"},
            {"block.minecraft.set_spawn", "Respawn point set"},
            {"container.chest", "Chest"},
            {"container.inventory", "Inventory"},
    };
    private static Language instance;
    private final Map<String, String> storage = new HashMap<>();

    public static synchronized Language m_128107_() { // getInstance
        if (instance == null) {
            instance = new Language();
            for (String[] kv : VANILLA) instance.storage.put(kv[0], kv[1]);
            try {
                Enumeration<URL> roots = Language.class.getClassLoader().getResources("assets");
                while (roots.hasMoreElements()) instance.load(roots.nextElement().toURI());
            } catch (Exception e) {
                LOGGER.warn("Couldn't list assets on the class path: {}", e.toString());
            }
        }
        return instance;
    }

    private void load(URI assets) throws Exception {
        if (assets.getScheme().equals("jar")) {
            try {
                FileSystems.newFileSystem(assets, Map.of());
            } catch (FileSystemAlreadyExistsException ignored) {
            }
        }
        try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(Path.of(assets))) {
            for (Path ns : namespaces) {
                Path file = ns.resolve("lang/en_us.json");
                if (!Files.isRegularFile(file)) continue;
                try (Reader in = Files.newBufferedReader(file)) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
                        storage.put(e.getKey(), e.getValue().getAsString().replaceAll("%(\\d+\\$)?[\\d.]*[df]", "%$1s"));
                    }
                }
            }
        }
    }

    public String m_6834_(String key) { // getOrDefault
        return storage.getOrDefault(key, key);
    }
}
