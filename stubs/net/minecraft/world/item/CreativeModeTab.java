// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.CreativeModeTab: a creative inventory tab: title, icon, and the items its generator lists (built on demand).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component f_40764_; // displayName
    private final Supplier<ItemStack> f_256846_; // iconGenerator
    private final CreativeModeTab.Type f_256929_; // type
    private final CreativeModeTab.DisplayItemsGenerator f_256780_; // displayItemsGenerator
    private Collection<ItemStack> f_243839_ = List.of(); // displayItems

    CreativeModeTab(Component displayName, Supplier<ItemStack> icon, CreativeModeTab.Type type, CreativeModeTab.DisplayItemsGenerator generator) {
        this.f_40764_ = displayName;
        this.f_256846_ = icon;
        this.f_256929_ = type;
        this.f_256780_ = generator;
    }

    public static CreativeModeTab.Builder builder() {
        return new CreativeModeTab.Builder();
    }

    public Component m_40786_() { // getDisplayName
        return f_40764_;
    }

    public ItemStack m_40787_() { // getIconItem
        return f_256846_.get();
    }

    public Collection<ItemStack> m_260957_() { // getDisplayItems
        return f_243839_;
    }

    public void m_269498_(CreativeModeTab.ItemDisplayParameters parameters) { // buildContents
        List<ItemStack> items = new ArrayList<>();
        Output output = stack -> {
            for (ItemStack s : items) if (ItemStack.m_150942_(s, stack)) return;
            items.add(stack);
        };
        if (f_256929_ == Type.SEARCH) {
            for (CreativeModeTab tab : BuiltInRegistries.f_279662_) {
                if (tab.f_256929_ != Type.CATEGORY) continue;
                if (tab.f_243839_.isEmpty()) tab.m_269498_(parameters);
                tab.f_243839_.forEach(output::m_246267_);
            }
        } else {
            f_256780_.m_257865_(parameters, output);
        }
        this.f_243839_ = List.copyOf(items);
    }

    public record ItemDisplayParameters(FeatureFlagSet enabledFeatures, boolean hasPermissions, RegistryAccess holders) {
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void m_257865_(CreativeModeTab.ItemDisplayParameters parameters, CreativeModeTab.Output output); // accept
    }

    @FunctionalInterface
    public interface Output {
        void m_246267_(ItemStack stack); // accept

        default void m_246326_(ItemLike item) { // accept
            m_246267_(new ItemStack(item, 1));
        }
    }

    public enum Type {
        CATEGORY,
        INVENTORY,
        SEARCH
    }

    public static class Builder {
        private Component f_256813_ = Component.m_237119_(); // displayName
        private Supplier<ItemStack> f_256968_ = () -> ItemStack.f_41583_; // iconGenerator
        private DisplayItemsGenerator f_256747_ = (p, o) -> { }; // displayItemsGenerator
        private Type f_256775_ = Type.CATEGORY; // type

        public Builder m_257941_(Component title) { // title
            this.f_256813_ = title;
            return this;
        }

        public Builder m_257737_(Supplier<ItemStack> icon) { // icon
            this.f_256968_ = icon;
            return this;
        }

        public Builder m_257501_(DisplayItemsGenerator generator) { // displayItems
            this.f_256747_ = generator;
            return this;
        }

        Builder type(Type type) {
            this.f_256775_ = type;
            return this;
        }

        public CreativeModeTab m_257652_() { // build
            return new CreativeModeTab(f_256813_, f_256968_, f_256775_, f_256747_);
        }
    }
}
