// Stand-in of Farmer's Delight (vectorwing.farmersdelight.FarmersDelight, another mod, not served): the mod registering one station, the cooking pot, a block whose use opens its menu.
package vectorwing.farmersdelight;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod("farmersdelight")
public class FarmersDelight {
    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "farmersdelight");
    public static final RegistryObject<Block> COOKING_POT = BLOCKS.register("cooking_pot", () -> new CookingPotBlock(BlockBehaviour.Properties.m_284310_()));

    public FarmersDelight() {
        BLOCKS.register(FMLJavaModLoadingContext.get().getModEventBus());
    }

    /** The cooking pot: its menu (a 27-slot container here) opens on use. */
    public static class CookingPotBlock extends Block {
        public CookingPotBlock(BlockBehaviour.Properties properties) {
            super(properties);
        }

        @Override
        public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
            if (level.f_46443_) return InteractionResult.SUCCESS;
            player.m_5893_(state.m_60750_(level, pos)); // openMenu
            return InteractionResult.CONSUME;
        }

        @Override
        public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) {
            return new SimpleMenuProvider((id, inventory, p) -> ChestMenu.m_39255_(id, inventory), Component.m_237115_("container.farmersdelight.cooking_pot"));
        }
    }
}
