/*
 * Exercises a codex on a lectern shared by several readers: opening it there, taking books as two
 * players, the new contents sent to each reader, the screen closing out of reach, lifting the
 * codex off by sneaking with an empty hand, and a reader forgotten after logging out. Before each
 * test a lectern is set at 0,64,0, and the player, standing beside it with a codex of First,
 * Second and Third, uses it on the lectern, with ticks so the client sees each step.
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
import com.callatro.endercodex.network.LecternCodexContents;
import com.callatro.endercodex.network.TakeStoredBook;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LecternBlock;
import net.minecraft.world.level.block.entity.LecternBlockEntity;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LecternCodexTest {
    private final Play play = new Play();
    private final BlockPos pos = new BlockPos(0, 64, 0);

    @BeforeEach
    void placeTheCodexOnALectern() {
        // Flag 3 updates neighbours and sends the change to clients.
        play.serverLevel.setBlock(pos, Blocks.LECTERN.defaultBlockState(), 3);
        play.moveTo(0.5, 64, 2.5);
        play.serverPlayer.setItemInHand(InteractionHand.MAIN_HAND,
                codex(written("First", true), written("Second", true), written("Third", true)));
        play.tick();
        play.useOn(pos);
        play.tick();
    }

    private LecternBlockEntity lectern(boolean onClient) {
        return (LecternBlockEntity) (onClient ? play.minecraft.level : play.serverLevel).getBlockEntity(pos);
    }

    /**
     * Yields 1 if the reader holds any stack named title and 0 otherwise; it does not count
     * copies.
     */
    private static int count(ServerPlayer reader, String title) {
        return reader.getInventory().contains(stack -> stack.getHoverName().getString().equals(title)) ? 1 : 0;
    }

    @Test
    void readersTakeTheBooksTheySawAndAreSentTheNewContents() {
        assertTrue(play.minecraft.player.getMainHandItem().isEmpty());
        assertTrue(play.minecraft.level.getBlockState(pos).getValue(LecternBlock.HAS_BOOK));
        assertInstanceOf(EnderCodexItem.class, lectern(true).getBook().getItem());
        // The client's lectern holds the codex with no entries while the server's keeps all three,
        // so readers learn the contents from LecternCodexContents payloads.
        assertEquals(0, CodexContents.count(lectern(true).getBook()));

        ServerPlayer other = play.join("Other");
        other.moveTo(0.5, 64, -1.5);
        play.useOn(other, pos);
        play.useOn(pos);
        play.tick();
        assertInstanceOf(CodexScreen.class, play.minecraft.screen);
        play.rest();
        assertTrue(play.shows("First") && play.shows("Third"));

        LecternCodexContents sent = (LecternCodexContents) other.connection.kept.getLast();
        // The other reader takes entry 0, First, with the version it was last sent, while the
        // player takes Third from the screen. After a tick only Second is left, now at index 0 of
        // the other reader's latest payload, and the player's screen shows it.
        play.receive(other, new TakeStoredBook(new CodexSource.OnLectern(pos, sent.version()), 0));
        play.take("Third");
        play.tick();
        assertEquals(1, count(other, "First"));
        assertEquals(1, count(play.serverPlayer, "Third"));
        assertEquals(1, CodexContents.count(lectern(false).getBook()));
        sent = (LecternCodexContents) other.connection.kept.getLast();
        assertEquals("Second", CodexContents.get(sent.codex(), 0).getHoverName().getString());
        assertTrue(play.rest() != null && play.shows("Second") && !play.shows("First"));
    }

    @Test
    void outOfReachNothingIsReadAndTheScreenCloses() {
        play.useOn(pos);
        play.tick();
        // Twenty blocks away, one tick closes the screen, and using the lectern from there opens
        // nothing.
        play.moveTo(20.5, 64, 0.5);
        play.tick();
        assertNull(play.minecraft.screen);
        play.useOn(pos);
        play.tick();
        assertNull(play.minecraft.screen);
    }

    @Test
    void sneakingWithAnEmptyHandTakesTheCodexOff() {
        play.sneak(true);
        // Holding stone while sneaking leaves the codex on the lectern; only an empty hand lifts
        // it, clearing the lectern on both sides and putting the three-book codex in the hand.
        play.serverPlayer.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.STONE));
        play.tick();
        play.useOn(pos);
        assertInstanceOf(EnderCodexItem.class, lectern(false).getBook().getItem());

        play.serverPlayer.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        play.tick();
        play.useOn(pos);
        play.tick();
        assertTrue(lectern(false).getBook().isEmpty() && lectern(true).getBook().isEmpty());
        assertTrue(!play.minecraft.level.getBlockState(pos).getValue(LecternBlock.HAS_BOOK));
        assertEquals(3, CodexContents.count(play.minecraft.player.getMainHandItem()));
    }

    @Test
    void aPlayerWhoLogsOutIsForgotten() {
        ServerPlayer other = play.join("Other");
        other.moveTo(0.5, 64, -1.5);
        play.useOn(other, pos);
        play.logOut(other);
        ServerPlayer back = play.join("Other");
        back.moveTo(0.5, 64, -1.5);
        play.useOn(pos);
        play.tick();
        play.rest();
        play.take("First");
        play.tick();
        // The rejoined player's new connection is sent nothing when the player takes First, so the
        // logged-out reader was dropped.
        assertTrue(back.connection.kept.isEmpty());
    }
}
