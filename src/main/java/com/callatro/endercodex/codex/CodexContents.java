package com.callatro.endercodex.codex;

import com.callatro.endercodex.config.EnderCodexConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.WrittenBookItem;
import net.minecraft.world.item.component.ItemContainerContents;

import org.jetbrains.annotations.Nullable;

/**
 * The codex's books: an ordered list in {@link DataComponents#CONTAINER}, written through
 * {@link #setBooks}.
 */
public final class CodexContents {
    private CodexContents() {
    }

    /**
     * The list holds copies with empty slots dropped, so changes reach the codex only through
     * setBooks, and indices count non-empty entries only.
     */
    public static List<ItemStack> books(ItemStack codex) {
        List<ItemStack> books = new ArrayList<>();
        codex.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY)
                .nonEmptyItemsCopy().forEach(books::add);
        return books;
    }

    public static void setBooks(ItemStack codex, List<ItemStack> books) {
        codex.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(books));
    }

    public static int count(ItemStack codex) {
        return (int) codex.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY).nonEmptyStream().count();
    }

    public static ItemStack get(ItemStack codex, int index) {
        List<ItemStack> books = books(codex);
        // An out-of-range index, including the -1 a failed lookup returns, yields an empty stack,
        // so callers can pass a lookup straight through.
        return index >= 0 && index < books.size() ? books.get(index) : ItemStack.EMPTY;
    }

    /**
     * How much of {@code book} the codex can take: room in entries already holding the same book,
     * plus one full slot for a new entry while the count is under capacity.
     */
    public static int room(ItemStack codex, ItemStack book) {
        if (!Books.canHold(book)) {
            return 0;
        }
        List<ItemStack> books = books(codex);
        // A new entry is offered only below capacity. A full codex still tops up matches: with
        // capacity 3, three entries, and one holding 10 of a 16-stack book, room is 6.
        int room = books.size() < EnderCodexConfig.capacity() ? book.getMaxStackSize() : 0;
        for (ItemStack entry : books) {
            if (ItemStack.isSameItemSameComponents(entry, book)) {
                room += entry.getMaxStackSize() - entry.getCount();
            }
        }
        // Never more than the offered stack holds.
        return Math.min(room, book.getCount());
    }

    /**
     * Adds as much of {@code book} as fits, splitting over matching entries and a new one, and
     * consumes what moved. Returns the amount taken.
     *
     * @param player the player a written book's components are resolved for; {@code null} skips
     *               resolution
     */
    public static int insert(ItemStack codex, ItemStack book, @Nullable ServerPlayer player) {
        if (player != null && book.is(Items.WRITTEN_BOOK)) {
            WrittenBookItem.resolveBookComponents(book, player.createCommandSourceStack(), player);
        }
        // Room is measured after resolution, because resolving can change components and matching
        // compares components.
        int moving = room(codex, book);
        if (moving <= 0) {
            return 0;
        }
        List<ItemStack> books = books(codex);
        int left = moving;
        for (ItemStack entry : books) {
            if (left > 0 && ItemStack.isSameItemSameComponents(entry, book)) {
                int add = Math.min(left, entry.getMaxStackSize() - entry.getCount());
                entry.grow(add);
                left -= add;
            }
        }
        if (left > 0) {
            // The new slot in room was at most one max stack, so the remainder always fits in a
            // single entry.
            books.add(book.copyWithCount(left));
        }
        // The offered stack shrinks only after copyWithCount has taken its copy.
        book.shrink(moving);
        setBooks(codex, books);
        return moving;
    }

    /** Removes and returns the entry at {@code index}. */
    public static ItemStack remove(ItemStack codex, int index) {
        List<ItemStack> books = books(codex);
        if (index < 0 || index >= books.size()) {
            return ItemStack.EMPTY;
        }
        // Later entries shift down one, which is why indices from a client are resolved before
        // use.
        ItemStack removed = books.remove(index);
        setBooks(codex, books);
        return removed;
    }

    /** Replaces the entry at {@code index}; an empty stack removes the entry. */
    public static void replace(ItemStack codex, int index, ItemStack book) {
        List<ItemStack> books = books(codex);
        if (index < 0 || index >= books.size()) {
            return;
        }
        if (book.isEmpty()) {
            books.remove(index);
        } else {
            books.set(index, book);
        }
        setBooks(codex, books);
    }
}
