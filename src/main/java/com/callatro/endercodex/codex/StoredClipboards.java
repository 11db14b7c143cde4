package com.callatro.endercodex.codex;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Tracks a Create clipboard used from a codex, so that edits made to it are written back into the
 * codex entry it came from.
 */
public final class StoredClipboards {
    private static final ResourceLocation CLIPBOARD =
            ResourceLocation.fromNamespaceAndPath("create", "clipboard");

    /** Per player. */
    private static final Map<Player, Open> OPEN = new WeakHashMap<>();

    /**
     * The clipboard a player last used from a codex: its source, its index and a copy of it as it
     * was then.
     */
    private record Open(CodexSource source, int index, ItemStack clipboard) {
    }

    /** The codex entry currently being edited. */
    private record Editing(ItemStack codex, int index, ItemStack clipboard) {
    }

    private static final Map<Player, Editing> EDITING = new WeakHashMap<>();

    private StoredClipboards() {
    }

    public static boolean isClipboard(ItemStack stack) {
        return BuiltInRegistries.ITEM.getKey(stack.getItem()).equals(CLIPBOARD);
    }

    /**
     * Remembers a clipboard used from the codex; using anything else forgets it.
     */
    static void used(Player player, CodexSource source, int index, ItemStack book) {
        if (isClipboard(book)) {
            OPEN.put(player, new Open(source, index, book.copy()));
        } else {
            OPEN.remove(player);
        }
    }

    /**
     * The stack to edit: when the slot holds no clipboard, or the clipboard came from a lectern's codex
     * (used in the hand that holds the player's own item), the stored clipboard from the codex this
     * player opened, if it can still be found; otherwise {@code inSlot}.
     */
    public static ItemStack editing(Player player, ItemStack inSlot) {
        EDITING.remove(player);
        Open open = OPEN.get(player);
        if (open == null || isClipboard(inSlot) && open.source() instanceof CodexSource.Held) {
            return inSlot;
        }
        ItemStack codex = open.source().codex(player);
        int at = find(CodexContents.books(codex), open);
        if (at < 0) {
            return inSlot;
        }
        ItemStack clipboard = CodexContents.get(codex, at);
        EDITING.put(player, new Editing(codex, at, clipboard));
        return clipboard;
    }

    /** Writes the edited clipboard back into its codex entry. */
    public static void edited(Player player) {
        Editing editing = EDITING.remove(player);
        // One edit per use: a later edit is of the clipboard in the slot.
        Open open = OPEN.remove(player);
        if (editing == null || open == null) {
            return;
        }
        CodexContents.replace(editing.codex(), editing.index(), editing.clipboard());
        open.source().changed(player);
    }

    /** Where the tracked clipboard now stands in {@code books}; -1 if it is gone. */
    private static int find(List<ItemStack> books, Open open) {
        if (open.index() < books.size()
                && ItemStack.isSameItemSameComponents(books.get(open.index()), open.clipboard())) {
            return open.index();
        }
        for (int i = 0; i < books.size(); i++) {
            if (ItemStack.isSameItemSameComponents(books.get(i), open.clipboard())) {
                return i;
            }
        }
        return -1;
    }

}
