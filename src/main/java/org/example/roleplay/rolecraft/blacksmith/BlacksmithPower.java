package org.example.roleplay.rolecraft.blacksmith;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.network.PacketDistributor;

import org.example.roleplay.rolecraft.blockentity.BlacksmithForgeBlockEntity;
import org.example.roleplay.rolecraft.capability.PlayerRoleProvider;
import org.example.roleplay.rolecraft.events.BlacksmithWorkEvents;
import org.example.roleplay.rolecraft.menu.BlacksmithEnchantMenu;
import org.example.roleplay.rolecraft.network.BlacksmithPowerSyncPacket;
import org.example.roleplay.rolecraft.network.ModNetwork;
import org.example.roleplay.rolecraft.role.RoleType;
import org.example.roleplay.rolecraft.util.UIUtil;

public class BlacksmithPower {
    private static final Map<UUID, Integer> CURRENT = new ConcurrentHashMap<>();
    private static final int MAX = 100;

    private static final int REGEN_TICKS = 200; // co 10s
    private static final int REGEN_AMOUNT = 1;
    private static final int EFFECT_REGEN_TICKS = 20;
    private static final int EFFECT_REGEN_AMOUNT = 1;
    private static final int EFFECT_REGEN_CAP = 40;
    private static final Map<UUID, Integer> TICK = new ConcurrentHashMap<>();
    private static final Map<UUID, Integer> EFFECT_TICK = new ConcurrentHashMap<>();

    // scheduled enchants waiting for their delay to run out
    private static final Map<UUID, PendingEnchant> PENDING_ENCHANT = new ConcurrentHashMap<>();

    private static class PendingEnchant {
        final int buttonId;
        final long endGameTime;
        int lastSec;
        int soundTick;
        PendingEnchant(int buttonId, long endGameTime) {
            this.buttonId = buttonId;
            this.endGameTime = endGameTime;
            this.lastSec = -1;
            this.soundTick = 0;
        }
    }

    private static RoleType role(ServerPlayer sp) {
        final RoleType[] r = {RoleType.NONE};
        PlayerRoleProvider.get(sp).ifPresent(given -> r[0] = given.getRole());
        return r[0];
    }

    public static int get(ServerPlayer sp) {
        return CURRENT.getOrDefault(sp.m_20148_(), MAX);
    }

    public static boolean has(ServerPlayer sp, int amount) { return get(sp) >= amount; }

    public static void consume(ServerPlayer sp, int amount) {
        int cur = get(sp);
        int next = Math.max(0, cur - Math.max(0, amount));
        CURRENT.put(sp.m_20148_(), next);
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp), new BlacksmithPowerSyncPacket(next, MAX));
        notifyEnchantMenu(sp);
    }

    public static void add(ServerPlayer sp, int amount) {
        addCapped(sp, amount, MAX);
    }

    private static void addCapped(ServerPlayer sp, int amount, int cap) {
        int cur = get(sp);
        int next = Math.min(Math.max(0, cap), cur + Math.max(0, amount));
        if (next == cur) return;
        CURRENT.put(sp.m_20148_(), next);
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp), new BlacksmithPowerSyncPacket(next, MAX));
        notifyEnchantMenu(sp);
    }

    private static boolean blocksRegen(ServerPlayer sp) {
        UUID playerId = sp.m_20148_();
        return PENDING_ENCHANT.containsKey(playerId)
            || BlacksmithWorkEvents.isPlayerActivelyWorkingAnvil(playerId)
            || BlacksmithForgeBlockEntity.isPlayerActivelyForging(playerId);
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent e) {
        if (!(e.player instanceof ServerPlayer sp)) return;
        if (e.phase != TickEvent.Phase.END) return;
        UUID playerId = sp.m_20148_();
        if (role(sp) != RoleType.BLACKSMITH) {
            TICK.remove(playerId);
            EFFECT_TICK.remove(playerId);
            return;
        }

        if (sp.m_21023_(MobEffects.f_19605_)) {
            int current = get(sp);
            if (current < EFFECT_REGEN_CAP) {
                int effectTick = EFFECT_TICK.getOrDefault(playerId, 0) + 1;
                if (effectTick >= EFFECT_REGEN_TICKS) {
                    EFFECT_TICK.put(playerId, 0);
                    addCapped(sp, EFFECT_REGEN_AMOUNT, EFFECT_REGEN_CAP);
                } else {
                    EFFECT_TICK.put(playerId, effectTick);
                }
            } else {
                EFFECT_TICK.put(playerId, 0);
            }
        } else {
            EFFECT_TICK.remove(playerId);
        }

        if (!blocksRegen(sp)) {
            int t = TICK.getOrDefault(playerId, 0) + 1;
            if (t >= REGEN_TICKS) {
                TICK.put(playerId, 0);
                add(sp, REGEN_AMOUNT);
            } else {
                TICK.put(playerId, t);
            }
        }

        // handle pending enchant countdown
        PendingEnchant p = PENDING_ENCHANT.get(playerId);
        if (p != null) {
            if (!(sp.f_36096_ instanceof BlacksmithEnchantMenu)) {
                PENDING_ENCHANT.remove(playerId);
                return;
            }
            long now = sp.m_9236_().m_46467_();
            int secLeft = (int) Math.max(0L, (p.endGameTime - now + 19L) / 20L);
            if (secLeft != p.lastSec) {
                p.lastSec = secLeft;
                UIUtil.actionBar(sp, Component.m_237113_("Enchantowanie: " + secLeft + "s"));
                if (sp.f_36096_ instanceof BlacksmithEnchantMenu m) {
                    try { m.updateWorkingBarrier(sp, secLeft); } catch (Throwable ignored) {}
                }
            }
            // periodic working sound
            p.soundTick--;
            if (p.soundTick <= 0) {
                p.soundTick = 20;
                sp.m_9236_().m_5594_(null, sp.m_20183_(), SoundEvents.f_11887_, SoundSource.BLOCKS, 0.5f, 1.0f);
            }
            if (now >= p.endGameTime) {
                // complete enchant via menu logic
                PENDING_ENCHANT.remove(playerId);
                if (sp.f_36096_ instanceof BlacksmithEnchantMenu m) {
                    try { m.performEnchant(sp, p.buttonId); } catch (Throwable ignored) {}
                }
            }
        }
    }

    private static void notifyEnchantMenu(ServerPlayer sp) {
        if (sp == null) return;
        if (sp.f_36096_ instanceof BlacksmithEnchantMenu m) {
            try {
                m.recalcAllowedByEnergy(sp);
                if (!m.f_38839_.isEmpty() && m.f_38839_.get(0) != null) m.m_6199_(m.f_38839_.get(0).f_40218_); else m.m_38946_();
            } catch (Throwable ignored) {}
        }
    }

    public static boolean scheduleEnchant(ServerPlayer sp, int buttonId, int durationTicks) {
        if (sp == null) return false;
        if (PENDING_ENCHANT.containsKey(sp.m_20148_())) return false;
        long end = sp.m_9236_().m_46467_() + Math.max(1, durationTicks);
        PENDING_ENCHANT.put(sp.m_20148_(), new PendingEnchant(buttonId, end));
        // initial working sound
        sp.m_9236_().m_5594_(null, sp.m_20183_(), SoundEvents.f_11887_, SoundSource.BLOCKS, 0.8f, 1.0f);
        return true;
    }

    public static void cancelPending(ServerPlayer sp) {
        if (sp == null) return;
        PENDING_ENCHANT.remove(sp.m_20148_());
    }

    public static void fillToMax(ServerPlayer sp) {
        CURRENT.put(sp.m_20148_(), MAX);
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp), new BlacksmithPowerSyncPacket(MAX, MAX));
        notifyEnchantMenu(sp);
    }
}
