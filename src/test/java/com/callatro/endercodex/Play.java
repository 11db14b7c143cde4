package com.callatro.endercodex;

import com.callatro.endercodex.codex.CodexContents;

import java.util.List;

import net.minecraft.client.Singleplayer;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;

/** A singleplayer session, with what a test reads off the frames the open screen draws. */
public class Play extends Singleplayer {
    /**
     * Builds a written book by Ada with one page, "Page of " and the title, at generation 0;
     * resolved is stored as given.
     */
    public static ItemStack written(String title, boolean resolved) {
        ItemStack book = new ItemStack(Items.WRITTEN_BOOK);
        book.set(DataComponents.WRITTEN_BOOK_CONTENT, new WrittenBookContent(Filterable.passThrough(title), "Ada", 0,
                List.of(Filterable.passThrough(Component.literal("Page of " + title))), resolved));
        return book;
    }

    /**
     * The books are stored in the order given, so entry 0 is the first argument; with no arguments
     * the codex is empty.
     */
    public static ItemStack codex(ItemStack... books) {
        ItemStack codex = new ItemStack(Registration.ENDER_CODEX.get());
        CodexContents.setBooks(codex, List.of(books));
        return codex;
    }

    /** Puts the codex in the reader's hand, uses it, and waits for the opening to end. */
    public void open(ItemStack codex) {
        // The hand is set on the server side; the tick passes before the client uses it.
        serverPlayer.setItemInHand(InteractionHand.MAIN_HAND, codex);
        tick();
        useItem(InteractionHand.MAIN_HAND);
        rest();
    }

    /** Waits for the spread to come to rest, then draws a frame. */
    public GuiGraphics rest() {
        try {
            // The spread turns over wall-clock time, not over ticks, so a tick loop would not let
            // it settle. Checks after rest() assume every turn ends within these 400 ms.
            Thread.sleep(400);
        } catch (InterruptedException e) {
            // Thread.sleep clears the interrupt flag when it throws, and it is not set again here.
            throw new IllegalStateException(e);
        }
        return frame(0, 0);
    }

    public static GuiGraphics.Drawn find(GuiGraphics graphics, String what) {
        // Matches the drawn text or key exactly, takes the first in draw order, and gives null
        // when nothing matches. Callers that use the result at once fail with a
        // NullPointerException on a miss.
        return graphics.drawn.stream().filter(drawn -> drawn.what().equals(what)).findFirst().orElse(null);
    }

    public boolean shows(String what) {
        return find(frame(0, 0), what) != null;
    }

    /** Moves the mouse onto what was drawn, so the screen sees it hovered, and clicks it. */
    public void clickOn(String what) {
        GuiGraphics.Drawn drawn = find(frame(0, 0), what);
        // One pixel in keeps the point inside the drawn box rather than on its edge.
        frame(drawn.x() + 1, drawn.y() + 1);
        click(drawn.x() + 1, drawn.y() + 1);
    }

    /** Hovers a row by its book's name, then clicks the "Take" it shows. */
    public void take(String book) {
        GuiGraphics.Drawn row = find(frame(0, 0), book);
        // "Take" is only drawn while its row is hovered, so it is looked for in a frame drawn with
        // the mouse on the row.
        GuiGraphics.Drawn take = find(frame(row.x() + 1, row.y() + 1), "Take");
        frame(take.x() + 1, take.y() + 1);
        click(take.x() + 1, take.y() + 1);
    }
}
