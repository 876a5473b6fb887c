// Stand-in of Forge 47's net.minecraftforge.fml.ModLoader: loads mods as FML does: construct the @Mod class, register its @EventBusSubscriber classes, load configs, then fire the MOD-bus events.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.fml.loading.moddiscovery.ModInfo;
import net.minecraftforge.registries.GameData;

public class ModLoader {
    private static final ModLoader INSTANCE = new ModLoader();
    private boolean loaded;

    public static ModLoader get() { return INSTANCE; }

    /**
     * Loads the given @Mod classes (once per process): Forge's own ForgeMod first, then each mod is constructed and its
     * subscribers registered; COMMON and CLIENT configs are read from config/; then RegisterEvent for each registry,
     * RegisterCapabilitiesEvent, FMLCommonSetupEvent and, on the client, FMLClientSetupEvent. Client-only MOD events that
     * follow (RegisterKeyMappingsEvent) are for the caller to post with postEvent.
     */
    public synchronized void loadMods(Class<?>... modClasses) {
        if (loaded) throw new IllegalStateException("Mods are already loaded");
        loaded = true;
        ModContainer forge = ModList.get().getModContainerById("forge").orElseThrow();
        withActive(forge, () -> forge.instance = new ForgeMod());
        for (Class<?> modClass : modClasses) {
            ModContainer c = constructMod(modClass);
            for (ModConfig.Type t : new ModConfig.Type[] {ModConfig.Type.COMMON, ModConfig.Type.CLIENT}) {
                ModConfig cfg = c.configs().get(t);
                if (cfg != null && (t != ModConfig.Type.CLIENT || FMLEnvironment.dist.isClient())) cfg.load(FMLPaths.CONFIGDIR.get());
            }
        }
        GameData.postRegisterEvents();
        postEvent(new RegisterCapabilitiesEvent());
        dispatchSetup(FMLCommonSetupEvent::new);
        if (FMLEnvironment.dist.isClient()) dispatchSetup(FMLClientSetupEvent::new);
    }

    /** Loads the SERVER configs of the mods (Forge reads them from the world's serverconfig/ as the server starts). */
    public void loadServerConfigs(Path serverConfigDir) {
        for (ModContainer c : ModList.get().containers()) {
            ModConfig cfg = c.configs().get(ModConfig.Type.SERVER);
            if (cfg != null) cfg.load(serverConfigDir);
        }
    }

    /** Posts a MOD-bus event to every mod's bus, each with its mod as the active one. */
    public void postEvent(Event event) {
        for (ModContainer c : ModList.get().containers()) withActive(c, () -> c.getEventBus().post(event));
    }

    private void dispatchSetup(Function<ModContainer, ParallelDispatchEvent> factory) {
        List<ParallelDispatchEvent> events = new ArrayList<>();
        for (ModContainer c : ModList.get().containers()) {
            ParallelDispatchEvent e = factory.apply(c);
            events.add(e);
            withActive(c, () -> c.getEventBus().post(e));
        }
        for (int i = 0; i < events.size(); i++) {
            ParallelDispatchEvent e = events.get(i);
            withActive(ModList.get().containers().get(i), e::runEnqueuedWork);
        }
    }

    private ModContainer constructMod(Class<?> modClass) {
        Mod mod = modClass.getAnnotation(Mod.class);
        if (mod == null) throw new IllegalArgumentException(modClass + " is not annotated @Mod");
        String modId = mod.value();
        ModContainer c = new ModContainer(readModInfo(modId));
        ModList.get().add(c);
        withActive(c, () -> {
            try {
                var ctor = modClass.getDeclaredConstructor();
                ctor.setAccessible(true);
                c.instance = ctor.newInstance();
            } catch (InvocationTargetException e) {
                Throwable t = e.getCause();
                if (t instanceof RuntimeException re) throw re;
                if (t instanceof Error err) throw err;
                throw new RuntimeException("Failed to create mod instance. ModID: " + modId, t);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Failed to create mod instance. ModID: " + modId, e);
            }
            injectSubscribers(c, modClass);
        });
        return c;
    }

    /** AutomaticEventSubscriber: every class of the mod with @Mod.EventBusSubscriber for this mod and this Dist goes on its bus. */
    private static void injectSubscribers(ModContainer c, Class<?> modClass) {
        String prefix = modClass.getPackageName() + ".";
        for (String name : classNames(modClass)) {
            if (!name.startsWith(prefix) && !name.equals(modClass.getName())) continue;
            Class<?> cls;
            try {
                cls = Class.forName(name, false, modClass.getClassLoader());
            } catch (ClassNotFoundException | LinkageError e) {
                continue;
            }
            Mod.EventBusSubscriber sub = cls.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null) continue;
            if (!sub.modid().isEmpty() && !sub.modid().equals(c.getModId())) continue;
            if (!Arrays.asList(sub.value()).contains(FMLEnvironment.dist)) continue;
            try {
                cls = Class.forName(name, true, modClass.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            sub.bus().bus().get().register(cls);
        }
    }

    /** The names of all classes in the directory or jar the mod class was loaded from, sorted. */
    private static List<String> classNames(Class<?> modClass) {
        List<String> names = new ArrayList<>();
        try {
            URL loc = modClass.getProtectionDomain().getCodeSource().getLocation();
            Path root = Paths.get(loc.toURI());
            if (Files.isDirectory(root)) {
                try (Stream<Path> s = Files.walk(root)) {
                    s.filter(p -> p.toString().endsWith(".class")).forEach(p -> names.add(toClassName(root.relativize(p).toString())));
                }
            } else {
                try (ZipFile zip = new ZipFile(root.toFile())) {
                    Enumeration<? extends ZipEntry> en = zip.entries();
                    while (en.hasMoreElements()) {
                        String n = en.nextElement().getName();
                        if (n.endsWith(".class")) names.add(toClassName(n));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        names.removeIf(n -> n.endsWith("module-info") || n.endsWith("package-info"));
        names.sort(null);
        return names;
    }

    private static String toClassName(String path) {
        return path.substring(0, path.length() - ".class".length()).replace('\\', '/').replace('/', '.');
    }

    /** The mod's entry of META-INF/mods.toml on the classpath (displayName, version); version "0.0NONE" as FML reports when none is given. */
    private static ModInfo readModInfo(String modId) {
        String displayName = modId;
        String version = "0.0NONE";
        try (InputStream in = ModLoader.class.getClassLoader().getResourceAsStream("META-INF/mods.toml")) {
            if (in != null) {
                boolean inMod = false;
                for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\R")) {
                    String t = line.strip();
                    if (t.startsWith("[")) {
                        inMod = false;
                        continue;
                    }
                    int eq = t.indexOf('=');
                    if (eq < 0) continue;
                    String key = t.substring(0, eq).strip();
                    String val = t.substring(eq + 1).strip().replaceAll("^[\"']+|[\"']+$", "");
                    if (key.equals("modId")) inMod = val.equals(modId);
                    else if (inMod && key.equals("version")) version = val.startsWith("${") ? "0.0NONE" : val;
                    else if (inMod && key.equals("displayName")) displayName = val;
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new ModInfo(modId, displayName, version);
    }

    private static void withActive(ModContainer c, Runnable r) {
        ModLoadingContext ctx = ModLoadingContext.get();
        ModContainer prev = ctx.getActiveContainer();
        ctx.setActiveContainer(c);
        try {
            r.run();
        } finally {
            ctx.setActiveContainer(prev);
        }
    }
}
