/*
 * Drives the codex screens in a singleplayer session: opening a codex, turning spreads by keys,
 * wheel and arrow, reading a written book and coming back, writing and signing a book and quill in
 * place, taking a book out, the ribbon that marks the last book read, and the eye that a client
 * config switch hides. Each test opens a codex built from fresh books, then waits in rest for the
 * spread to settle before reading what a frame drew. Stored contents, where a test checks them,
 * are read from the server player's hand.
 */
package com.callatro.endercodex.client;

import static com.callatro.endercodex.Play.codex;
import static com.callatro.endercodex.Play.written;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.callatro.endercodex.Play;
import com.callatro.endercodex.codex.CodexContents;
import com.mojang.blaze3d.platform.InputConstants;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.IntStream;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.loading.ModLoader;

import org.junit.jupiter.api.Test;

class CodexScreenTest {
    private final Play play = new Play();

    /**
     * Builds count resolved written books titled Book 0 to Book count-1, so a test can name a book
     * on any spread; books(20) ends at Book 19.
     */
    private static ItemStack[] books(int count) {
        return IntStream.range(0, count).mapToObj(i -> written("Book " + i, true)).toArray(ItemStack[]::new);
    }

    @Test
    void usingTheCodexOpensItsContents() {
        // The book and quill counts as an entry too, so the counter reads 2 of a capacity of 64,
        // and its row is marked Unsigned.
        play.open(codex(written("Atlas", true), new ItemStack(Items.WRITABLE_BOOK)));
        assertInstanceOf(CodexScreen.class, play.minecraft.screen);
        GuiGraphics frame = play.frame(0, 0);
        for (String shown : new String[] {"Ender Codex", "2 / 64", "Contents", "Atlas", "by Ada", "Unsigned"}) {
            assertTrue(Play.find(frame, shown) != null, shown);
        }
    }

    @Test
    void everyWayTurnsASpreadButNeverPastTheEnds() {
        // With 20 books, left on the first spread stays put and right reaches Book 5. Page down
        // goes to the last spread with Book 19, where right stays put; page up then lands on Book
        // 5 and home on Book 0. A scroll of -1 turns forward and 1 turns back.
        play.open(codex(books(20)));
        play.key(InputConstants.KEY_LEFT);
        assertTrue(play.rest() != null && play.shows("Book 0"));
        play.key(InputConstants.KEY_RIGHT);
        play.rest();
        assertTrue(play.shows("Book 5") && !play.shows("Book 0"));
        play.key(InputConstants.KEY_PAGEDOWN);
        play.rest();
        assertTrue(play.shows("Book 19"));
        play.key(InputConstants.KEY_RIGHT);
        play.rest();
        assertTrue(play.shows("Book 19"));
        play.key(InputConstants.KEY_PAGEUP);
        play.rest();
        assertTrue(play.shows("Book 5"));
        play.key(InputConstants.KEY_HOME);
        play.rest();
        assertTrue(play.shows("Book 0"));
        play.scroll(0, 0, -1);
        play.rest();
        assertTrue(play.shows("Book 5"));
        play.scroll(0, 0, 1);
        play.rest();
        // From the first spread, clicking the sprite at 296,80 of the codex texture turns to Book
        // 5 and then to Book 19; on that last spread this sprite is not drawn, and the one at
        // 344,80 is.
        for (String shown : new String[] {"Book 5", "Book 19"}) {
            GuiGraphics.Drawn next = Play.find(play.frame(0, 0), "ender_codex:textures/gui/codex_book.png@296,80");
            play.click(next.x() + 1, next.y() + 1);
            play.rest();
            assertTrue(play.shows(shown));
        }
        assertNull(Play.find(play.frame(0, 0), "ender_codex:textures/gui/codex_book.png@296,80"));
        assertTrue(play.shows("ender_codex:textures/gui/codex_book.png@344,80"));
    }

    @Test
    void aWrittenBookIsReadAndClosingItReturnsToTheSpread() {
        play.open(codex(books(8)));
        play.key(InputConstants.KEY_RIGHT);
        play.rest();
        play.clickOn("Book 6");
        assertInstanceOf(CodexBookViewScreen.class, play.minecraft.screen);
        assertTrue(play.shows("Page of Book 6"));
        // Escape with one tick, or the Done button, leaves the book and returns to the same
        // spread.
        play.key(InputConstants.KEY_ESCAPE);
        play.tick();
        assertInstanceOf(CodexScreen.class, play.minecraft.screen);
        assertTrue(play.rest() != null && play.shows("Book 6"));
        play.clickOn("Book 7");
        play.tick();
        play.clickOn("Done");
        assertInstanceOf(CodexScreen.class, play.minecraft.screen);
        assertTrue(play.rest() != null && play.shows("Book 7"));
    }

    @Test
    void aBookAndQuillIsWrittenThenSignedInPlace() {
        play.open(codex(new ItemStack(Items.WRITABLE_BOOK)));
        play.clickOn("Book and Quill");
        assertInstanceOf(CodexBookEditScreen.class, play.minecraft.screen);
        play.tick();
        play.type("Hello");
        play.clickOn("Done");
        play.tick();
        // The edit is expected to reach the stored entry, read from the server player's hand, with
        // nothing left on the client connection's kept list.
        assertTrue(play.minecraft.getConnection().kept.isEmpty());
        ItemStack entry = CodexContents.get(play.serverPlayer.getMainHandItem(), 0);
        assertEquals("Hello", entry.get(DataComponents.WRITABLE_BOOK_CONTENT).pages().getFirst().raw());
        assertInstanceOf(CodexScreen.class, play.minecraft.screen);

        play.rest();
        play.clickOn("Book and Quill");
        play.tick();
        play.clickOn("Sign");
        play.type("Journal");
        play.clickOn("Sign and Close");
        play.tick();
        // Signing makes entry 0 a written book in place; its page is now a component, hence
        // getString, where the book and quill's page was a plain string.
        entry = CodexContents.get(play.serverPlayer.getMainHandItem(), 0);
        assertEquals("Journal", entry.get(DataComponents.WRITTEN_BOOK_CONTENT).title().raw());
        assertEquals("Reader", entry.get(DataComponents.WRITTEN_BOOK_CONTENT).author());
        assertEquals("Hello", entry.get(DataComponents.WRITTEN_BOOK_CONTENT).pages().getFirst().raw().getString());
        assertInstanceOf(CodexScreen.class, play.minecraft.screen);
    }

    @Test
    void takeMovesTheBookOutAtOnce() {
        play.open(codex(written("Keep", true), written("Out", true)));
        play.take("Out");
        // The client hand shows one book before any tick while the server still holds two; one
        // tick brings the server to the same count.
        assertEquals(1, CodexContents.count(play.minecraft.player.getMainHandItem()));
        assertEquals(2, CodexContents.count(play.serverPlayer.getMainHandItem()));
        play.tick();
        assertEquals(1, CodexContents.count(play.serverPlayer.getMainHandItem()));
        assertTrue(play.serverPlayer.getInventory().contains(stack -> stack.getHoverName().getString().equals("Out")));
        assertTrue(ItemStack.matches(play.serverPlayer.getMainHandItem(), play.minecraft.player.getMainHandItem()));
    }

    @Test
    void theRibbonMarksTheLastBookReadAndTurnsBackToIt() {
        play.open(codex(books(8)));
        play.clickOn("Book 2");
        play.key(InputConstants.KEY_ESCAPE);
        play.rest();
        play.key(InputConstants.KEY_RIGHT);
        // The ribbon is found by the string its draw is recorded under; hovering just inside it
        // names the last book read, and clicking it turns back to that book.
        GuiGraphics.Drawn ribbon = Play.find(play.rest(), "ff22806a");
        GuiGraphics hovered = play.frame(ribbon.x() + 3, ribbon.y() + 1);
        assertTrue(Play.find(hovered, "Last read: Book 2") != null);
        play.click(ribbon.x() + 3, ribbon.y() + 1);
        play.rest();
        assertTrue(play.shows("Book 2"));
    }

    @Test
    void theEyeWatchesOnlyWhileABookFromTheCodexIsRead() throws Exception {
        // The sprite at 272,256 is drawn only while a book from the codex is open.
        String eye = "ender_codex:textures/gui/codex_book.png@272,256";
        play.open(codex(books(2)));
        assertFalse(play.shows(eye));
        play.clickOn("Book 1");
        assertTrue(play.shows(eye));

        Path file = Path.of("config", "ender_codex-client.toml");
        Files.createDirectories(file.getParent());
        // Turning watchfulEye off and reloading hides the eye at once; the finally block deletes
        // the file and reloads, so later tests see the default again.
        Files.writeString(file, "[display]\nwatchfulEye = false\n");
        try {
            ModLoader.reloadConfigs();
            assertFalse(play.shows(eye));
        } finally {
            Files.delete(file);
            ModLoader.reloadConfigs();
        }
    }
}
