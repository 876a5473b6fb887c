package org.example.roleplay.rolecraft.events;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AnvilRepairEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.network.PacketDistributor;

import org.example.roleplay.rolecraft.blacksmith.BlacksmithPower;
import org.example.roleplay.rolecraft.blacksmith.BlacksmithRole;
import org.example.roleplay.rolecraft.capability.PlayerRoleProvider;
import org.example.roleplay.rolecraft.network.AnvilEnergySyncPacket;
import org.example.roleplay.rolecraft.network.ModNetwork;
import org.example.roleplay.rolecraft.util.BlacksmithXpUtil;
import org.example.roleplay.rolecraft.util.RoleLevelPerks;
import org.example.roleplay.rolecraft.util.UIUtil;

/**
 * Blacksmith anvil work: a job costs 2 x the anvil cost in energy (less the level perks), is refused
 * without that energy, and gives blacksmith XP when the result is taken.
 */
public class BlacksmithWorkEvents {
    private static final Set<UUID> WORKING_ANVIL = ConcurrentHashMap.newKeySet();
    private static final Map<UUID, Integer> SENT_ENERGY = new ConcurrentHashMap<>();

    public static boolean isPlayerActivelyWorkingAnvil(UUID playerId) {
        return playerId != null && WORKING_ANVIL.contains(playerId);
    }

    private static int energyCost(ServerPlayer sp, AnvilMenu menu, ItemStack left, ItemStack right) {
        int level = PlayerRoleProvider.get(sp).map(d -> d.getRoleLevel()).orElse(0);
        if (RoleLevelPerks.shouldNegateAnvilEnergyCost(sp, left, right, level)) return 0;
        int energy = menu.m_39028_() * 2; // getCost: 1 level = 2 energy
        if (RoleLevelPerks.isAnvilRepairOperation(left, right)) {
            energy = (int) Math.ceil(energy * (1.0 - RoleLevelPerks.blacksmithRepairEnergyDiscount(level)));
        }
        return energy;
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent e) {
        if (e.phase != TickEvent.Phase.END || !(e.player instanceof ServerPlayer sp)) return;
        UUID id = sp.m_20148_();
        if (!(sp.f_36096_ instanceof AnvilMenu menu) || menu.m_39028_() <= 0 || !BlacksmithRole.isBlacksmith(sp)) {
            WORKING_ANVIL.remove(id);
            SENT_ENERGY.remove(id);
            return;
        }
        WORKING_ANVIL.add(id);
        int energy = energyCost(sp, menu, menu.m_38853_(0).m_7993_(), menu.m_38853_(1).m_7993_());
        if (!Integer.valueOf(energy).equals(SENT_ENERGY.put(id, energy))) {
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp), new AnvilEnergySyncPacket(energy));
        }
        Slot result = menu.m_38853_(2);
        if (!result.m_7993_().m_41619_() && !BlacksmithPower.has(sp, energy)) {
            result.m_5852_(ItemStack.f_41583_);
            menu.m_38946_(); // broadcastChanges
            UIUtil.actionBar(sp, Component.m_237115_("rolecraft.blacksmith.not_enough_energy"));
        }
    }

    /** The anvil result was taken: charge the energy and give the XP. */
    @SubscribeEvent
    public void onAnvilRepair(AnvilRepairEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer sp) || !(sp.f_36096_ instanceof AnvilMenu menu)) return;
        if (!BlacksmithRole.isBlacksmith(sp)) return;
        int energy = energyCost(sp, menu, e.getLeft(), e.getRight());
        BlacksmithPower.consume(sp, energy);
        BlacksmithXpUtil.award(sp, BlacksmithXpUtil.anvilOperationXp(e.getOutput(), energy,
                RoleLevelPerks.isAnvilRepairOperation(e.getLeft(), e.getRight())));
        WORKING_ANVIL.remove(sp.m_20148_());
    }
}
