package com.callatro.endercodex.client;

import com.callatro.endercodex.codex.CodexSource;

import net.minecraft.client.gui.screens.inventory.BookEditScreen;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * The vanilla {@link BookEditScreen}, remembering which Codex source and index it was opened from.
 */
public class CodexBookEditScreen extends BookEditScreen {
    private final CodexSource source;
    private final int index;

    public CodexBookEditScreen(Player owner, ItemStack book, CodexSource source, int index) {
        // The hand BookEditScreen edits comes from the source, so the source must name the hand
        // holding this book.
        super(owner, book, source.hand());
        this.source = source;
        this.index = index;
    }

    /**
     * Runs on every close or replacement, not only Escape. bookClosed does nothing unless a return
     * is pending.
     */
    @Override
    public void removed() {
        super.removed();
        // Lets CodexReturn bring the Codex back once the book is gone.
        CodexReturn.bookClosed();
    }

    public CodexSource source() {
        return source;
    }

    public int index() {
        return index;
    }
}
