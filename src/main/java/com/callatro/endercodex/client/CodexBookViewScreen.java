package com.callatro.endercodex.client;

import com.callatro.endercodex.codex.CodexSource;
import com.callatro.endercodex.codex.EnderCodexItem;

import net.minecraft.client.gui.screens.inventory.BookViewScreen;

/**
 * The vanilla {@link BookViewScreen}, returning to the Codex spread it was opened from when closed.
 */
public class CodexBookViewScreen extends BookViewScreen {
    private final CodexSource source;
    private final int spread;

    public CodexBookViewScreen(BookAccess book, CodexSource source, int spread) {
        super(book);
        this.source = source;
        this.spread = spread;
    }

    /**
     * The item check reads wherever the source says the Codex is. If it moved or is gone, this
     * closes normally.
     */
    @Override
    public void onClose() {
        // Back to the Codex only while the player still has it.
        if (minecraft.player != null && source.codex(minecraft.player).getItem() instanceof EnderCodexItem) {
            minecraft.setScreen(new CodexScreen(source, spread));
        } else {
            super.onClose();
        }
    }
}
