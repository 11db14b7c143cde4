/*
 * Game tests that drive the codex inside a running server level, covering which items it accepts,
 * how copies merge, its capacity limit, right-click insertion, and taking, writing, signing and
 * using stored books. Each test builds a fresh codex stack, acts on it through CodexContents,
 * StoredBooks or LecternCodex, and checks the result with the helper's assertions before calling
 * succeed. Tests that need a real server player get a fake one from serverPlayer or readerAt;
 * simpler ones use the helper's mock player. The lectern tests place a lectern holding the codex
 * at a fixed spot in the empty template, then read from it as several players at once.
 */
package com.callatro.endercodex.gametest;

import com.callatro.endercodex.EnderCodex;
import com.callatro.endercodex.Registration;
import com.callatro.endercodex.codex.Books;
import com.callatro.endercodex.codex.CodexContents;
import com.callatro.endercodex.codex.CodexSource;
import com.callatro.endercodex.codex.EnderCodexItem;
import com.callatro.endercodex.codex.LecternCodex;
import com.callatro.endercodex.codex.StoredBooks;
import com.callatro.endercodex.config.EnderCodexConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.serialization.JsonOps;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.RegistryOps;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.Filterable;
import net.minecraft.server.network.FilteredText;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WritableBookContent;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LecternBlock;
import net.minecraft.world.level.block.entity.LecternBlockEntity;
import net.neoforged.neoforge.common.util.FakePlayerFactory;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

/**
 * In-world checks of the codex, run in a real server.
 */
@GameTestHolder(EnderCodex.MOD_ID)
@PrefixGameTestTemplate(false)
public class EnderCodexGameTests {

    /**
     * Template name shared by every test here. Because the class turns off template prefixing, it
     * is looked up as written rather than with the class name in front.
     */
    private static final String EMPTY = "empty_3x3x3";

    /**
     * A fixed id, so each call to serverPlayer asks the factory for the same profile rather than a
     * new player per test.
     */
    private static final UUID TESTER_ID =
            UUID.fromString("6c0dec5e-0000-4000-8000-000000000001");

    /**
     * Returns a fake server player for tests whose calls need a ServerPlayer rather than a plain
     * Player, such as writing, signing and using stored books.
     */
    private static ServerPlayer serverPlayer(GameTestHelper helper) {
        ServerPlayer player = FakePlayerFactory.get(
                helper.getLevel(), new GameProfile(TESTER_ID, "codex_tester"));
        // Start each test with an empty inventory.
        player.getInventory().clearContent();
        return player;
    }

    /**
     * A new, empty codex stack; each call gives a separate stack, so tests never share contents.
     */
    private static ItemStack codex() {
        return new ItemStack(Registration.ENDER_CODEX.get());
    }

    /**
     * Builds a one-page written book with the given title, author "Tester" and generation 0.
     * Passing resolved as false gives a book whose content has not been resolved yet, which the
     * use tests rely on to see whether using it stored a resolved copy.
     */
    private static ItemStack writtenBook(String title, boolean resolved) {
        ItemStack book = new ItemStack(Items.WRITTEN_BOOK);
        book.set(DataComponents.WRITTEN_BOOK_CONTENT, new WrittenBookContent(
                Filterable.passThrough(title),
                "Tester",
                0,
                List.of(Filterable.passThrough(Component.literal("Page one"))),
                resolved));
        return book;
    }

    // --- item behaviour ---

    /** Only books go in. */
    @GameTest(template = EMPTY)
    public static void holdsOnlyBooks(GameTestHelper helper) {
        // A book and quill and a written book are the holdable kinds; a blank book, an enchanted
        // book and a codex itself are all refused.
        helper.assertTrue(Books.canHold(new ItemStack(Items.WRITABLE_BOOK)), "Book and quill should fit");
        helper.assertTrue(Books.canHold(writtenBook("A", true)), "Written book should fit");
        helper.assertFalse(Books.canHold(new ItemStack(Items.BOOK)), "Plain book shouldn't fit");
        helper.assertFalse(Books.canHold(new ItemStack(Items.ENCHANTED_BOOK)), "Enchanted book shouldn't fit");
        helper.assertFalse(Books.canHold(codex()), "A codex shouldn't fit in a codex");
        helper.succeed();
    }

    /** Identical copies share one entry. */
    @GameTest(template = EMPTY)
    public static void identicalCopiesShareAnEntry(GameTestHelper helper) {
        ItemStack codex = codex();
        // Two identical books in one stack, so a single insert has to take more than one item.
        ItemStack copies = writtenBook("Copies", true).copyWithCount(2);

        // insert reports how many items it took and shrinks the given stack by that many.
        helper.assertTrue(CodexContents.insert(codex, copies, null) == 2, "Both copies should go in");
        helper.assertTrue(copies.isEmpty(), "Inserted stack should be used up");

        // A third copy of "Copies" sent separately should merge with the first entry, while
        // "Other" makes a second one: 2 + 1 = 3 in the first entry and 2 entries in all. The first
        // entry is "Copies" because it went in first.
        CodexContents.insert(codex, writtenBook("Copies", true), null);
        CodexContents.insert(codex, writtenBook("Other", true), null);

        List<ItemStack> books = CodexContents.books(codex);
        helper.assertTrue(books.size() == 2, "Expected 2 entries, got " + books.size());
        helper.assertTrue(books.getFirst().getCount() == 3, "Expected the copies merged into 3");
        helper.succeed();
    }

    /** A codex at capacity takes nothing more and leaves the rejected book alone. */
    @GameTest(template = EMPTY)
    public static void capacityLimitsEntries(GameTestHelper helper) {
        ItemStack codex = codex();
        // Read from config, so the loop's length follows whatever capacity the server is set to.
        int capacity = EnderCodexConfig.capacity();

        for (int i = 0; i < capacity; i++) {
            helper.assertTrue(CodexContents.insert(codex, new ItemStack(Items.WRITABLE_BOOK), null) == 1,
                    "Book " + i + " should fit");
        }
        ItemStack extra = new ItemStack(Items.WRITABLE_BOOK);
        // Once the limit is reached, insert returns 0 and must leave the offered stack's count as
        // it was.
        helper.assertTrue(CodexContents.insert(codex, extra, null) == 0, "A full codex should take nothing");
        helper.assertFalse(extra.isEmpty(), "The rejected book should be untouched");
        helper.succeed();
    }

    // --- right-click places a book ---

    @GameTest(template = EMPTY)
    public static void rightClickBookOntoCodex(GameTestHelper helper) {
        Player player = helper.makeMockPlayer(GameType.SURVIVAL);
        ItemStack codex = codex();
        // Wraps the codex in a one-slot container so the click hook gets a real slot to act on.
        Slot slot = new Slot(new SimpleContainer(codex), 0, 0, 0);

        ItemStack carried = new ItemStack(Items.WRITABLE_BOOK);
        // SECONDARY is the right click; the carried book is the stack held on the cursor. A true
        // result means the codex handled the click itself.
        boolean handled = codex.getItem().overrideOtherStackedOnMe(
                codex, carried, slot, ClickAction.SECONDARY, player, SlotAccess.NULL);

        helper.assertTrue(handled, "Right-clicking a book onto the codex should be handled");
        helper.assertTrue(carried.isEmpty(), "The carried book should be in the codex");
        helper.assertTrue(CodexContents.count(codex) == 1, "The codex should hold 1 book");

        // Non-books fall through to vanilla handling.
        ItemStack stone = new ItemStack(Items.STONE);
        // For stone the hook must return false so the normal slot click logic runs instead.
        helper.assertFalse(codex.getItem().overrideOtherStackedOnMe(
                        codex, stone, slot, ClickAction.SECONDARY, player, SlotAccess.NULL),
                "Non-books should get vanilla click handling");
        helper.succeed();
    }

    // --- take / edit / sign / use ---

    @GameTest(template = EMPTY)
    public static void takeReturnsBookToInventory(GameTestHelper helper) {
        Player player = helper.makeMockPlayer(GameType.SURVIVAL);
        ItemStack codex = codex();
        CodexContents.insert(codex, writtenBook("Keep", true), null);
        // The codex must be in the main hand, because CodexSource.Held finds it by hand.
        player.setItemInHand(InteractionHand.MAIN_HAND, codex);

        // Takes the entry at index 0 and gives it to the player's inventory, removing it from the
        // codex.
        StoredBooks.take(player, new CodexSource.Held(InteractionHand.MAIN_HAND), 0);

        helper.assertTrue(CodexContents.count(codex) == 0, "The codex should be empty");
        helper.assertTrue(
                player.getInventory().contains(stack -> stack.is(Items.WRITTEN_BOOK)),
                "The book should be in the inventory");
        helper.succeed();
    }

    /** Editing writes back in place, and signing puts the signed book back. */
    @GameTest(template = EMPTY)
    public static void editAndSignStoredBook(GameTestHelper helper) {
        ServerPlayer player = serverPlayer(helper);
        ItemStack codex = codex();
        CodexContents.insert(codex, new ItemStack(Items.WRITABLE_BOOK), null);
        player.setItemInHand(InteractionHand.MAIN_HAND, codex);

        // Writing replaces the pages of the stored book and quill at index 0; the test then reads
        // them back from the codex, not from the player.
        StoredBooks.write(player, new CodexSource.Held(InteractionHand.MAIN_HAND), 0,
                List.of(FilteredText.passThrough("Hello")));

        WritableBookContent written = CodexContents.get(codex, 0).get(DataComponents.WRITABLE_BOOK_CONTENT);
        helper.assertTrue(written != null && written.pages().getFirst().raw().equals("Hello"),
                "The page should be saved in the codex");

        // Signing with a title and pages turns entry 0 into a written book within the codex, so
        // index 0 must now hold a written book with that title.
        StoredBooks.sign(player, new CodexSource.Held(InteractionHand.MAIN_HAND), 0,
                FilteredText.passThrough("Journal"), List.of(FilteredText.passThrough("Hello")));

        ItemStack signed = CodexContents.get(codex, 0);
        WrittenBookContent content = signed.get(DataComponents.WRITTEN_BOOK_CONTENT);
        helper.assertTrue(signed.is(Items.WRITTEN_BOOK) && content != null
                        && content.title().raw().equals("Journal"),
                "The signed book should replace the book and quill in the codex");
        helper.succeed();
    }

    /**
     * Using a stored book resolves it, stores the result back in the codex and
     * leaves the codex in hand.
     */
    @GameTest(template = EMPTY)
    public static void usingStoredBookWritesItBack(GameTestHelper helper) {
        ServerPlayer player = serverPlayer(helper);
        ItemStack codex = codex();
        CodexContents.insert(codex, writtenBook("Unresolved", false), null);
        player.setItemInHand(InteractionHand.MAIN_HAND, codex);

        // Using entry 0 resolves the book's content. The codex must then be the very same stack in
        // hand, checked by identity below, with the resolved copy stored at index 0.
        StoredBooks.use(player, new CodexSource.Held(InteractionHand.MAIN_HAND), 0);

        helper.assertTrue(player.getMainHandItem() == codex, "The codex should be back in hand");
        WrittenBookContent content = CodexContents.get(codex, 0).get(DataComponents.WRITTEN_BOOK_CONTENT);
        helper.assertTrue(content != null && content.resolved(),
                "Using the book should resolve it and store the result");
        helper.succeed();
    }

    // --- modded books ---

    /**
     * Book items from other mods, parsed against the game's registries. Those
     * whose mod isn't loaded are skipped and logged.
     */
    private static final List<String> MODDED_BOOKS = List.of(
            "{\"id\": \"patchouli:guide_book\", \"components\": {\"patchouli:book\": \"naturesaura:book\"}}",
            "{\"id\": \"occultism:dictionary_of_spirits\"}",
            "{\"id\": \"immersiveengineering:manual\"}",
            "{\"id\": \"mahoutsukai:guidebook\"}",
            "{\"id\": \"ae2:guide\"}",
            "{\"id\": \"hexerei:book_of_shadows\"}",
            "{\"id\": \"fermented:big_book_of_brewing\"}"
    );

    @GameTest(template = EMPTY)
    public static void trialModdedBooks(GameTestHelper helper) {
        ServerPlayer player = serverPlayer(helper);
        // RegistryOps lets the codec look up item ids and component types in this level's
        // registries, so an id from a mod that isn't present makes parse fail.
        RegistryOps<JsonElement> ops = RegistryOps.create(JsonOps.INSTANCE, helper.getLevel().registryAccess());

        for (String json : MODDED_BOOKS) {
            // result() is empty when parsing fails, which is how missing mods are told apart from
            // present ones.
            Optional<ItemStack> parsed = ItemStack.CODEC.parse(ops, JsonParser.parseString(json)).result();
            if (parsed.isEmpty()) {
                // Not installed (or its json no longer parses): not this run's concern.
                EnderCodex.LOGGER.info("Book trial: skipped {} (not loaded)", json);
                continue;
            }

            ItemStack book = parsed.get();
            // Registry id plus display name, used to label assertion messages and log lines.
            String name = BuiltInRegistries.ITEM.getKey(book.getItem()) + " (" + book.getHoverName().getString() + ")";

            // Every parsed entry is a book from another mod, and each must pass canHold.
            helper.assertTrue(Books.canHold(book), name + " should fit in a codex");
            ItemStack codex = codex();
            // A copy goes in so the parsed stack keeps its item for the check after use. The
            // player is passed here, while the earlier tests pass null.
            CodexContents.insert(codex, book.copy(), player);
            player.setItemInHand(InteractionHand.MAIN_HAND, codex);

            // Runs the book's own use behaviour from the codex; the test only checks that the
            // codex and the same kind of item survive it.
            StoredBooks.use(player, new CodexSource.Held(InteractionHand.MAIN_HAND), 0);

            helper.assertTrue(player.getMainHandItem() == codex, name + ": the codex should be back in hand");
            helper.assertTrue(CodexContents.get(codex, 0).is(book.getItem()), name + ": the book should still be in the codex");
            EnderCodex.LOGGER.info("Book trial: {} went in and was used from the codex", name);
        }
        helper.succeed();
    }

    // --- lectern: the shared book ---

    private static BlockPos lecternWith(GameTestHelper helper, ItemStack codex) {
        // setBlock takes coordinates relative to the test structure, while the block entity lookup
        // needs the absolute position, so both forms are kept.
        BlockPos pos = helper.absolutePos(new BlockPos(1, 1, 1));
        helper.setBlock(new BlockPos(1, 1, 1), Blocks.LECTERN);
        // The lectern was placed on the line above, so its block entity is expected here.
        LecternBlockEntity lectern = (LecternBlockEntity) helper.getLevel().getBlockEntity(pos);
        lectern.setBook(codex);
        // Update the lectern's block state to show it holds a book.
        LecternBlock.resetBookState(null, helper.getLevel(), pos,
                helper.getLevel().getBlockState(pos), true);
        return pos;
    }

    private static ServerPlayer readerAt(GameTestHelper helper, BlockPos pos, String name) {
        // An id derived from the name gives each distinct name its own fake player, so
        // "codex_reader" and "codex_other" act as separate players.
        ServerPlayer player = FakePlayerFactory.get(helper.getLevel(), new GameProfile(UUID.nameUUIDFromBytes(
                name.getBytes()), name));
        player.getInventory().clearContent();
        // Centred on the block in x, one and a half blocks out in z from its corner, so a reader
        // at the lectern's own position stands next to it.
        player.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 1.5);
        return player;
    }

    /**
     * Everyone sees the same book: what one player takes off it is gone for
     * the next one, a take finds the book the reader saw rather than whatever
     * now sits at an index, and a player far from the lectern can't read it.
     */
    @GameTest(template = EMPTY)
    public static void lecternCodexIsReadAndTakenFrom(GameTestHelper helper) {
        ItemStack codex = codex();
        CodexContents.insert(codex, writtenBook("First", true), null);
        CodexContents.insert(codex, writtenBook("Second", true), null);
        BlockPos pos = lecternWith(helper, codex);

        ServerPlayer reader = readerAt(helper, pos, "codex_reader");
        ServerPlayer other = readerAt(helper, pos, "codex_other");

        // A negative result means the player could not open the codex; any other value is kept
        // with the position in OnLectern to tie later takes to what that player saw.
        int readerCopy = LecternCodex.open(reader, pos);
        int otherCopy = LecternCodex.open(other, pos);
        helper.assertTrue(readerCopy >= 0 && otherCopy >= 0,
                "Both players should be able to open the codex on the lectern");

        // Kept so that the reader's later takes use the view from their own open, not a fresh one.
        CodexSource asReaderSaw = new CodexSource.OnLectern(pos, readerCopy);

        // The other player takes the first book.
        StoredBooks.take(other, new CodexSource.OnLectern(pos, otherCopy), 0);
        // The other player removes "First" before the reader acts, so the reader's index 0 now
        // refers to a book that is gone.
        helper.assertTrue(other.getInventory().contains(stack -> stack.getHoverName().getString().equals("First")),
                "The other player takes First");

        // The reader saw First at 0; it is gone, so they take nothing rather
        // than Second, which now sits at 0.
        StoredBooks.take(reader, asReaderSaw, 0);
        // The reader's take at index 0 must yield nothing even though "Second" now sits at index
        // 0.
        helper.assertTrue(reader.getInventory().isEmpty(),
                "First is gone, so the reader takes nothing (not Second, now at 0)");

        // Second, which the reader saw at 1, is still found.
        StoredBooks.take(reader, asReaderSaw, 1);
        helper.assertTrue(reader.getInventory().contains(stack -> stack.getHoverName().getString().equals("Second")),
                "The reader should get the book they saw, wherever it is now");
        // After both takes the lectern's shared codex is empty, as seen through the reader's
        // source.
        helper.assertTrue(CodexContents.count(asReaderSaw.codex(reader)) == 0,
                "The lectern's codex should be empty");

        // Out of reach means no book to read.
        ServerPlayer far = readerAt(helper, pos.offset(20, 0, 0), "codex_far");
        // Twenty blocks along x from the lectern puts this player out of reach, so the source
        // yields no codex and open returns a negative value.
        helper.assertTrue(asReaderSaw.codex(far).isEmpty() && LecternCodex.open(far, pos) < 0,
                "A codex out of reach can't be read");
        helper.succeed();
    }

    /**
     * Using a book from the codex on a lectern leaves the reader's hand as it
     * was and stores the result in the lectern's codex.
     */
    @GameTest(template = EMPTY)
    public static void lecternCodexUsesBooksWithoutTouchingTheHand(GameTestHelper helper) {
        ItemStack codex = codex();
        CodexContents.insert(codex, writtenBook("Unresolved", false), null);
        BlockPos pos = lecternWith(helper, codex);
        ServerPlayer reader = readerAt(helper, pos, "codex_user");

        ItemStack stone = new ItemStack(Items.STONE);
        reader.setItemInHand(InteractionHand.MAIN_HAND, stone);
        // The open result goes straight into the source; the stone in hand is there to show that
        // using a lectern book does not swap the reader's held item.
        StoredBooks.use(reader, new CodexSource.OnLectern(pos, LecternCodex.open(reader, pos)), 0);

        // An identity check: the same stone stack must be in hand, not a copy.
        helper.assertTrue(reader.getMainHandItem() == stone,
                "What the reader held should be back in hand");
        // The lectern holds the same codex stack the test created, so reading it here shows the
        // resolved book went back into the lectern's codex.
        WrittenBookContent content = CodexContents.get(codex, 0).get(DataComponents.WRITTEN_BOOK_CONTENT);
        helper.assertTrue(content != null && content.resolved(),
                "Using the book should store the result in the lectern's codex");
        helper.succeed();
    }

    /**
     * Clients are told a codex is on the lectern, but not what it holds.
     */
    @GameTest(template = EMPTY)
    public static void lecternSendsABareCodex(GameTestHelper helper) {
        ItemStack codex = codex();
        CodexContents.insert(codex, writtenBook("Private", true), null);
        BlockPos pos = lecternWith(helper, codex);

        RegistryAccess registries = helper.getLevel().registryAccess();
        // The update tag is the block entity data sent to clients; its "Book" entry is what they
        // would see on the lectern.
        CompoundTag tag = helper.getLevel().getBlockEntity(pos).getUpdateTag(registries);
        // parseOptional gives an empty stack if "Book" is absent, which would fail the codex check
        // below.
        ItemStack sent = ItemStack.parseOptional(registries, tag.getCompound("Book"));

        helper.assertTrue(sent.getItem() instanceof EnderCodexItem,
                "Clients should be told a codex is on the lectern");
        // The sent codex keeps its item but must show no contents, so the stored "Private" book is
        // not sent.
        helper.assertTrue(CodexContents.count(sent) == 0, "But not what's in it");
        // A non-null packet means the lectern sends block entity updates to clients at all.
        helper.assertTrue(helper.getLevel().getBlockEntity(pos).getUpdatePacket() != null,
                "The lectern should send updates");
        helper.succeed();
    }
}
