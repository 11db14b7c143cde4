package com.callatro.endercodex.codex;

import static com.callatro.endercodex.Play.codex;
import static com.callatro.endercodex.Play.written;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.callatro.endercodex.Play;
import com.callatro.endercodex.client.CodexScreen;
import com.simibubi.create.Create;
import com.simibubi.create.content.equipment.clipboard.ClipboardBlockItem;
import com.simibubi.create.content.equipment.clipboard.ClipboardScreen;

import java.util.List;

import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class StoredClipboardTest {
    private final Play play = new Play();

    @Test
    void aStoredClipboardIsUsedAndItsEditsGoBackIntoTheCodex() {
        play.open(codex(written("Atlas", true), new ItemStack(Create.CLIPBOARD.get())));
        // The stored clipboard's row is drawn with "Create" on it.
        assertTrue(play.shows("Create"));
        play.clickOn("Clipboard");
        assertInstanceOf(ClipboardScreen.class, play.minecraft.screen);
        play.tick();
        // While the clipboard screen is open, the hand still holds the codex, with the clipboard
        // as entry 1.
        ItemStack held = play.serverPlayer.getMainHandItem();
        assertInstanceOf(EnderCodexItem.class, held.getItem());
        assertTrue(CodexContents.get(held, 1).is(Create.CLIPBOARD.get()));

        play.type("Gears");
        play.clickOn("Close");
        // Close clears the screen at once; the codex screen returns only after the tick.
        assertNull(play.minecraft.screen);
        play.tick();
        assertEquals(List.of("Gears"), CodexContents.get(held, 1).get(ClipboardBlockItem.PAGES));
        // ItemStack does not override equals, so this checks that the very stack in hand got the
        // pages.
        assertEquals(held, play.serverPlayer.getMainHandItem());
        assertInstanceOf(CodexScreen.class, play.minecraft.screen);
    }
}
