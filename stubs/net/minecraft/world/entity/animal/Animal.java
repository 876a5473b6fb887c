// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.animal.Animal: a breedable mob: food items, love mode after feeding.
package net.minecraft.world.entity.animal;

import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Animal extends AgeableMob {
    private int f_27554_; // inLove
    @Nullable
    private UUID f_27555_; // loveCause

    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    /** Whether the item is this animal's breeding food (vanilla default: wheat). */
    public boolean m_6898_(ItemStack stack) { return isItem(stack, Set.of("minecraft:wheat")); } // isFood

    protected static boolean isItem(ItemStack stack, Set<String> ids) {
        return !stack.m_41619_() && ids.contains(BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).toString());
    }

    public boolean m_5957_() { return f_27554_ <= 0; } // canFallInLove

    public boolean m_27593_() { return f_27554_ > 0; } // isInLove

    public void m_27595_(@Nullable Player player) { // setInLove
        this.f_27554_ = 600;
        if (player != null) this.f_27555_ = player.m_20148_();
    }

    public int m_27591_() { return f_27554_; } // getInLoveTime

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) { // mobInteract: feeding an adult puts it in love
        ItemStack stack = player.m_21120_(hand);
        if (m_6898_(stack)) {
            int age = m_146764_();
            if (!m_9236_().f_46443_ && age == 0 && m_5957_()) {
                m_142075_(player, hand, stack);
                m_27595_(player);
                return InteractionResult.SUCCESS;
            }
            if (m_6162_()) {
                m_142075_(player, hand, stack);
                int seconds = (int) ((-age / 20) * 0.1F); // ageUp: feeding speeds growth by 10%
                m_146762_(Math.min(0, age + seconds * 20));
                return InteractionResult.m_19078_(m_9236_().f_46443_);
            }
            if (m_9236_().f_46443_) return InteractionResult.CONSUME;
        }
        return super.m_6071_(player, hand);
    }

    protected void m_142075_(Player player, InteractionHand hand, ItemStack stack) { // usePlayerItem
        if (!player.m_150110_().f_35937_) stack.m_41774_(1);
    }

    @Override
    public void m_8119_() { // tick: love time runs out
        super.m_8119_();
        if (m_146764_() != 0) f_27554_ = 0;
        if (f_27554_ > 0) f_27554_--;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("InLove", f_27554_);
        if (f_27555_ != null) tag.m_128362_("LoveCause", f_27555_);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        f_27554_ = tag.m_128451_("InLove");
        f_27555_ = tag.m_128403_("LoveCause") ? tag.m_128342_("LoveCause") : null;
    }
}
