// Stand-in of Minecraft 1.20.1's net.minecraft.locale.Language: en_us strings from every assets/*/lang/en_us.json on the classpath (unknown key -> key).
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Pattern;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class Language {
    private static final Logger LOGGER = LoggerFactory.getLogger(Language.class);
    private static final Pattern UNSUPPORTED_FORMAT_PATTERN = Pattern.compile("%(\\d+\\$)?[\\d.]*[df]");
    private static final Pattern LANG_ENTRY = Pattern.compile("assets/[^/]+/lang/en_us\\.json");
    public static final String f_177860_ = "en_us"; // DEFAULT
    /** The few vanilla en_us strings the stand-in itself shows (command errors); lang files on the classpath override them. */
    private static final String[][] VANILLA = {
            {"command.unknown.command", "Unknown or incomplete command, see below for error"},
            {"command.unknown.argument", "Incorrect argument for command"},
            {"command.expected.separator", "Expected whitespace to end one argument, but found trailing data"},
            {"command.exception", "Could not parse command: %s"},
            {"command.failed", "An unexpected error occurred trying to execute that command"},
            {"command.context.here", "<--[HERE]"},
            {"argument.literal.incorrect", "Expected literal %s"},
            {"argument.integer.low", "Integer must not be less than %s, found %s"},
            {"argument.integer.big", "Integer must not be more than %s, found %s"},
            {"parsing.int.expected", "Expected integer"},
            {"parsing.int.invalid", "Invalid integer '%s'"},
            {"parsing.quote.expected.start", "Expected quote to start a string"},
            {"parsing.quote.expected.end", "Unclosed quoted string"},
            {"parsing.quote.escape", "Invalid escape sequence '\\%s' in quoted string"},
            {"permissions.requires.player", "A player is required to run this command here"},
            {"chat.type.admin", "[%s: %s]"},
    };
    private static volatile Language instance;

    public static Language m_128107_() { // getInstance
        Language l = instance;
        if (l == null) {
            synchronized (Language.class) {
                if (instance == null) instance = loadDefault();
                l = instance;
            }
        }
        return l;
    }

    public static void m_128114_(Language language) { // inject
        instance = language;
    }

    private static Language loadDefault() {
        Map<String, String> map = new HashMap<>();
        for (String[] kv : VANILLA) map.put(kv[0], kv[1]);
        for (LangSource src : findLangFiles()) {
            try (InputStream in = src.open()) {
                m_128108_(in, map::put);
            } catch (Exception e) {
                LOGGER.warn("Couldn't read strings from {}: {}", src, e.toString());
            }
        }
        Map<String, String> storage = Map.copyOf(map);
        return new Language() {
            @Override
            public String m_118919_(String key, String fallback) {
                return storage.getOrDefault(key, fallback);
            }

            @Override
            public boolean m_6722_(String key) {
                return storage.containsKey(key);
            }
        };
    }

    public static void m_128108_(InputStream in, BiConsumer<String, String> output) { // loadFromJson
        JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            String value = UNSUPPORTED_FORMAT_PATTERN.matcher(e.getValue().getAsString()).replaceAll("%$1s");
            output.accept(e.getKey(), value);
        }
    }

    public String m_6834_(String key) { // getOrDefault
        return m_118919_(key, key);
    }

    public abstract String m_118919_(String key, String fallback); // getOrDefault

    public abstract boolean m_6722_(String key); // has

    // ---- finding assets/*/lang/en_us.json: directories and jars of the class path and of the class loader ----

    private interface LangSource {
        InputStream open() throws IOException;
    }

    private static List<LangSource> findLangFiles() {
        Set<String> seen = new LinkedHashSet<>();
        List<LangSource> out = new ArrayList<>();
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) cl = Language.class.getClassLoader();
        try {
            Enumeration<URL> roots = cl.getResources("assets");
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if ("file".equals(url.getProtocol())) {
                    scanDirectory(Paths.get(url.toURI()).getParent(), seen, out);
                } else if ("jar".equals(url.getProtocol())) {
                    URLConnection c = url.openConnection();
                    if (c instanceof JarURLConnection jc) scanJar(new File(jc.getJarFileURL().toURI()), seen, out);
                }
            }
        } catch (Exception e) {
            LOGGER.warn("Couldn't list assets on the class path: {}", e.toString());
        }
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (entry.isEmpty()) continue;
            File f = new File(entry);
            if (f.isDirectory()) scanDirectory(f.toPath(), seen, out);
            else if (f.isFile() && entry.endsWith(".jar")) scanJar(f, seen, out);
        }
        return out;
    }

    private static void scanDirectory(Path root, Set<String> seen, List<LangSource> out) {
        Path assets = root.resolve("assets");
        if (!Files.isDirectory(assets)) return;
        try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(assets)) {
            for (Path ns : namespaces) {
                Path file = ns.resolve("lang").resolve("en_us.json");
                if (Files.isRegularFile(file) && seen.add(file.toAbsolutePath().normalize().toString())) {
                    out.add(new LangSource() {
                        public InputStream open() throws IOException {
                            return Files.newInputStream(file);
                        }

                        public String toString() {
                            return file.toString();
                        }
                    });
                }
            }
        } catch (IOException e) {
            LOGGER.warn("Couldn't list {}: {}", assets, e.toString());
        }
    }

    private static void scanJar(File jar, Set<String> seen, List<LangSource> out) {
        try (JarFile jf = new JarFile(jar)) {
            Enumeration<JarEntry> entries = jf.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (LANG_ENTRY.matcher(name).matches() && seen.add(jar.getAbsolutePath() + "!" + name)) {
                    out.add(new LangSource() {
                        public InputStream open() throws IOException {
                            JarFile j = new JarFile(jar);
                            InputStream in = j.getInputStream(j.getEntry(name));
                            return new java.io.FilterInputStream(in) {
                                @Override
                                public void close() throws IOException {
                                    super.close();
                                    j.close();
                                }
                            };
                        }

                        public String toString() {
                            return jar + "!" + name;
                        }
                    });
                }
            }
        } catch (IOException e) {
            LOGGER.warn("Couldn't read {}: {}", jar, e.toString());
        }
    }
}
