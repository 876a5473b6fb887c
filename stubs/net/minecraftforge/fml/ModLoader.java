// Stand-in of Forge 47's net.minecraftforge.fml.ModLoader: loads mods as FML does: construct the @Mod class, register its @EventBusSubscriber classes, load configs, then fire the MOD-bus events.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Stream;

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

    public static ModLoader get() { return INSTANCE; }

    public void loadMods(Class<?>... modClasses) {
        withActive(ModList.get().getModContainerById("forge").orElseThrow(), ForgeMod::new);
        for (Class<?> modClass : modClasses) {
            String modId = modClass.getAnnotation(Mod.class).value();
            ModContainer c = new ModContainer(new ModInfo(modId, version(modId)));
            ModList.get().add(c);
            withActive(c, () -> construct(c, modClass));
            for (ModConfig cfg : c.configs().values()) {
                if (cfg.getType() != ModConfig.Type.CLIENT || FMLEnvironment.dist.isClient()) cfg.load(FMLPaths.CONFIGDIR.get());
            }
        }
        GameData.postRegisterEvents();
        postEvent(new RegisterCapabilitiesEvent());
        dispatchSetup(FMLCommonSetupEvent::new);
        if (FMLEnvironment.dist.isClient()) dispatchSetup(FMLClientSetupEvent::new);
    }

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
        for (int i = 0; i < events.size(); i++) withActive(ModList.get().containers().get(i), events.get(i)::runEnqueuedWork);
    }

    private static void construct(ModContainer c, Class<?> modClass) {
        try {
            var ctor = modClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            ctor.newInstance();
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException re) throw re;
            throw new RuntimeException("Failed to create mod instance. ModID: " + c.getModId(), e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Failed to create mod instance. ModID: " + c.getModId(), e);
        }
        Path root;
        try {
            root = Paths.get(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        String prefix = modClass.getPackageName() + ".";
        try (Stream<Path> s = Files.walk(root)) {
            for (String name : s.map(p -> root.relativize(p).toString()).filter(p -> p.endsWith(".class")).sorted().toList()) {
                name = name.substring(0, name.length() - 6).replace('/', '.');
                if (!name.startsWith(prefix)) continue;
                Class<?> cls = Class.forName(name, false, modClass.getClassLoader());
                Mod.EventBusSubscriber sub = cls.getAnnotation(Mod.EventBusSubscriber.class);
                if (sub == null || !sub.modid().isEmpty() && !sub.modid().equals(c.getModId()) || !Arrays.asList(sub.value()).contains(FMLEnvironment.dist)) continue;
                Class.forName(name, true, modClass.getClassLoader());
                sub.bus().bus().get().register(cls);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String version(String modId) {
        String version = "0.0NONE";
        boolean inMod = false;
        try (InputStream in = ModLoader.class.getClassLoader().getResourceAsStream("META-INF/mods.toml")) {
            if (in != null) for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\R")) {
                String t = line.strip();
                int eq = t.indexOf('=');
                if (t.startsWith("[")) inMod = false;
                else if (eq > 0) {
                    String key = t.substring(0, eq).strip(), val = t.substring(eq + 1).strip().replace("\"", "");
                    if (key.equals("modId")) inMod = val.equals(modId);
                    else if (inMod && key.equals("version") && !val.startsWith("${")) version = val;
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return version;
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
