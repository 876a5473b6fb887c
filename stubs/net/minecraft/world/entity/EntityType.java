// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.EntityType: factory, category and id of an entity kind; the vanilla types the code meets.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.entity.vehicle.Minecart;
import net.minecraft.world.entity.vehicle.MinecartChest;
import net.minecraft.world.entity.vehicle.MinecartFurnace;
import net.minecraft.world.entity.vehicle.MinecartHopper;
import net.minecraft.world.entity.vehicle.MinecartTNT;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Boat> f_20552_ = m_20634_("boat", Boat::new, MobCategory.MISC); // BOAT
    public static final EntityType<Chicken> f_20555_ = m_20634_("chicken", Chicken::new, MobCategory.CREATURE); // CHICKEN
    public static final EntityType<Cow> f_20557_ = m_20634_("cow", Cow::new, MobCategory.CREATURE); // COW
    public static final EntityType<ItemEntity> f_20461_ = m_20634_("item", ItemEntity::new, MobCategory.MISC); // ITEM
    public static final EntityType<Minecart> f_20469_ = m_20634_("minecart", Minecart::new, MobCategory.MISC); // MINECART
    public static final EntityType<MinecartChest> f_20470_ = m_20634_("chest_minecart", MinecartChest::new, MobCategory.MISC); // CHEST_MINECART
    public static final EntityType<MinecartFurnace> f_20472_ = m_20634_("furnace_minecart", MinecartFurnace::new, MobCategory.MISC); // FURNACE_MINECART
    public static final EntityType<MinecartHopper> f_20473_ = m_20634_("hopper_minecart", MinecartHopper::new, MobCategory.MISC); // HOPPER_MINECART
    public static final EntityType<MinecartTNT> f_20475_ = m_20634_("tnt_minecart", MinecartTNT::new, MobCategory.MISC); // TNT_MINECART
    public static final EntityType<Pig> f_20510_ = m_20634_("pig", Pig::new, MobCategory.CREATURE); // PIG
    public static final EntityType<Sheep> f_20520_ = m_20634_("sheep", Sheep::new, MobCategory.CREATURE); // SHEEP
    public static final EntityType<Player> f_20532_ = m_20634_("player", (type, level) -> null, MobCategory.MISC); // PLAYER

    private final EntityFactory<T> f_20535_; // factory
    private final MobCategory f_20536_; // category

    private static <T extends Entity> EntityType<T> m_20634_(String id, EntityFactory<T> factory, MobCategory category) { // register
        return Registry.m_122961_(BuiltInRegistries.f_256780_, id, new EntityType<>(factory, category));
    }

    public EntityType(EntityFactory<T> factory, MobCategory category) {
        this.f_20535_ = factory;
        this.f_20536_ = category;
    }

    @Nullable
    public T m_20615_(Level level) { return f_20535_.m_20721_(this, level); } // create

    public String m_20675_() { // getDescriptionId
        ResourceLocation key = BuiltInRegistries.f_256780_.m_7981_(this);
        return "entity." + key.m_135827_() + "." + key.m_135815_().replace('/', '.');
    }

    public Component m_20676_() { return Component.m_237115_(m_20675_()); } // getDescription

    @Override
    public String toString() { return m_20675_(); }

    public interface EntityFactory<T extends Entity> {
        @Nullable
        T m_20721_(EntityType<T> type, Level level); // create
    }
}
