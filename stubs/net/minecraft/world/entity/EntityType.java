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
    public static final EntityType<Boat> f_20552_ = m_20634_("boat", Builder.m_20704_(Boat::new, MobCategory.MISC)); // BOAT
    public static final EntityType<Chicken> f_20555_ = m_20634_("chicken", Builder.m_20704_(Chicken::new, MobCategory.CREATURE)); // CHICKEN
    public static final EntityType<Cow> f_20557_ = m_20634_("cow", Builder.m_20704_(Cow::new, MobCategory.CREATURE)); // COW
    public static final EntityType<ItemEntity> f_20461_ = m_20634_("item", Builder.m_20704_(ItemEntity::new, MobCategory.MISC)); // ITEM
    public static final EntityType<Minecart> f_20469_ = m_20634_("minecart", Builder.m_20704_(Minecart::new, MobCategory.MISC)); // MINECART
    public static final EntityType<MinecartChest> f_20470_ = m_20634_("chest_minecart", Builder.m_20704_(MinecartChest::new, MobCategory.MISC)); // CHEST_MINECART
    public static final EntityType<MinecartFurnace> f_20472_ = m_20634_("furnace_minecart", Builder.m_20704_(MinecartFurnace::new, MobCategory.MISC)); // FURNACE_MINECART
    public static final EntityType<MinecartHopper> f_20473_ = m_20634_("hopper_minecart", Builder.m_20704_(MinecartHopper::new, MobCategory.MISC)); // HOPPER_MINECART
    public static final EntityType<MinecartTNT> f_20475_ = m_20634_("tnt_minecart", Builder.m_20704_(MinecartTNT::new, MobCategory.MISC)); // TNT_MINECART
    public static final EntityType<Pig> f_20510_ = m_20634_("pig", Builder.m_20704_(Pig::new, MobCategory.CREATURE)); // PIG
    public static final EntityType<Sheep> f_20520_ = m_20634_("sheep", Builder.m_20704_(Sheep::new, MobCategory.CREATURE)); // SHEEP
    public static final EntityType<Player> f_20532_ = m_20634_("player", Builder.<Player>m_20710_(MobCategory.MISC)); // PLAYER (made by the server, not by the type)

    private final EntityFactory<T> f_20535_; // factory
    private final MobCategory f_20536_; // category
    @Nullable
    private String f_20543_; // descriptionId

    private static <T extends Entity> EntityType<T> m_20634_(String id, Builder<T> builder) { // register
        return Registry.m_122961_(BuiltInRegistries.f_256780_, id, builder.m_20712_(id));
    }

    public EntityType(EntityFactory<T> factory, MobCategory category) {
        this.f_20535_ = factory;
        this.f_20536_ = category;
    }

    public static ResourceLocation m_20613_(EntityType<?> type) { return BuiltInRegistries.f_256780_.m_7981_(type); } // getKey

    /** A new entity of this type in the level (not yet added to it); null for types the server makes itself. */
    @Nullable
    public T m_20615_(Level level) { return f_20535_.m_20721_(this, level); } // create

    public MobCategory m_20674_() { return f_20536_; } // getCategory

    public String m_20675_() { // getDescriptionId
        if (f_20543_ == null) {
            ResourceLocation key = m_20613_(this);
            f_20543_ = "entity." + key.m_135827_() + "." + key.m_135815_().replace('/', '.');
        }
        return f_20543_;
    }

    public Component m_20676_() { return Component.m_237115_(m_20675_()); } // getDescription

    @Override
    public String toString() { return m_20675_(); }

    public interface EntityFactory<T extends Entity> {
        @Nullable
        T m_20721_(EntityType<T> type, Level level); // create
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { // of
            return new Builder<>(factory, category);
        }

        public static <T extends Entity> Builder<T> m_20710_(MobCategory category) { // createNothing
            return new Builder<>((type, level) -> null, category);
        }

        public EntityType<T> m_20712_(String id) { // build
            return new EntityType<>(factory, category);
        }
    }
}
