/*
 * Stops non-chef players from opening menus on blocks whose registry namespace is farmersdelight
 * and shows them an action-bar message instead. onInteractBlock filters by namespace, then by
 * whether the block offers a menu, and only then checks the job from the role capability. The
 * handlers are instance methods, so an instance has to be registered on the event bus.
 */
package org.example.roleplay.rolecraft.events;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.roleplay.rolecraft.capability.PlayerRoleProvider;
import org.example.roleplay.rolecraft.role.JobType;
import org.example.roleplay.rolecraft.util.UIUtil;

/** Refuse l'ouverture des GUIs Farmer's Delight aux non-Chefs. */
public class ChefEvents {

    private static final String MODID_FD = "farmersdelight";

    @SubscribeEvent
    public void onInteractBlock(PlayerInteractEvent.RightClickBlock e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        if (sp.m_9236_().f_46443_) return; // côté serveur uniquement

        BlockState state = e.getLevel().m_8055_(e.getPos());
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
        if (id == null || !MODID_FD.equals(id.m_135827_())) {
            return; // ne pas toucher aux autres blocs
        }
        // hasOwnGui is true when the block state supplies a menu provider, or else when the block
        // entity at the position is itself a MenuProvider.
        if (!hasOwnGui(state, e)) return; // ne touche pas aux décors sans menu

        if (!isChef(sp)) {
            e.setCanceled(true);
            e.setCancellationResult(InteractionResult.FAIL);
            UIUtil.actionBar(sp, Component.m_237115_("rolecraft.chef.no_interact"));
        }
    }

    private boolean hasOwnGui(BlockState state, PlayerInteractEvent.RightClickBlock e) {
        MenuProvider provider = state.m_60750_(e.getLevel(), e.getPos());
        if (provider != null) return true;
        return (e.getLevel().m_7702_(e.getPos()) instanceof MenuProvider);
    }

    private boolean isChef(ServerPlayer sp) {
        AtomicBoolean ok = new AtomicBoolean(false);
        // A player without the role capability never enters ifPresent and is treated as a
        // non-chef.
        PlayerRoleProvider.get(sp).ifPresent(roles -> ok.set(roles.getJob() == JobType.CHEF));
        return ok.get();
    }
}
