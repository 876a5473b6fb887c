package org.example.roleplay.rolecraft.capability;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.example.roleplay.rolecraft.role.JobType;
import org.example.roleplay.rolecraft.role.RoleType;

/**
 * The player's role data (PlayerRoles), attached to every player and saved with it.
 */
@Mod.EventBusSubscriber(modid = "rolecraft", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PlayerRoleProvider implements ICapabilitySerializable<CompoundTag> {
    public static final Capability<IPlayerRoles> PLAYER_ROLES = CapabilityManager.get(new CapabilityToken<>() {});
    private static final ResourceLocation ID = new ResourceLocation("rolecraft", "player_roles");

    private final PlayerRoles roles = new PlayerRoles();
    private final LazyOptional<IPlayerRoles> optional = LazyOptional.of(() -> roles);

    public static LazyOptional<IPlayerRoles> get(Player player) {
        return player.getCapability(PLAYER_ROLES);
    }

    @SubscribeEvent
    public static void onAttach(AttachCapabilitiesEvent<Entity> e) {
        if (!(e.getObject() instanceof Player)) return;
        e.addCapability(ID, new PlayerRoleProvider()); // no invalidate listener: Clone revives the caps and must read it
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return PLAYER_ROLES.orEmpty(cap, optional);
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("role", roles.getRole().name());
        tag.m_128359_("job", roles.getJob().name());
        tag.m_128405_("xp", roles.getRoleXp());
        tag.m_128405_("level", roles.getRoleLevel());
        tag.m_128405_("levelBalanceVersion", roles.getLevelBalanceVersion());
        tag.m_128359_("fullName", roles.getFullName());
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        roles.setRole(RoleType.fromString(tag.m_128461_("role")));
        roles.setJob(JobType.fromString(tag.m_128461_("job")));
        roles.setRoleXp(tag.m_128451_("xp"));
        roles.setRoleLevel(tag.m_128451_("level"));
        roles.setLevelBalanceVersion(tag.m_128451_("levelBalanceVersion"));
        roles.setFullName(tag.m_128461_("fullName"));
    }
}
