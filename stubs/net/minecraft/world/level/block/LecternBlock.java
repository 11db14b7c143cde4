// Stand-in for Minecraft's LecternBlock: takes one #minecraft:lectern_books item while it has no book.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.LecternBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

import org.jetbrains.annotations.Nullable;

public class LecternBlock extends Block implements EntityBlock {
    public static final BooleanProperty HAS_BOOK = BooleanProperty.create("has_book");

    /**
     * Only HAS_BOOK is defined here, while Minecraft's lectern also has FACING and POWERED.
     */
    LecternBlock() {
        registerDefaultState(new BlockState(this, Map.of(HAS_BOOK, false)));
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new LecternBlockEntity(pos, state);
    }

    @Override
    public InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand) {
        if (state.getValue(HAS_BOOK) || !stack.is(ItemTags.LECTERN_BOOKS)) {
            return InteractionResult.PASS;
        }
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof LecternBlockEntity lectern) {
            lectern.setBook(stack.split(1));
            resetBookState(player, level, pos, state, true);
            level.playSound(null, pos, SoundEvents.BOOK_PUT, SoundSource.BLOCKS, 1.0F, 1.0F);
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    /**
     * This only sets HAS_BOOK, while Minecraft's version also emits a block-change game event and
     * updates the block below.
     */
    public static void resetBookState(@Nullable Entity entity, Level level, BlockPos pos, BlockState state,
            boolean hasBook) {
        level.setBlock(pos, state.setValue(HAS_BOOK, hasBook), 3);
    }
}
