// Stand-in of Minecraft 1.20.1's net.minecraft.client.Minecraft (Forge-patched): the client singleton: player, level, screen (setScreen fires ScreenEvent.Opening), font, window, options, game mode, connection, integrated server, client tick.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;

import java.io.File;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft f_90981_; // instance

    public final File f_91069_; // gameDirectory
    public final Font f_91062_ = new Font(); // font
    public final Options f_91066_ = new Options(); // options
    private final Window window = new Window(1920, 1080, 3.0);
    private final RenderTarget mainRenderTarget = new RenderTarget(window.m_85443_(), window.m_85444_());
    private final LanguageManager languageManager = new LanguageManager("en_us");
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final PackRepository resourcePackRepository = new PackRepository();
    public MultiPlayerGameMode f_91072_; // gameMode
    public ClientLevel f_91073_; // level
    public LocalPlayer f_91074_; // player
    public Screen f_91080_; // screen
    private IntegratedServer singleplayerServer;

    public Minecraft(File gameDirectory) {
        this.f_91069_ = gameDirectory;
        f_90981_ = this;
    }

    public static Minecraft m_91087_() { // getInstance
        return f_90981_;
    }

    public Window m_91268_() { // getWindow
        return window;
    }

    public RenderTarget m_91385_() { // getMainRenderTarget
        return mainRenderTarget;
    }

    public LanguageManager m_91102_() { // getLanguageManager
        return languageManager;
    }

    public PackRepository m_91099_() { // getResourcePackRepository
        return resourcePackRepository;
    }

    public EntityRenderDispatcher m_91290_() { // getEntityRenderDispatcher
        return entityRenderDispatcher;
    }

    public ClientPacketListener m_91403_() { // getConnection
        return this.f_91074_ == null ? null : this.f_91074_.f_108617_;
    }

    public IntegratedServer m_91092_() { // getSingleplayerServer
        return singleplayerServer;
    }

    public void setSingleplayerServer(IntegratedServer server) {
        this.singleplayerServer = server;
    }

    public void m_91152_(Screen screen) { // setScreen
        if (screen != null) {
            ScreenEvent.Opening event = new ScreenEvent.Opening(this.f_91080_, screen);
            if (MinecraftForge.EVENT_BUS.post(event)) return;
            screen = event.getNewScreen();
        }
        this.f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, window.m_85445_(), window.m_85446_());
        }
    }

    public void m_91398_() { // tick
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (this.f_91080_ != null) {
            this.f_91080_.m_86600_();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
