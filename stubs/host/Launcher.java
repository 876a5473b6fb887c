// Stand-in of the Minecraft server and its one client (the program's start): loads the mod as FML does, then plays typed player actions and prints what players get.
package host;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Camera;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.server.ServerLifecycleHooks;

public class Launcher {
    public final IntegratedServer server;
    public final Minecraft mc;
    /** Every line printed, in order (tests read it). */
    public final List<String> out = new ArrayList<>();
    private final List<KeyMapping> keys = new ArrayList<>();
    private String localName;
    private Screen shownScreen;

    /** Loads the mod whose @Mod class is named, with gameDir as the game folder (config/, screenshots/, world/). */
    public Launcher(Path gameDir, String modClass) throws Exception {
        FMLPaths.loadAbsolutePaths(gameDir);
        mc = new Minecraft(gameDir.toAbsolutePath().toFile());
        ModLoader.get().loadMods(Class.forName(modClass), vectorwing.farmersdelight.FarmersDelight.class); // Farmer's Delight installed beside it
        ModLoader.get().postEvent(new RegisterKeyMappingsEvent(keys));
        server = new IntegratedServer(gameDir.resolve("world").toAbsolutePath().toFile());
        mc.setSingleplayerServer(server);
        ServerLifecycleHooks.handleServerAboutToStart(server);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
        SimpleChannel.isLocalClient = p -> p.m_36316_().getName().equals(localName);
        SimpleChannel.localClientPlayer = () -> localName == null ? null : player(localName);
        SimpleChannel.sentToClient = (p, m) -> print("[-> " + p.m_36316_().getName() + "] " + m.getClass().getSimpleName());
    }

    public static void main(String[] args) throws Exception {
        Launcher host = new Launcher(Path.of(""), "org.example.roleplay.rolecraft.Rolecraft");
        BufferedReader in = args.length > 0
                ? Files.newBufferedReader(Path.of(args[0]), StandardCharsets.UTF_8)
                : new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) host.run(line);
        List<ServerPlayer> was = new ArrayList<>(host.server.m_6846_().m_11314_());
        host.server.m_7041_(); // the input ended: the server stops, saving players and the levels' saved data under world/
        host.flush(was);
    }

    private void print(String line) {
        out.add(line);
        System.out.println(line);
    }

    public ServerPlayer player(String name) {
        ServerPlayer sp = server.m_6846_().m_11255_(name);
        if (sp == null) throw new IllegalArgumentException("no player " + name);
        return sp;
    }

    /** Plays one line; returns what it printed. */
    public List<String> run(String line) {
        int from = out.size();
        String l = line.contains("#") ? line.substring(0, line.indexOf('#')).trim() : line.trim();
        if (!l.isEmpty()) {
            List<ServerPlayer> was = new ArrayList<>(server.m_6846_().m_11314_());
            try {
                act(l);
                flush(was);
            } catch (RuntimeException e) {
                print("[launcher] " + l + ": " + e);
            }
        }
        return new ArrayList<>(out.subList(from, out.size()));
    }

    private void act(String l) {
        String[] w = l.split(" +");
        switch (w[0]) {
            case "join" -> join(w[1], w.length > 2 && w[2].equals("op"));
            case "leave" -> {
                if (mc.m_91403_() != null) mc.m_91403_().removePlayerInfo(player(w[1]).m_20148_());
                server.m_6846_().m_11286_(player(w[1]));
            }
            case "setblock" -> level().m_46597_(pos(w, 1), block(w[4]).m_49966_());
            case "spawn" -> spawn(w[1], pos(w, 2));
            case "tick" -> { for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) tick(); }
            case "screen" -> printScreen();
            case "click" -> click(l.substring(6));
            case "type" -> { for (char c : l.substring(5).toCharArray()) mc.f_91080_.m_5534_(c, 0); }
            case "mouse" -> mc.f_91080_.m_6375_(Double.parseDouble(w[1]), Double.parseDouble(w[2]), w.length > 3 ? 1 : 0);
            case "drag" -> { // drag X Y TOX TOY: press, drag, release
                double x = Double.parseDouble(w[1]), y = Double.parseDouble(w[2]), tx = Double.parseDouble(w[3]), ty = Double.parseDouble(w[4]);
                mc.f_91080_.m_6375_(x, y, 0);
                mc.f_91080_.m_7979_(tx, ty, 0, tx - x, ty - y);
                mc.f_91080_.m_6348_(tx, ty, 0);
            }
            case "scroll" -> mc.f_91080_.m_6050_(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
            case "grow" -> { // grow X Y Z [N]: N random ticks of that block (as the server's random ticks give)
                BlockPos p = pos(w, 1);
                for (int i = w.length > 4 ? Integer.parseInt(w[4]) : 1; i > 0; i--) level().m_8055_(p).m_222972_(level(), p, level().f_46441_);
            }
            case "key" -> { // key NAME [down|up]: a click, or held / released
                List<KeyMapping> all = new ArrayList<>(keys);
                all.add(mc.f_91066_.f_92099_);
                if (w[1].matches("key\\.keyboard\\.left\\.(shift|control)")) // a modifier held (Screen.hasShiftDown/hasControlDown)
                    InputConstants.setKeyDown(w[1].endsWith("shift") ? InputConstants.KEY_LSHIFT : InputConstants.KEY_LCONTROL, w.length < 3 || w[2].equals("down"));
                for (KeyMapping k : all) {
                    if (!k.m_90860_().equals(w[1])) continue;
                    if (w.length > 2) KeyMapping.m_90837_(k.getKey(), w[2].equals("down"));
                    else KeyMapping.m_90835_(k.getKey());
                }
            }
            case "hud" -> hud();
            default -> playerAct(player(w[0]), w, l);
        }
    }

    private void playerAct(ServerPlayer sp, String[] w, String l) {
        if (w[1].startsWith("/")) {
            server.m_129892_().m_230957_(sp.m_20203_(), l.substring(l.indexOf('/') + 1));
            return;
        }
        InteractionHand hand = InteractionHand.MAIN_HAND;
        switch (w[1]) {
            case "give" -> give(sp, w, l);
            case "select" -> sp.m_150109_().f_35977_ = Integer.parseInt(w[2]);
            case "pos" -> sp.m_6034_(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
            case "sneak" -> sp.m_20260_(w[2].equals("on"));
            case "die" -> sp.m_6469_(sp.m_269291_().m_269264_(), Float.MAX_VALUE);
            case "levels" -> sp.m_6749_(Integer.parseInt(w[2])); // experience levels (the anvil asks for them)
            case "fall" -> { // fall DISTANCE: lands on the block below
                BlockPos below = sp.m_20183_().m_7495_();
                level().m_8055_(below).m_60734_().m_142072_(level(), level().m_8055_(below), below, sp, Float.parseFloat(w[2]));
                print("[" + w[0] + "] health: " + sp.m_21223_());
            }
            case "left" -> MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(sp, pos(w, 2), Direction.UP, PlayerInteractEvent.LeftClickBlock.Action.START));
            case "break" -> breakBlock(sp, pos(w, 2));
            case "place" -> place(sp, block(w[2]).m_49966_(), pos(w, 3));
            case "use" -> {
                BlockPos pos = pos(w, 2);
                PlayerInteractEvent.RightClickBlock e = new PlayerInteractEvent.RightClickBlock(sp, hand, pos, Direction.UP);
                if (!MinecraftForge.EVENT_BUS.post(e) && e.getUseBlock() != Event.Result.DENY) {
                    level().m_8055_(pos).m_60664_(level(), sp, hand, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
                }
            }
            case "useitem" -> {
                if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(sp, hand))) sp.m_21205_().m_41720_().m_7203_(level(), sp, hand);
            }
            case "interact" -> {
                Entity target = entity(w[2]);
                if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteractSpecific(sp, hand, target, Vec3.f_82478_))
                        && !MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(sp, hand, target))) {
                    target.m_6096_(sp, hand);
                }
            }
            case "attack" -> sp.m_5706_(entity(w[2]));
            case "craft" -> craft(sp, Arrays.copyOfRange(w, 2, w.length));
            case "inv" -> { // one line per non-empty slot
                for (int i = 0; i < sp.m_150109_().m_6643_(); i++) {
                    if (!sp.m_150109_().m_8020_(i).m_41619_()) print("[" + w[0] + "] slot " + i + ": " + stackText(sp.m_150109_().m_8020_(i)));
                }
            }
            case "reach" -> print("[" + w[0] + "] block reach: " + sp.m_21133_(ForgeMod.BLOCK_REACH.get()));
            case "toss" -> sp.m_182294_(true);
            case "slot" -> sp.f_36096_.m_150399_(Integer.parseInt(w[2]), 0, w.length > 3 ? ClickType.QUICK_MOVE : ClickType.PICKUP, sp);
            case "close" -> {
                if (sp.f_36096_ != sp.f_36095_) sp.m_6915_();
                else if (sp.m_36316_().getName().equals(localName)) mc.m_91152_(null);
            }
            default -> throw new IllegalArgumentException("unknown action " + w[1]);
        }
    }

    public void join(String name, boolean op) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        Component refused = server.m_6846_().m_6418_(null, profile);
        if (refused != null) {
            print("[" + name + "] disconnected: " + refused.getString());
            return;
        }
        if (op) server.m_6846_().m_11253_(profile);
        if (localName == null || name.equals(localName) && mc.f_91074_ == null) { // the local client (again, after a disconnect)
            localName = name;
            ClientPacketListener conn = new ClientPacketListener(profile);
            for (ServerPlayer other : server.m_6846_().m_11314_()) conn.addPlayerInfo(other.m_36316_());
            LocalPlayer lp = new LocalPlayer(mc, new ClientLevel(conn, Level.f_46428_), conn);
            lp.m_20084_(profile.getId());
            lp.m_108648_(op ? 4 : 0);
            mc.f_91074_ = lp;
            mc.f_91073_ = (ClientLevel) lp.m_9236_();
            mc.f_91072_ = new MultiPlayerGameMode(mc);
        }
        if (mc.m_91403_() != null) mc.m_91403_().addPlayerInfo(profile);
        server.m_6846_().m_11261_(new Connection(), new ServerPlayer(server, server.m_129783_(), profile));
    }

    private void give(ServerPlayer sp, String[] w, String l) {
        ItemStack stack = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(w[2])),
                w.length > 3 && !w[3].startsWith("name=") ? Integer.parseInt(w[3]) : 1);
        if (l.contains("name=")) stack.m_41714_(Component.m_237113_(l.substring(l.indexOf("name=") + 5)));
        sp.m_150109_().m_6836_(sp.m_150109_().f_35977_, stack);
    }

    private void breakBlock(ServerPlayer sp, BlockPos pos) {
        BlockState state = level().m_8055_(pos);
        PlayerEvent.BreakSpeed speed = new PlayerEvent.BreakSpeed(sp, state, sp.m_21205_().m_41691_(state), pos);
        print("[" + sp.m_36316_().getName() + "] break speed: " + (MinecraftForge.EVENT_BUS.post(speed) ? "cancelled" : speed.getNewSpeed()));
        List<Entity> before = entities();
        if (!MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level(), pos, state, sp))) {
            BlockEntity be = level().m_7702_(pos);
            level().m_46597_(pos, Blocks.f_50016_.m_49966_());
            ItemStack tool = sp.m_21205_(); // the tool wears (DiggerItem.mineBlock)
            if (tool.m_41720_() instanceof DiggerItem && state.m_60800_(level(), pos) != 0.0F) tool.m_41721_(tool.m_41773_() + 1);
            if (!state.m_60834_() || tool.m_41735_(state)) Block.m_49881_(state, level(), pos, be, sp, tool); // dropResources
        }
        for (Entity e : entities()) { // NAME stands there: the items the break dropped are picked up
            if (e instanceof ItemEntity item && !before.contains(e) && sp.m_150109_().m_36054_(item.m_32055_()) && item.m_32055_().m_41619_()) e.m_146870_();
        }
    }

    private void place(ServerPlayer sp, BlockState state, BlockPos pos) {
        BlockState old = level().m_8055_(pos);
        level().m_46597_(pos, state);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level(), pos, state, level().m_8055_(pos.m_7495_()), sp))) {
            level().m_46597_(pos, old);
        }
    }

    private void craft(ServerPlayer sp, String[] items) {
        AbstractContainerMenu menu = sp.f_36095_;
        if (items.length > 4) {
            sp.m_6915_();
            menu = new CraftingMenu(sp.m_9217_(), sp.m_150109_(), ContainerLevelAccess.m_39289_(level(), sp.m_20183_())) {
                @Override public boolean m_6875_(Player p) { return true; } // a crafting table at hand
            };
            sp.f_36096_ = menu;
        }
        for (int i = 0; i < items.length; i++) {
            if (!items[i].equals("-")) menu.m_38853_(i + 1).m_5852_(new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(items[i]))));
        }
        tick();
        print("[" + sp.m_36316_().getName() + "] result: " + stackText(menu.m_38853_(0).m_7993_()));
        menu.m_150399_(0, 0, ClickType.PICKUP, sp); // the result onto the cursor, as a click takes it
        if (menu instanceof CraftingMenu) sp.m_6915_();
        else menu.m_6877_(sp); // the inventory screen closes: the grid and the cursor stack go back
    }

    private static String stackText(ItemStack s) {
        StringBuilder text = new StringBuilder(s.m_41619_() ? "empty" : s.m_41613_() + " " + BuiltInRegistries.f_257033_.m_7981_(s.m_41720_())
                + (s.m_41763_() ? " (damage " + s.m_41773_() + ")" : ""));
        var enchantments = s.m_41785_();
        for (int i = 0; i < enchantments.size(); i++) {
            CompoundTag e = enchantments.m_128728_(i);
            text.append(i == 0 ? ", enchanted " : ", ").append(e.m_128461_("id")).append(' ').append(e.m_128451_("lvl"));
        }
        return text + (s.m_41788_() ? ", named \"" + s.m_41786_().getString() + "\"" : "");
    }

    private void spawn(String id, BlockPos pos) {
        Entity e = BuiltInRegistries.f_256780_.m_7745_(new ResourceLocation(id)).m_20615_(level());
        e.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        level().m_7967_(e);
    }

    private List<Entity> entities() {
        List<Entity> all = new ArrayList<>();
        level().m_8583_().forEach(all::add);
        return all;
    }

    /** A player by name, else the nearest entity of that type id (e.g. minecraft:cow). */
    private Entity entity(String name) {
        ServerPlayer sp = server.m_6846_().m_11255_(name);
        if (sp != null) return sp;
        for (Entity e : level().m_8583_()) {
            if (BuiltInRegistries.f_256780_.m_7981_(e.m_6095_()).toString().equals(name)) return e;
        }
        throw new IllegalArgumentException("no entity " + name);
    }

    public void tick() {
        server.m_5705_(() -> true);
        while (server.m_7245_()) { } // the server thread runs its pending tasks between ticks
        mc.m_91398_();
    }

    private void flush(List<ServerPlayer> was) { // was: those online before the line (a kicked one's last words)
        while (server.m_7245_()) { }
        for (ServerPlayer sp : server.m_6846_().m_11314_()) if (!was.contains(sp)) was.add(sp);
        for (ServerPlayer sp : was) {
            sp.received.forEach(r -> print("[" + sp.m_36316_().getName() + "] " + r));
            sp.received.clear();
        }
        for (ServerPlayer sp : new ArrayList<>(server.m_6846_().m_11314_())) {
            if (sp.m_21224_()) server.m_6846_().m_11236_(sp, false); // the client presses Respawn
        }
        if (mc.f_91074_ != null) {
            for (ServerPlayer sp : server.m_6846_().m_11314_()) { // the player-info packet: tab-list names
                if (mc.m_91403_().m_104949_(sp.m_20148_()) != null) mc.m_91403_().m_104949_(sp.m_20148_()).m_105323_(sp.m_8957_());
            }
            mc.f_91074_.received.forEach(r -> print("[" + localName + "] " + r));
            mc.f_91074_.received.clear();
            ServerPlayer self = server.m_6846_().m_11255_(localName); // the inventory sync: the client holds copies
            for (int i = 0; self != null && i < self.m_150109_().m_6643_(); i++) mc.f_91074_.m_150109_().m_6836_(i, self.m_150109_().m_8020_(i).m_41777_());
            syncMenuScreen();
            if (self == null) { // the local player left or was disconnected: the client drops its player
                MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(mc.f_91074_));
                mc.m_91152_(null);
                mc.f_91074_ = null;
                mc.f_91073_ = null;
            }
        }
        if (mc.f_91080_ != shownScreen) {
            shownScreen = mc.f_91080_;
            print("[client] screen: " + (shownScreen == null ? "none" : shownScreen.getClass().getSimpleName() + " \"" + shownScreen.m_96636_().getString() + "\""));
        }
    }

    /** The local client shows the menu its server player has open (one process: the screen works on that menu). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void syncMenuScreen() {
        ServerPlayer sp = server.m_6846_().m_11255_(localName);
        if (sp == null) return;
        AbstractContainerMenu menu = sp.f_36096_;
        boolean showing = mc.f_91080_ instanceof MenuAccess<?> ma && ma.m_6262_() == menu;
        if (menu == sp.f_36095_ || menu instanceof InventoryMenu) {
            if (mc.f_91080_ instanceof MenuAccess<?>) mc.m_91152_(null);
        } else if (!showing) {
            mc.f_91074_.f_36096_ = menu;
            MenuScreens.getScreenFactory(menu.m_6772_(), mc, menu.f_38840_, sp.menuTitle)
                    .ifPresent(f -> mc.m_91152_((Screen) ((MenuScreens.ScreenConstructor) f).m_96214_(menu, mc.f_91074_.m_150109_(), sp.menuTitle)));
        }
    }

    private void printScreen() {
        Screen s = mc.f_91080_;
        if (s == null) {
            print("[client] screen: none");
            return;
        }
        print("[client] screen: " + s.getClass().getSimpleName() + " \"" + s.m_96636_().getString() + "\"");
        GuiGraphics g = new GuiGraphics(); // the frame first: a render may change the widgets' state
        s.m_88315_(g, 0, 0, 0f);
        for (Object o : s.m_6702_()) {
            if (o instanceof AbstractWidget wd) {
                print("[client]   " + (wd instanceof EditBox eb ? "edit \"" + eb.m_94155_() + "\"" : "widget \"" + wd.m_6035_().getString() + "\"")
                        + (wd.f_93623_ ? "" : " inactive") + (wd.f_93624_ ? "" : " hidden"));
            }
        }
        g.texts.forEach(t -> print("[client]   text: " + t));
    }

    private void click(String label) {
        mc.f_91080_.m_88315_(new GuiGraphics(), 0, 0, 0f); // a frame is drawn before the click, as the game draws every frame
        for (Object o : mc.f_91080_.m_6702_()) {
            if (o instanceof AbstractWidget wd && wd.f_93624_ && wd.m_6035_().getString().equals(label)) {
                mc.f_91080_.m_6375_(wd.m_252754_() + 1, wd.m_252907_() + 1, 0);
                return;
            }
        }
        throw new IllegalArgumentException("no widget " + label);
    }

    private void hud() {
        if (mc.f_91074_ != null) { // the level first, at the stage outlines are drawn; one outline is a run of boxes in one colour
            Camera camera = new Camera();
            camera.m_90575_(mc.f_91073_, mc.f_91074_, false, false, 0f);
            LevelRenderer.boxes.clear();
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_PARTICLES, new PoseStack(), 0f, camera));
            for (int i = 0, j; i < LevelRenderer.boxes.size(); i = j) {
                double[] box = LevelRenderer.boxes.get(i), span = box.clone();
                for (j = i; j < LevelRenderer.boxes.size() && LevelRenderer.boxes.get(j)[6] == box[6]; j++) {
                    for (int k = 0; k < 3; k++) {
                        span[k] = Math.min(span[k], LevelRenderer.boxes.get(j)[k]);
                        span[k + 3] = Math.max(span[k + 3], LevelRenderer.boxes.get(j)[k + 3]);
                    }
                }
                print(String.format("[client] outline #%06X: %d boxes from (%s, %s, %s) to (%s, %s, %s)", (int) box[6], j - i, span[0], span[1], span[2], span[3], span[4], span[5]));
            }
        }
        GuiGraphics g = new GuiGraphics();
        for (VanillaGuiOverlay o : VanillaGuiOverlay.values()) {
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(g, 0f, o.type()));
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(g, 0f, o.type()));
        }
        g.texts.forEach(t -> print("[client] hud: " + t));
        if (mc.f_91074_ == null) return;
        EntityRenderDispatcher d = mc.m_91290_();
        for (ServerPlayer sp : server.m_6846_().m_11314_()) { // the other players, as the client would draw them
            if (sp.m_36316_().getName().equals(localName)) continue;
            Player other = new AbstractClientPlayer(mc.f_91073_, sp.m_36316_()) {};
            other.m_6034_(sp.m_20185_(), sp.m_20186_(), sp.m_20189_());
            d.drawn.clear();
            boolean cancelled = MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(other, 0f, new PoseStack(), null, 0));
            RenderNameTagEvent tag = new RenderNameTagEvent(other, other.m_5446_());
            MinecraftForge.EVENT_BUS.post(tag);
            print("[client] render: " + sp.m_36316_().getName() + (!cancelled ? " drawn" : d.drawn.isEmpty() ? " hidden"
                    : " as " + BuiltInRegistries.f_256780_.m_7981_(d.drawn.get(0).m_6095_())) + (tag.getResult() == Event.Result.DENY ? ", no name tag" : ""));
        }
    }

    private ServerLevel level() {
        return server.m_129783_();
    }

    private static Block block(String id) {
        return BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation(id));
    }

    private static BlockPos pos(String[] w, int i) {
        return new BlockPos(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2]));
    }
}
