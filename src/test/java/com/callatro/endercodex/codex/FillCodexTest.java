/*
 * Checks how books get into a codex and how many fit: the item registered in the tools tab with a
 * stack size of one, filling by inventory clicks, the entry limit and partial moves at that limit,
 * the capacity taken from the common config and clamped, and identical copies merged into one
 * entry of up to 16 before a new entry starts.
 */
package com.callatro.endercodex.codex;

import static com.callatro.endercodex.Play.codex;
import static com.callatro.endercodex.Play.written;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.callatro.endercodex.EnderCodex;
import com.callatro.endercodex.Play;
import com.callatro.endercodex.Registration;

import com.callatro.endercodex.config.EnderCodexConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.fml.loading.ModLoader;

import org.junit.jupiter.api.Test;

class FillCodexTest {
    private final Play play = new Play();
    private final Inventory inventory = play.serverPlayer.getInventory();

    @Test
    void loadRegistersTheCodexInTheToolsTab() {
        Item codex = BuiltInRegistries.ITEM.get(EnderCodex.resourceLocation("ender_codex"));
        assertTrue(codex instanceof EnderCodexItem);
        assertEquals(1, codex.getDefaultMaxStackSize());
        assertTrue(BuiltInRegistries.CREATIVE_MODE_TAB.get(CreativeModeTabs.TOOLS_AND_UTILITIES.location())
                .getDisplayItems().stream().anyMatch(stack -> stack.is(codex)));
        // The ingredients tab is expected to list nothing, so the codex is not also put there.
        assertTrue(BuiltInRegistries.CREATIVE_MODE_TAB.get(CreativeModeTabs.INGREDIENTS.location())
                .getDisplayItems().isEmpty());
    }

    @Test
    void booksClickedOntoTheCodexOrUnderItGoIn() {
        inventory.setItem(0, codex());
        inventory.setItem(1, written("Same", false));
        inventory.setItem(2, written("Same", false));
        inventory.setItem(3, new ItemStack(Items.WRITABLE_BOOK));
        play.tick();

        // Each Same book is picked up and right-clicked onto the codex; then the codex is picked
        // up and right-clicked onto the book and quill, which pulls that book in from below.
        play.click(1, ClickAction.PRIMARY);
        play.click(0, ClickAction.SECONDARY);
        play.click(2, ClickAction.PRIMARY);
        play.click(0, ClickAction.SECONDARY);
        play.click(0, ClickAction.PRIMARY);
        play.click(3, ClickAction.SECONDARY);
        play.tick();

        ItemStack held = play.carried(true);
        // Three books make two entries: both Same copies share entry 0 with a count of 2 and come
        // out resolved though they went in unresolved. The tooltip counts entries, hence 2 of 64.
        assertEquals(2, CodexContents.count(held));
        assertEquals(2, CodexContents.get(held, 0).getCount());
        assertTrue(CodexContents.get(held, 0).get(DataComponents.WRITTEN_BOOK_CONTENT).resolved());
        assertTrue(CodexContents.get(held, 1).is(Items.WRITABLE_BOOK));
        assertTrue(inventory.getItem(3).isEmpty());
        assertTrue(ItemStack.matches(held, play.carried(false)));
        assertEquals("Holds 2 of 64 books", held.getTooltipLines(Item.TooltipContext.EMPTY, play.serverPlayer,
                TooltipFlag.NORMAL).get(1).getString());
    }

    @Test
    void stoneAndBooksPastCapacityStayPutAndOnlyWhatFitsLeavesTheSlot() {
        // The codex starts full: entry 0 holds 14 copies of Copy and 63 books and quill fill the
        // rest, 64 entries in all.
        ItemStack[] books = Collections.nCopies(64, new ItemStack(Items.WRITABLE_BOOK)).toArray(ItemStack[]::new);
        books[0] = written("Copy", true).copyWithCount(14);
        inventory.setItem(0, codex(books));
        inventory.setItem(1, new ItemStack(Items.STONE));
        inventory.setItem(2, written("Extra", true));
        inventory.setItem(3, written("Copy", true).copyWithCount(5));
        // Stone right-clicked onto the codex stays on the cursor; it is then put back, and the
        // codex is picked up.
        play.click(1, ClickAction.PRIMARY);
        play.click(0, ClickAction.SECONDARY);
        assertTrue(play.carried(true).is(Items.STONE));
        play.click(1, ClickAction.PRIMARY);
        play.click(0, ClickAction.PRIMARY);
        // Extra would need a new entry, so it stays in its slot; of the 5 copies only 2 fit,
        // filling entry 0 from 14 to 16 and leaving 3.
        play.click(2, ClickAction.SECONDARY);
        assertTrue(inventory.getItem(2).is(Items.WRITTEN_BOOK));
        play.click(3, ClickAction.SECONDARY);
        assertEquals(3, inventory.getItem(3).getCount());
        assertEquals(16, CodexContents.get(play.carried(true), 0).getCount());
        assertEquals(64, CodexContents.count(play.carried(true)));
    }

    @Test
    void capacityComesFromTheCommonConfigWithinItsRange() throws Exception {
        Path file = Path.of("config", "ender_codex-common.toml");
        Files.createDirectories(file.getParent());
        try {
            Files.writeString(file, "[codex]\ncapacity = 3\n");
            ModLoader.reloadConfigs();
            ItemStack codex = codex();
            // Four distinct titles at a capacity of 3 leave 3 entries; a capacity of 999 reads
            // back as 64, the top of the range.
            for (int i = 0; i < 4; i++) {
                CodexContents.insert(codex, written("Book " + i, true), null);
            }
            assertEquals(3, CodexContents.count(codex));
            Files.writeString(file, "[codex]\ncapacity = 999\n");
            ModLoader.reloadConfigs();
            assertEquals(64, EnderCodexConfig.capacity());
        } finally {
            Files.delete(file);
            ModLoader.reloadConfigs();
        }
    }

    @Test
    void identicalCopiesFillTheirEntryBeforeANewOne() {
        ItemStack codex = codex(written("Copy", true).copyWithCount(15));
        ItemStack copies = written("Copy", true).copyWithCount(3);
        // insert returns how many copies moved: 1 tops entry 0 up from 15 to 16 and the other 2
        // start entry 1, so the result is 3.
        assertEquals(3, CodexContents.insert(codex, copies, null));
        assertEquals(16, CodexContents.get(codex, 0).getCount());
        assertEquals(2, CodexContents.get(codex, 1).getCount());
    }
}
