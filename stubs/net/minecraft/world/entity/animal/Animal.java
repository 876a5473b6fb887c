// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.animal.Animal: a breedable mob: food items, love mode after feeding.
package net.minecraft.world.entity.animal;

import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Animal extends AgeableMob {
    private int f_27554_; // inLove

    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    public boolean m_6898_(ItemStack stack) { return isItem(stack, Set.of("minecraft:wheat")); } // isFood

    protected static boolean isItem(ItemStack stack, Set<String> ids) {
        return !stack.m_41619_() && ids.contains(BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).toString());
    }

    public boolean m_5957_() { return f_27554_ <= 0; } // canFallInLove

    public void m_27595_(@Nullable Player player) { // setInLove
        this.f_27554_ = 600;
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) { // mobInteract
        ItemStack stack = player.m_21120_(hand);
        if (m_6898_(stack)) {
            if (!m_9236_().f_46443_ && m_146764_() == 0 && m_5957_()) {
                m_142075_(player, hand, stack);
                m_27595_(player);
                return InteractionResult.SUCCESS;
            }
            if (m_9236_().f_46443_) return InteractionResult.CONSUME;
        }
        return super.m_6071_(player, hand);
    }

    protected void m_142075_(Player player, InteractionHand hand, ItemStack stack) { // usePlayerItem
        if (!player.m_150110_().f_35937_) stack.m_41774_(1);
    }

    @Override
    public void m_8119_() { // tick
        super.m_8119_();
        if (m_146764_() != 0) f_27554_ = 0;
        if (f_27554_ > 0) f_27554_--;
    }
}
