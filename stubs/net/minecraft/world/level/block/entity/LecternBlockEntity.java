// Stand-in for Minecraft's LecternBlockEntity: the book on a lectern; it sends nothing to clients by itself.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class LecternBlockEntity extends BlockEntity {
    private ItemStack book = ItemStack.EMPTY;
    private int page;

    public LecternBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    public ItemStack getBook() {
        return book;
    }

    /**
     * Stores the stack as given, while Minecraft's version also resolves written-book text and
     * counts the pages.
     */
    public void setBook(ItemStack book) {
        this.book = book;
        this.page = 0;
        setChanged();
    }

    public int getPage() {
        return page;
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        book = tag.contains("Book") ? ItemStack.parse(registries, tag.getCompound("Book")).orElse(ItemStack.EMPTY)
                : ItemStack.EMPTY;
        page = tag.getInt("Page");
    }
}
