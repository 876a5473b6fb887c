/*
 * Tells the server which mods and packs the client has. On each client tick end with a player
 * present, lowercase sets of mod ids and pack "id title" strings are built and a
 * ClientEnvReportPacket is sent when nothing has been sent yet, either set differs from the last
 * report, or 600 ticks have passed. Logging out resets the state, so a new session reports on its
 * first tick.
 */
package org.example.roleplay.rolecraft.client;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

import org.example.roleplay.rolecraft.network.ClientEnvReportPacket;
import org.example.roleplay.rolecraft.network.ModNetwork;

@Mod.EventBusSubscriber(modid = "rolecraft", value = Dist.CLIENT)
public class ClientEnvReporter {

    private static final int HEARTBEAT_TICKS = 600; // ~30s
    private static boolean SENT = false;
    private static Set<String> LAST_MODS = Collections.emptySet();
    private static Set<String> LAST_PACKS = Collections.emptySet();
    /**
     * Starting at the threshold makes the heartbeat due immediately, in addition to SENT being
     * false.
     */
    private static int ticksSinceLastReport = HEARTBEAT_TICKS;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        // The counter only advances while a player exists, so the heartbeat measures ticks
        // in-world since the last send.
        ticksSinceLastReport++;

        Set<String> mods = new HashSet<>();
        ModList.get().getMods().forEach(info -> mods.add(info.getModId().toLowerCase()));

        Set<String> packs = new HashSet<>();
        mc.m_91099_().m_10524_().forEach(p -> {
            // A null pack id becomes empty, giving an entry of the form " title".
            String id = p.m_10446_() == null ? "" : p.m_10446_();
            String title = p.m_10429_().getString();
            packs.add((id + " " + title).toLowerCase());
        });

        boolean heartbeatDue = ticksSinceLastReport >= HEARTBEAT_TICKS;
        boolean changed = !SENT || !mods.equals(LAST_MODS) || !packs.equals(LAST_PACKS) || heartbeatDue;
        if (changed) {
            ModNetwork.CHANNEL.sendToServer(new ClientEnvReportPacket(mods, packs));
            // The snapshots are immutable copies used for the next tick's equality check.
            LAST_MODS = Set.copyOf(mods);
            LAST_PACKS = Set.copyOf(packs);
            SENT = true;
            ticksSinceLastReport = 0;
        }
    }

    @SubscribeEvent
    public static void onClientLogout(ClientPlayerNetworkEvent.LoggingOut e) {
        // Restores the start-up values, so the next session sends at once.
        SENT = false;
        LAST_MODS = Collections.emptySet();
        LAST_PACKS = Collections.emptySet();
        ticksSinceLastReport = HEARTBEAT_TICKS;
    }
}
