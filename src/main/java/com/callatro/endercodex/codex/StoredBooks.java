package com.callatro.endercodex.codex;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.Filterable;
import net.minecraft.server.network.FilteredText;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WritableBookContent;
import net.minecraft.world.item.component.WrittenBookContent;

/**
 * Acts on the books stored in a codex: using, taking, writing and signing them. Each entry point
 * resolves the codex from its source, maps the index onto the current contents and writes the result
 * back.
 */
public final class StoredBooks {
    private StoredBooks() {
    }

    /**
     * Resolves the menu's index against the current contents. When the book can no longer be found,
     * the source's contents are resent.
     */
    private static int find(Player player, CodexSource source, ItemStack codex, int index) {
        if (codex.isEmpty()) {
            return -1;
        }
        int at = source.resolve(player, codex, index);
        if (at < 0) {
            // The book was not found, so the client gets the current contents again.
            source.changed(player);
        }
        return at;
    }

    /** Uses the entry as if held, storing back what the use leaves. */
    public static void use(Player player, CodexSource source, int index) {
        ItemStack codex = source.codex(player);
        int at = find(player, source, codex, index);
        // A failed lookup gives -1 and so an empty stack, ending the use.
        ItemStack book = CodexContents.get(codex, at);
        if (book.isEmpty()) {
            return;
        }
        // The book is put in the hand for the use, then the held item is restored.
        InteractionHand hand = source.hand();
        ItemStack held = player.getItemInHand(hand);
        // The stack placed in the hand is the copy read from the codex; what the use leaves is
        // written back below.
        player.setItemInHand(hand, book);
        InteractionResultHolder<ItemStack> result;
        try {
            result = book.use(player.level(), player, hand);
        } finally {
            // Restores the held item even if the use throws.
            player.setItemInHand(hand, held);
        }

        // The used book leaves the hand, so any use it started is stopped.
        if (player.isUsingItem()) {
            player.stopUsingItem();
        }
        // The client runs the use for its own effects; only the server writes the result back.
        if (player.level().isClientSide) {
            return;
        }
        ItemStack after = result.getObject();
        if (!after.isEmpty() && !Books.canHold(after)) {
            // A result the codex cannot hold goes to the inventory.
            CodexContents.replace(codex, at, ItemStack.EMPTY);
            player.getInventory().placeItemBackInInventory(after);
        } else {
            CodexContents.replace(codex, at, after);
            StoredClipboards.used(player, source, at, after);
        }
        source.changed(player);
    }

    /** Moves the entry into the player's inventory. */
    public static void take(Player player, CodexSource source, int index) {
        ItemStack codex = source.codex(player);
        ItemStack book = CodexContents.remove(codex, find(player, source, codex, index));
        if (!book.isEmpty()) {
            player.getInventory().placeItemBackInInventory(book);
            source.changed(player);
        }
    }

    /**
     * Filters the edited pages, and the title when one is given, then writes the book or, with a
     * title, signs it. At most 100 pages are kept.
     */
    public static void edit(ServerPlayer player, CodexSource source, int index, List<String> pages,
            Optional<String> title) {
        List<String> texts = new ArrayList<>();
        title.ifPresent(texts::add);
        // The title, when given, goes first, so filtered index 0 is the title and the rest are
        // pages.
        pages.stream().limit(100L).forEach(texts::add);
        // Runs on the server thread once filtering finishes; write and sign resolve the codex
        // again, since it may have changed meanwhile.
        player.getTextFilter().processMessageBundle(texts).thenAcceptAsync(filtered -> {
            if (title.isPresent()) {
                sign(player, source, index, filtered.get(0), filtered.subList(1, filtered.size()));
            } else {
                write(player, source, index, filtered);
            }
        }, player.server);
    }

    /** Fills in a writable book's pages. */
    public static void write(ServerPlayer player, CodexSource source, int index, List<FilteredText> pages) {
        ItemStack codex = source.codex(player);
        int at = find(player, source, codex, index);
        ItemStack book = CodexContents.get(codex, at);
        if (!book.is(Items.WRITABLE_BOOK)) {
            return;
        }
        book.set(DataComponents.WRITABLE_BOOK_CONTENT,
                new WritableBookContent(pages.stream().map(page -> filterable(player, page)).toList()));
        CodexContents.replace(codex, at, book);
        source.changed(player);
    }

    /** Signs a writable-book entry, turning it into a written book. */
    public static void sign(ServerPlayer player, CodexSource source, int index, FilteredText title,
            List<FilteredText> pages) {
        ItemStack codex = source.codex(player);
        int at = find(player, source, codex, index);
        ItemStack book = CodexContents.get(codex, at);
        if (!book.is(Items.WRITABLE_BOOK)) {
            return;
        }
        // transmuteCopy keeps the other components; the writable content is removed so only the
        // written content remains.
        ItemStack signed = book.transmuteCopy(Items.WRITTEN_BOOK);
        signed.remove(DataComponents.WRITABLE_BOOK_CONTENT);
        List<Filterable<Component>> text = pages.stream()
                .map(page -> filterable(player, page).<Component>map(Component::literal))
                .toList();
        signed.set(DataComponents.WRITTEN_BOOK_CONTENT,
                new WrittenBookContent(filterable(player, title), player.getName().getString(), 0, text, true));

        CodexContents.replace(codex, at, signed);
        source.changed(player);
    }

    /** With text filtering enabled only the filtered text is kept. */
    private static Filterable<String> filterable(ServerPlayer player, FilteredText text) {
        // Without filtering, both the raw and the filtered text are kept.
        return player.isTextFilteringEnabled() ? Filterable.passThrough(text.filteredOrEmpty()) : Filterable.from(text);
    }
}
