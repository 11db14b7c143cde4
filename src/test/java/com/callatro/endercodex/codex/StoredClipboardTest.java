/*
 * Checks, through a simulated client and server, that a clipboard stored in an ender codex can be
 * opened from the codex screen and that its edits are written back into the codex slot. The first
 * test uses a codex held in the main hand. The second uses a codex placed on a lectern while the
 * player holds a separate clipboard. Each client action is followed by a tick so the server
 * applies it before anything is asserted.
 */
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

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.LecternBlockEntity;

import org.junit.jupiter.api.Test;

class StoredClipboardTest {
    private final Play play = new Play();

    @Test
    void aStoredClipboardIsUsedAndItsEditsGoBackIntoTheCodex() {
        // The written book takes index 0, so the clipboard sits at index 1, the index read back
        // below.
        play.open(codex(written("Atlas", true), new ItemStack(Create.CLIPBOARD.get())));
        assertTrue(play.shows("Create"));
        play.clickOn("Clipboard");
        assertInstanceOf(ClipboardScreen.class, play.minecraft.screen);
        play.tick();
        ItemStack held = play.serverPlayer.getMainHandItem();
        assertInstanceOf(EnderCodexItem.class, held.getItem());
        assertTrue(CodexContents.get(held, 1).is(Create.CLIPBOARD.get()));

        play.type("Gears");
        play.clickOn("Close");
        assertNull(play.minecraft.screen);
        play.tick();
        assertEquals(List.of("Gears"), CodexContents.get(held, 1).get(ClipboardBlockItem.PAGES));
        // The same stack is still in hand, so the edit changed the codex in place rather than
        // swapping it out.
        assertEquals(held, play.serverPlayer.getMainHandItem());
        // Closing the clipboard returns to the codex screen instead of leaving no screen open.
        assertInstanceOf(CodexScreen.class, play.minecraft.screen);
    }

    @Test
    void editsOfAClipboardFromALecternCodexGoToTheCodexNotTheClipboardInHand() {
        BlockPos pos = new BlockPos(0, 64, 0);
        play.serverLevel.setBlock(pos, Blocks.LECTERN.defaultBlockState(), 3);
        play.moveTo(0.5, 64, 2.5);
        // This codex holds only the clipboard, so its contents are read at index 0.
        play.serverPlayer.setItemInHand(InteractionHand.MAIN_HAND, codex(new ItemStack(Create.CLIPBOARD.get())));
        play.tick();
        play.useOn(pos);
        ItemStack mine = new ItemStack(Create.CLIPBOARD.get());
        mine.set(ClipboardBlockItem.PAGES, List.of("Mine"));
        play.serverPlayer.setItemInHand(InteractionHand.MAIN_HAND, mine);
        play.tick();
        play.useOn(pos);
        play.tick();
        play.rest();

        play.clickOn("Clipboard");
        play.tick();
        play.type("Gears");
        play.clickOn("Close");
        play.tick();
        ItemStack onLectern = ((LecternBlockEntity) play.serverLevel.getBlockEntity(pos)).getBook();
        // The lectern's codex gets the new page while the hand clipboard keeps "Mine".
        assertEquals(List.of("Gears"), CodexContents.get(onLectern, 0).get(ClipboardBlockItem.PAGES));
        assertEquals(List.of("Mine"), play.serverPlayer.getMainHandItem().get(ClipboardBlockItem.PAGES));

        // Later edits of the clipboard in hand stay on it.
        play.useItem(InteractionHand.MAIN_HAND);
        play.type(" and more");
        play.clickOn("Close");
        play.tick();
        // Typing adds to the existing page, so "Mine" plus " and more" becomes one page.
        assertEquals(List.of("Mine and more"), play.serverPlayer.getMainHandItem().get(ClipboardBlockItem.PAGES));
        assertEquals(List.of("Gears"), CodexContents.get(onLectern, 0).get(ClipboardBlockItem.PAGES));
    }
}
