/*
 * Shows the stored books of an Ender Codex as an open two-page spread and lets the player open,
 * use or take them. The layout is plain arithmetic: pageCount, firstIndex, pageOf and rowY map a
 * book index to a page, a spread (two pages) and a y position, and the page renderers and the
 * ribbon all share those maps. Each render pass rebuilds the hotspots list and the tooltip fields,
 * and mouseClicked hit-tests that list, so a click only acts on what the last frame drew. A page
 * turn sets turnFrom and turnStart; render then derives the turn progress from the clock, draws
 * the still pages, the sliding ribbon and the folding leaf, and clears turnFrom once the turn is
 * done.
 */
package com.callatro.endercodex.client;

import com.callatro.endercodex.codex.CodexContents;
import com.callatro.endercodex.codex.CodexSource;
import com.callatro.endercodex.codex.EnderCodexItem;
import com.callatro.endercodex.codex.StoredBooks;
import com.callatro.endercodex.config.EnderCodexConfig;
import com.callatro.endercodex.network.TakeStoredBook;
import com.callatro.endercodex.network.UseStoredBook;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The Ender Codex as an open book: a frontispiece and the contents on the
 * first spread, rows of the stored books after that. The spread art is drawn
 * behind; text, the eye, the gauge, motes, the ribbon and the stored items are
 * rendered on top.
 */
public class CodexScreen extends Screen {

    /**
     * The contents page holds five rows because its heading and divider take the top LIST_TOP
     * pixels; every later page holds seven rows of ROW_HEIGHT, 140 pixels in all.
     */
    private static final int FIRST_ROWS = 5;
    private static final int ROWS = 7;          // per following page
    private static final int ROW_HEIGHT = 20;
    private static final int LIST_TOP = 25;     // first row under the divider rule

    /**
     * Animation lengths in milliseconds, all measured against Util.getMillis rather than game
     * ticks or partial ticks.
     */
    private static final long OPEN_MS = 260L;
    private static final long TURN_MS = 340L;
    private static final long FLASH_MS = 800L;
    private static final long BLINK_MS = 180L;
    /**
     * A cursor position far outside any page, about minus a billion, so every hovered test fails
     * and no hotspot is added while the book is opening or turning.
     */
    private static final int NO_MOUSE = -1 << 30;
    private static final FormattedText ELLIPSIS = FormattedText.of("…");

    /** The most recently opened book, remembered for the session. */
    private static ItemStack lastRead = ItemStack.EMPTY;

    /**
     * Supplies the codex stack on demand; the screen keeps no stack of its own, so each frame
     * reads the current contents.
     */
    private final CodexSource source;
    /**
     * The spread at rest, or the destination while a turn runs; spread n shows pages 2n and 2n+1.
     */
    private int spread;
    private int bookX;
    private int bookY;

    private PageArrow backArrow;
    private PageArrow nextArrow;

    private final RandomSource random = RandomSource.create();
    private final long openedAt = Util.getMillis();
    private long lastFrame = openedAt;

    /**
     * turnFrom is -1 when no turn is in flight and otherwise the spread being left; render clears
     * it once TURN_MS has passed. flashIndex is -1 or the book row to wash after a ribbon jump.
     */
    private int turnFrom = -1;
    private long turnStart;
    private int flashIndex = -1;
    private long flashStart;

    private final Motes motes = new Motes();
    /**
     * Fractional count of ambient motes owed; render adds 2.5 per second and spawns one for each
     * whole unit.
     */
    private float moteDue;

    /** Per-row hover intensity, eased both ways. */
    private final Map<Integer, Float> rowHover = new HashMap<>();

    /** Gauge fill, eased toward the live fraction. */
    private float gauge;

    /** Eye state: clamped pupil offset and the next blink deadline. */
    private float pupilX;
    private float pupilY;
    private long nextBlink;

    public static void open(CodexSource source) {
        Minecraft.getInstance().setScreen(new CodexScreen(source));
    }

    public CodexScreen(CodexSource source) {
        this(source, 0);
    }

    /** Opens at the given spread. */
    public CodexScreen(CodexSource source, int spread) {
        super(Component.translatable("item.ender_codex.ender_codex"));
        this.source = source;
        this.spread = spread;
        // The first blink comes 1.5 to 4.5 seconds after opening.
        this.nextBlink = openedAt + 1500 + random.nextInt(3000);
    }

    @Override
    protected void init() {
        // Centred horizontally; centred vertically too, but kept at least 10 pixels below the top
        // on short windows.
        bookX = (width - CodexArt.BOOK_W) / 2;
        bookY = Math.max(10, (height - CodexArt.BOOK_H) / 2);

        // Both arrows sit 156 pixels down and 14 pixels in from each side; both take their width
        // from ARROW_NEXT through the PageArrow constructor.
        backArrow = addRenderableWidget(new PageArrow(bookX + 14, bookY + 156, false));
        nextArrow = addRenderableWidget(
                new PageArrow(bookX + CodexArt.BOOK_W - 14 - CodexArt.ARROW_NEXT.w(), bookY + 156, true));
    }

    private ItemStack codex() {
        // Looked up on each call against the current player, so it reflects stack changes after a
        // take or from the server.
        return source.codex(minecraft.player);
    }

    private List<ItemStack> books() {
        return CodexContents.books(codex());
    }

    /**
     * Page 0 is the frontispiece and page 1 the contents with five rows; each further page adds
     * seven, which works out to 2 + (books + 1) / 7. 5 books give 2 pages, 6 give 3, 12 give 3
     * (indices 5 to 11 on page 2) and 13 give 4.
     */
    private static int pageCount(int books) {
        return 2 + (books + ROWS - FIRST_ROWS - 1) / ROWS;
    }

    /** Two pages per spread. */
    private static int spreads(int books) {
        // Rounds up: 2 pages make 1 spread, 3 or 4 make 2. The result is never below 1, since
        // pageCount is at least 2.
        return (pageCount(books) + 1) / 2;
    }

    private static int firstIndex(int page) {
        // Index of the first book on a page: 0 for pages 0 and 1, 5 for page 2, 12 for page 3.
        return page <= 1 ? 0 : FIRST_ROWS + (page - 2) * ROWS;
    }

    private static int rowsOn(int page) {
        // Page 0 holds no rows because the frontispiece fills it.
        return page == 0 ? 0 : page == 1 ? FIRST_ROWS : ROWS;
    }

    private static int pageOf(int index) {
        // Inverse of firstIndex: index 4 is on page 1, index 5 on page 2, index 12 on page 3.
        return index < FIRST_ROWS ? 1 : 2 + (index - FIRST_ROWS) / ROWS;
    }

    private int rowY(int index) {
        int page = pageOf(index);
        // Only page 1 is pushed down by LIST_TOP to clear the contents heading; later pages start
        // their rows at PAGE_Y. Index 6 lands one row down page 2, at bookY + PAGE_Y + 20.
        return bookY + CodexArt.PAGE_Y + (page == 1 ? LIST_TOP : 0)
                + (index - firstIndex(page)) * ROW_HEIGHT;
    }

    private static int pageX(int page) {
        // Even pages are the left half of a spread and odd pages the right.
        return page % 2 == 0 ? CodexArt.LEFT_X : CodexArt.RIGHT_X;
    }

    private void turn(int by) {
        turnTo(spread + by);
    }

    private void turnTo(int to) {
        // Clamped against the current book count, so turning past either end does nothing: no
        // sound and no motes.
        int target = Math.clamp(to, 0, spreads(books().size()) - 1);
        if (target == spread) return;
        turnFrom = spread;
        turnStart = Util.getMillis();
        spread = target;
        // Hover intensities are keyed by book index, so they are cleared to stop rows on the new
        // spread from inheriting the old spread's fade.
        rowHover.clear();
        play(SoundEvents.BOOK_PAGE_TURN, 1f, 1f);
        // A few motes at the spine.
        for (int i = 0; i < 5; i++) {
            // Mote positions are relative to the book's top-left: x within two pixels of the
            // spine, y from 17 to 163.
            motes.drift(CodexArt.SPINE + random.nextInt(5) - 2, 17 + random.nextInt(147), random);
        }
    }

    private void play(SoundEvent sound, float pitch, float volume) {
        minecraft.getSoundManager().play(SimpleSoundInstance.forUI(sound, pitch, volume));
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps a singleplayer world running while the codex is open.
        return false;
    }

    @Override
    public void tick() {
        // Close once the codex is no longer there.
        if (!(codex().getItem() instanceof EnderCodexItem)) onClose();
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Right and Page Down go forward, Left and Page Up go back, and Home goes to the first
        // spread; any other key falls through to Screen, which closes on Escape.
        return switch (keyCode) {
            case InputConstants.KEY_RIGHT, InputConstants.KEY_PAGEDOWN -> {
                turn(1);
                yield true;
            }
            case InputConstants.KEY_LEFT, InputConstants.KEY_PAGEUP -> {
                turn(-1);
                yield true;
            }
            case InputConstants.KEY_HOME -> {
                turnTo(0);
                yield true;
            }
            default -> super.keyPressed(keyCode, scanCode, modifiers);
        };
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Scrolling up turns back and scrolling down turns forward; the event is consumed even
        // when there is no vertical scroll.
        if (scrollY != 0) turn(scrollY > 0 ? -1 : 1);
        return true;
    }

    // ---- input ------------------------------------------------------------

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only the left button acts. The hotspots are the targets drawn in the last frame, and
        // none are added while opening or mid-turn, so rows and ribbon are not clickable then.
        if (button == 0) {
            // Topmost first: the take square overlays its row's far right.
            for (int i = hotspots.size() - 1; i >= 0; i--) {
                Hotspot spot = hotspots.get(i);
                if (mouseX >= spot.x && mouseX < spot.x + spot.w
                        && mouseY >= spot.y && mouseY < spot.y + spot.h) {
                    spot.click.run();
                    return true;
                }
            }
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    private void openBook(int index, ItemStack book) {
        // Kept as a copy, so later changes to the stored stack do not alter what the ribbon
        // matches; the ribbon then finds this book by item and components.
        lastRead = book.copy();
        // Hands the source and the current spread to CodexReturn before the screen changes; the
        // book view screen is also given the spread.
        CodexReturn.bookOpening(source, spread);
        if (book.is(Items.WRITTEN_BOOK)) {
            BookViewScreen.BookAccess access = BookViewScreen.BookAccess.fromItem(book);
            // fromItem can return null, and then the click does nothing and the codex stays open.
            if (access != null) {
                minecraft.setScreen(new CodexBookViewScreen(access, source, spread));
            }
        } else if (book.is(Items.WRITABLE_BOOK)) {
            // Writable books open for editing with the stamped source and the slot index.
            minecraft.setScreen(new CodexBookEditScreen(minecraft.player, book, source.stamped(), index));
        } else {
            // Any other item closes the screen, applies the use on the client through
            // StoredBooks.use, and sends the same index to the server as UseStoredBook.
            minecraft.setScreen(null);
            StoredBooks.use(minecraft.player, source, index);
            PacketDistributor.sendToServer(new UseStoredBook(source.stamped(), index));
        }
    }

    private void take(int index, int iconX, int iconY) {
        // The server is told the slot by index, so the index must match the list drawn this frame.
        PacketDistributor.sendToServer(new TakeStoredBook(source.stamped(), index));
        // A held codex is updated on the client right away.
        if (source instanceof CodexSource.Held) CodexContents.remove(codex(), index);
        play(SoundEvents.CHORUS_FRUIT_TELEPORT, 1.6f, 0.3f);
        play(SoundEvents.BOOK_PAGE_TURN, 1.2f, 1f);
        // The burst is centred on the icon's middle in book-local coordinates, matching the bookX
        // and bookY offset that motes.render applies.
        motes.burst(iconX + 8 - bookX, iconY + 8 - bookY, 18, random);
        // Indices shift after a removal, so stale hover values are dropped.
        rowHover.clear();
    }

    // ---- rendering --------------------------------------------------------

    @Override
    public void renderBackground(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The spread art is drawn in the background pass under the same rise transform that render
        // applies to the foreground, so both move together while opening.
        this.renderTransparentBackground(graphics);
        graphics.pose().pushPose();
        rise(graphics.pose());
        CodexArt.SPREAD.draw(graphics, bookX, bookY);
        graphics.pose().popPose();
    }

    /** Opening animation: the book rising and growing into place. */
    private void rise(PoseStack pose) {
        // t runs from 0 to 1 over OPEN_MS; after that no transform is pushed.
        float t = (Util.getMillis() - openedAt) / (float) OPEN_MS;
        if (t >= 1f) return;
        float c = 1.70158f; // easeOutBack
        // easeOutBack: back is 0 at t = 0 and 1 at t = 1 and overshoots past 1 in between, so the
        // scale goes from 0.9 to a little over 1 and settles at 1.
        float back = 1f + (c + 1) * (t - 1) * (t - 1) * (t - 1) + c * (t - 1) * (t - 1);
        float scale = 0.9f + 0.1f * back;
        // Scales about a point on the spine 90 pixels below the book's top, while the 10 * (1 - t)
        // offset lifts the book from 10 pixels low into place.
        float x = bookX + CodexArt.SPINE;
        float y = bookY + 90f;
        pose.translate(x, y + 10 * (1 - t), 0);
        pose.scale(scale, scale, 1);
        pose.translate(-x, -y, 0);
    }

    @Override
    public void render(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        long now = Util.getMillis();
        // Seconds since the last frame, capped at 0.1 so a stall does not make the eased values
        // jump.
        float dt = Math.min(0.1f, (now - lastFrame) / 1000f);
        lastFrame = now;

        List<ItemStack> books = books();
        int spreads = spreads(books.size());
        // The list can shrink while the screen is open, after a take for instance; the spread is
        // pulled back to the last one and any turn is dropped.
        if (spread >= spreads) {
            spread = spreads - 1;
            turnFrom = -1;
        }

        // Turn progress from 0 to 1; at or past 1 the turn is finished and turnFrom is cleared
        // this frame.
        float turn = turnFrom < 0 ? 1f : (now - turnStart) / (float) TURN_MS;
        if (turn >= 1f) turnFrom = -1;
        boolean opening = now - openedAt < OPEN_MS;
        // live is true only when the book rests after opening; it gates hover, the easing of hover
        // and gauge, tooltips and hotspots.
        boolean live = turnFrom < 0 && !opening;

        // The arrows are hidden while opening and at the first or last spread.
        backArrow.visible = !opening && spread > 0;
        nextArrow.visible = !opening && spread < spreads - 1;

        // Cleared every frame; the page and ribbon renderers below add back whatever is under the
        // cursor.
        hotspots.clear();
        tooltipBook = ItemStack.EMPTY;
        tooltipLine = null;

        // Draws renderBackground, with the spread art, and the arrow widgets.
        super.render(graphics, mouseX, mouseY, partialTick);

        graphics.pose().pushPose();
        // The foreground gets the same opening transform as the background.
        rise(graphics.pose());

        // Hover only counts while the spread rests steady.
        int mx = live ? mouseX : NO_MOUSE;
        int my = live ? mouseY : NO_MOUSE;

        // During a turn the still pages are the two the leaf has not yet covered or has just
        // uncovered: turning forward, the old spread's left page and the new spread's right page;
        // turning back, the other way round.
        if (turnFrom < 0) {
            renderPage(graphics, books, spread * 2, mx, my, live, dt);
            renderPage(graphics, books, spread * 2 + 1, mx, my, live, dt);
        } else {
            boolean forward = spread > turnFrom;
            renderPage(graphics, books, (forward ? turnFrom : spread) * 2, mx, my, false, dt);
            renderPage(graphics, books, (forward ? spread : turnFrom) * 2 + 1, mx, my, false, dt);
        }

        renderRibbon(graphics, books, mx, my);

        // The sliding ribbon is drawn both before and after the leaf, so a left-page ribbon can
        // sit beneath the leaf or above it.
        if (turnFrom >= 0) {
            renderSlidingRibbon(graphics, books, turn, true);
            renderLeaf(graphics, books, turn, dt);
            renderSlidingRibbon(graphics, books, turn, false);
        }

        // Ambient motes drifting over the book.
        moteDue += dt * 2.5f;
        // At 2.5 per second this spawns about one mote every 0.4 seconds, with x from 12 to 279
        // and y from 37 to 169 relative to the book.
        while (moteDue >= 1f) {
            motes.drift(12 + random.nextInt(268), 37 + random.nextInt(133), random);
            moteDue--;
        }
        motes.update(dt);
        // Pending batched draws are flushed before the motes are drawn at z 300.
        graphics.flush();
        graphics.pose().pushPose();
        graphics.pose().translate(0, 0, 300);
        motes.render(graphics, bookX, bookY);
        graphics.pose().popPose();

        graphics.pose().popPose();

        // A hovered book's item tooltip takes priority over the ribbon's text line.
        if (!tooltipBook.isEmpty()) {
            graphics.renderTooltip(font, tooltipBook, mouseX, mouseY);
        } else if (tooltipLine != null) {
            graphics.renderTooltip(font, tooltipLine, mouseX, mouseY);
        }
    }

    // ---- pages ------------------------------------------------------------

    private void renderPage(GuiGraphics graphics, List<ItemStack> books, int page,
                            int mouseX, int mouseY, boolean live, float dt) {
        if (page >= pageCount(books.size())) return; // past the last page: left blank
        int x = bookX + pageX(page);
        int y = bookY + CodexArt.PAGE_Y;

        if (page == 0) {
            renderFrontispiece(graphics, books.size(), x, y, mouseX, mouseY, live, dt);
            return;
        }
        if (page == 1) {
            // Page 1 carries the contents heading and rule above its first five rows, and a
            // paragraph notice when the codex is empty.
            centered(graphics, Component.translatable("ender_codex.screen.contents")
                            .withStyle(ChatFormatting.BOLD),
                    x + 57, y + 4, CodexArt.TITLE);
            rule(graphics, x, y + 15);
            if (books.isEmpty()) {
                paragraph(graphics, Component.translatable("ender_codex.screen.empty"),
                        x, y + LIST_TOP + 4, CodexArt.TEXT);
            }
        }

        int first = firstIndex(page);
        // Bounded by both the page's row count and the book count, so the last page may be only
        // partly filled.
        for (int index = first; index < Math.min(books.size(), first + rowsOn(page)); index++) {
            renderRow(graphics, books.get(index), index, x, rowY(index), mouseX, mouseY, live, dt);
        }

        // Page number centred on the page near the bottom of the book; page 0 returns earlier and
        // gets none.
        centered(graphics, Component.literal(String.valueOf(page)), x + 57, bookY + 160, CodexArt.FAINT);
    }

    private void renderFrontispiece(GuiGraphics graphics, int count, int x, int y,
                                    int mouseX, int mouseY, boolean live, float dt) {
        int centerX = x + 57;
        // title is the screen title passed to super in the constructor, drawn at one and a half
        // size.
        scaledCentered(graphics, title, centerX, y + 2, 1.5f, CodexArt.TITLE);
        rule(graphics, x, y + 17);

        renderEye(graphics, centerX, y + 48, mouseX, mouseY, live, dt);

        int capacity = EnderCodexConfig.capacity();
        centered(graphics, Component.translatable("ender_codex.screen.count", count, capacity),
                centerX, y + 76, CodexArt.TEXT);
        // Eases toward count / capacity clamped to [0, 1]: with 12 of 48 stored the target is
        // 0.25, and at 60 frames a second each frame closes about 5 percent of the gap. The gauge
        // holds still while opening or turning.
        if (live) gauge += (Mth.clamp(count / (float) capacity, 0, 1) - gauge) * Math.min(1f, dt * 3f);
        renderGauge(graphics, centerX - 40, y + 88);

        // The hint is wrapped to the page width and each line is centred, 9 pixels apart.
        List<FormattedCharSequence> lines = font.split(
                Component.translatable("ender_codex.screen.hint"), PAGE_WIDTH);
        for (int i = 0; i < lines.size(); i++) {
            graphics.drawString(font, lines.get(i), centerX - font.width(lines.get(i)) / 2,
                    y + 102 + i * 9, CodexArt.FAINT, false);
        }
    }

    /**
     * The eye: a breathing glow, the iris squashed shut during a blink, and the
     * pupil following the cursor.
     */
    private void renderEye(GuiGraphics graphics, int centerX, int centerY,
                           int mouseX, int mouseY, boolean live, float dt) {
        long now = Util.getMillis();
        if (live) {
            // The target offset points from the eye centre toward the cursor and grows by one
            // pixel per 14 of distance, capped at 5 pixels from 70 away. Within half a pixel it is
            // zero, which avoids dividing by zero.
            float dx = mouseX - centerX;
            float dy = mouseY - centerY;
            float distance = Mth.sqrt(dx * dx + dy * dy);
            float reach = Math.min(5f, distance / 14f);
            float follow = Math.min(1f, dt * 10f);
            float targetX = distance < 0.5f ? 0 : dx / distance * reach;
            float targetY = distance < 0.5f ? 0 : dy / distance * reach;
            // Each frame moves the pupil a dt * 10 share of the way to its target, capped at the
            // whole way.
            pupilX += (targetX - pupilX) * follow;
            pupilY += (targetY - pupilY) * follow;
        }
        // Once a blink has run its BLINK_MS, the next one is set 2.5 to 7 seconds ahead.
        if (now > nextBlink + BLINK_MS) nextBlink = now + 2500 + random.nextInt(4500);
        // Before the deadline the eye is fully open; during the 180 ms after it, open follows 1 -
        // sin, falling to 0 halfway through and back to 1.
        float open = now < nextBlink ? 1f
                : 1f - Mth.sin((now - nextBlink) / (float) BLINK_MS * Mth.PI);

        graphics.flush();
        RenderSystem.enableBlend();
        // Glow alpha swings between 0.13 and 0.37 with a period of about 3.8 seconds (600 * 2π
        // ms).
        graphics.setColor(0.45f, 0.95f, 0.75f,
                0.25f + 0.12f * Mth.sin(now / 600f)); // breathing glow
        CodexArt.GLOW.draw(graphics, centerX - 24, centerY - 24);
        // The colour is reset so later draws are not tinted.
        graphics.setColor(1, 1, 1, 1);

        // Blinks squash the eye vertically around its centre.
        graphics.pose().pushPose();
        graphics.pose().translate(centerX, centerY, 0);
        // The eye is never squashed below 0.08 of its height.
        graphics.pose().scale(1, Math.max(0.08f, open), 1);
        graphics.pose().translate(-centerX, -centerY, 0);

        CodexArt.IRIS.draw(graphics, centerX - 16, centerY - 16);
        CodexArt.PUPIL.draw(graphics,
                Math.round(centerX - 4 + pupilX),
                Math.round(centerY - 6 + pupilY));
        CodexArt.GLINT.draw(graphics, centerX - 9, centerY - 10);

        graphics.pose().popPose();
        RenderSystem.disableBlend();
    }

    private void renderGauge(GuiGraphics graphics, int x, int y) {
        int w = 80;
        // An 80-pixel bar, so gauge 0.25 fills 20 pixels. The rim is a one-pixel gold border
        // around the 4-pixel well.
        int filled = Math.round(w * gauge);
        graphics.fill(x - 1, y - 1, x + w + 1, y + 5, CodexArt.GOLD);    // rim
        graphics.fill(x, y, x + w, y + 4, 0xFF2A1840);                   // the well
        // With nothing to fill, only the rim and the well are drawn.
        if (filled <= 0) return;
        graphics.fill(x, y, x + filled, y + 4, CodexArt.ENDER);
        graphics.fill(x, y, x + filled, y + 1, CodexArt.ENDER_LIGHT);    // light top
        graphics.fill(x, y + 3, x + filled, y + 4, CodexArt.ENDER_DARK); // shade below
    }

    private void renderRow(GuiGraphics graphics, ItemStack book, int index, int x, int y,
                           int mouseX, int mouseY, boolean live, float dt) {
        Component take = Component.translatable("ender_codex.screen.take");
        int takeWidth = font.width(take);
        // The row's hit box reaches 2 pixels left of the icon and 2 past ROW_RIGHT; the take area
        // is its rightmost part, starting 2 pixels before the label.
        boolean over = hovered(x - 2, y, ROW_RIGHT + 4, ROW_HEIGHT, mouseX, mouseY);
        boolean overTake = over && mouseX >= x + ROW_RIGHT - takeWidth - 2;

        float shown = rowHover.getOrDefault(index, 0f);
        if (live) {
            // Hover rises at 8 per second (full in 125 ms) and falls at 5 per second (gone in 200
            // ms). Values are stored only while live, so during a turn the last value is reused
            // unchanged.
            shown = over ? Math.min(1f, shown + dt * 8f) : Math.max(0f, shown - dt * 5f);
            rowHover.put(index, shown);
        }

        // Hover: a pale veil plus the mint seam, then the stored icon
        // shifting a hair to the right.
        if (shown > 0.01f) {
            // The eased value scales the alpha byte: shown 0.5 gives the veil 28 of 255, while the
            // seam reaches full alpha.
            graphics.fill(x - 3, y, x + ROW_RIGHT + 2, y + ROW_HEIGHT,
                    Math.round(shown * 56) << 24 | 0x7a4fb8);
            graphics.fill(x - 3, y, x - 2, y + ROW_HEIGHT,
                    Math.round(shown * 255) << 24 | 0x2faf82);
            graphics.flush();
        }

        // After jumping via the ribbon: a brief mint wash over the marked row.
        if (index == flashIndex) {
            // flashStart is set TURN_MS into the future when the ribbon is clicked, so glow starts
            // above 1 and the wash waits until the turn lands, then fades over FLASH_MS. 100 ms
            // after landing glow is 0.875, an alpha of 98.
            float glow = 1f - (Util.getMillis() - flashStart) / (float) FLASH_MS;
            if (glow > 0 && glow <= 1f) {
                graphics.fill(x - 3, y, x + ROW_RIGHT + 2, y + ROW_HEIGHT,
                        Math.round(glow * 112) << 24 | 0x2faf82);
                graphics.flush();
            }
        }

        // The icon slides up to 2 pixels right with hover, and the take burst uses this same
        // position.
        int iconX = x + Math.round(shown * 2);
        int iconY = y + 2;
        graphics.renderItem(book, iconX, iconY);
        graphics.renderItemDecorations(font, book, iconX, iconY);

        int textX = x + ROW_NAME;
        // While hovered, the text column gives up the take label's width plus 4 pixels, and names
        // and bylines are cut to fit.
        int textWidth = x + ROW_RIGHT - textX - (over ? takeWidth + 4 : 0);
        graphics.drawString(font, fit(book.getHoverName(), textWidth),
                textX, y + 2, over && !overTake ? CodexArt.HOVER : CodexArt.TEXT, false);
        graphics.drawString(font, fit(byline(book), textWidth),
                textX, y + 11, CodexArt.FAINT, false);

        if (!over) return;
        graphics.drawString(font, overTake ? take.copy().withStyle(ChatFormatting.UNDERLINE) : take,
                x + ROW_RIGHT - takeWidth, y + 6, overTake ? CodexArt.TAKE_HOVER : CodexArt.TAKE, false);

        // The item tooltip belongs to the row itself; over the take label none is set.
        if (!overTake) tooltipBook = book;

        // Click targets for this frame: the whole row, and the take label on top.
        hotspot(x - 2, y, ROW_RIGHT + 4, ROW_HEIGHT,
                () -> openBook(index, book));
        // Added after the row's own hotspot, so mouseClicked, which scans from the end, gives the
        // take label priority where the two overlap.
        hotspot(x + ROW_RIGHT - takeWidth - 2, y, takeWidth + 4, ROW_HEIGHT,
                () -> take(index, iconX, iconY));

        // A mote rising off the hovered row.
        if (random.nextFloat() < dt * 3f) {
            // The chance of dt * 3 gives about three motes a second while a row is hovered,
            // starting at the icon.
            motes.drift(iconX + 8 - bookX, iconY + 4 - bookY, random);
        }
    }

    private static Component byline(ItemStack book) {
        // Signed books name their author and writable books show an unsigned label. Any other item
        // names the mod that registered it, falling back to the raw namespace when no mod
        // container has that id.
        WrittenBookContent written = book.get(DataComponents.WRITTEN_BOOK_CONTENT);
        if (written != null) {
            return Component.translatable("ender_codex.screen.by", written.author());
        }
        if (book.is(Items.WRITABLE_BOOK)) {
            return Component.translatable("ender_codex.screen.unsigned");
        }
        // Anything else: name the mod that registered the item.
        String namespace = BuiltInRegistries.ITEM.getKey(book.getItem()).getNamespace();
        return Component.literal(ModList.get().getModContainerById(namespace)
                .map(mod -> mod.getModInfo().getDisplayName()).orElse(namespace));
    }

    private FormattedCharSequence fit(FormattedText text, int width) {
        // Only text wider than the column is cut: it keeps as much as fits in the width minus the
        // ellipsis, then appends the ellipsis.
        if (font.width(text) > width) {
            text = FormattedText.composite(
                    font.substrByWidth(text, width - font.width(ELLIPSIS)),
                    ELLIPSIS);
        }
        // Converted to visual order so that right-to-left text draws correctly.
        return Language.getInstance().getVisualOrder(text);
    }

    // ---- page turn --------------------------------------------------------

    /**
     * The flipping leaf: a paper quad whose X scale is |cos| of the flip angle,
     * so the sheet narrows to the spine, passes through zero width and widens
     * again. It shows the turned page under a shade, swapping content at the
     * fold.
     */
    private void renderLeaf(GuiGraphics graphics, List<ItemStack> books, float turn, float dt) {
        boolean forward = spread > turnFrom;
        // Cosine easing: eased is 0 at turn 0, 0.5 at turn 0.5 and 1 at the end, moving slowly at
        // both ends.
        float eased = (1f - Mth.cos(turn * Mth.PI)) / 2f;
        boolean rising = eased < 0.5f;
        // In the first half the leaf shows the sheet lifting off the old spread, and in the second
        // the face landing on the new one. Turning forward from spread 1 to 2, that is page 3 and
        // then page 4.
        int page = rising
                ? (forward ? turnFrom * 2 + 1 : turnFrom * 2)
                : (forward ? spread * 2 : spread * 2 + 1);
        boolean right = page % 2 == 1;
        // Width is 1 at both ends and 0 at the fold; the 0.001 floor keeps the scale from reaching
        // zero.
        float width = Math.max(0.001f, Math.abs(Mth.cos(eased * Mth.PI)));
        float spineX = bookX + CodexArt.SPINE;
        // The paper sits on the side of the page it shows, with the left paper at a fixed x of 9.
        int paperX = bookX + (right ? CodexArt.RIGHT_PAPER_X : 9);
        int paperW = CodexArt.LEAF.w();

        graphics.flush();
        graphics.pose().pushPose();
        // X is scaled about the spine at z 250, above the still pages, so the sheet narrows toward
        // the spine.
        graphics.pose().translate(spineX, 0, 250);
        graphics.pose().scale(width, 1, 1);
        graphics.pose().translate(-spineX, 0, 0);
        CodexArt.LEAF.draw(graphics, paperX, bookY + CodexArt.PAPER_TOP);
        // The page content is drawn on the leaf without hover, so it adds no hotspots or tooltips.
        renderPage(graphics, books, page, NO_MOUSE, NO_MOUSE, false, dt);
        // Shade the leaf the narrower it gets.
        graphics.flush();
        graphics.pose().translate(0, 0, 200);
        graphics.fill(paperX, bookY + CodexArt.PAPER_TOP, paperX + paperW, bookY + CodexArt.PAPER_BOTTOM,
                Math.round((1f - width) * 150) << 24 | 0x1a0e2a);
        graphics.pose().popPose();
        graphics.flush();
    }

    // ---- ribbon -----------------------------------------------------------

    // The ribbon marks the last-read book: it hangs down the page beside its
    // row, or tucks at the top of the spread when that page is not open.
    private static final int RIBBON_W = 7;
    private static final int SILK = 0xFF22806A;
    private static final int SILK_LIGHT = 0xFF4FC79E;
    private static final int SILK_EDGE = 0xFF0F4A3C;
    private static final int SILK_BACK = 0xFF145646;
    private static final int SILK_FOLD = 0xFF0B3A2F;

    /** Tooltip text shown when no book is hovered. */
    private @Nullable Component tooltipLine;

    /**
     * Finds the first stored book equal to lastRead by item and components, or returns -1 when
     * nothing was read or the book is no longer stored.
     */
    private int lastReadIndex(List<ItemStack> books) {
        if (lastRead.isEmpty()) return -1;
        for (int i = 0; i < books.size(); i++) {
            if (ItemStack.isSameItemSameComponents(books.get(i), lastRead)) return i;
        }
        return -1;
    }

    /** Right edge of a page's text column; the ribbon hangs just past it. */
    private int ribbonX(int page) {
        return bookX + pageX(page) + PAGE_WIDTH + 2;
    }

    /** Where the ribbon of `page` tucks while spread `at` rests. */
    private int ribbonTuckX(int page, int at) {
        // A page ahead of spread at lies in the right-hand stack and a passed page in the
        // left-hand one. The ribbon tucks at its own x when that stack is on its page's side, and
        // across the spine otherwise. Page 4 seen from spread 0 is a left page not yet reached, so
        // its ribbon tucks mirrored on the right.
        boolean leftPage = page % 2 == 0;
        boolean passed = page / 2 < at;
        int onPage = ribbonX(page);
        return leftPage == passed ? onPage : mirrored(onPage);
    }

    /** Mirrors a ribbon x across the spine. */
    private int mirrored(int ribbonX) {
        // Reflects the whole ribbon width: with the spine at 150, a ribbon spanning 200 to 207
        // maps to 93 to 100.
        return 2 * (bookX + CodexArt.SPINE) - ribbonX - RIBBON_W;
    }

    private boolean onLeaf(int page) {
        // True for the two faces of the turning leaf, the same pages renderLeaf chooses between;
        // it is meaningful only while turnFrom is 0 or more.
        boolean forward = spread > turnFrom;
        return page == (forward ? turnFrom * 2 + 1 : turnFrom * 2)
                || page == (forward ? spread * 2 : spread * 2 + 1);
    }

    private void renderRibbon(GuiGraphics graphics, List<ItemStack> books, int mouseX, int mouseY) {
        int index = lastReadIndex(books);
        if (index < 0) return;
        int page = pageOf(index);
        if (turnFrom < 0) {
            // Resting: drawn once, clickable when tucked.
            ribbonAt(graphics, books, index, page, spread, mouseX, mouseY, true);
            return;
        }
        // Mid-turn: each half of the book shows the ribbon as it sits on the
        // spread visible on that half.
        if (onLeaf(page)) return;
        boolean forward = spread > turnFrom;
        int spineX = bookX + CodexArt.SPINE;
        // Turning forward, the right half shows the new spread and the left half the old one,
        // matching the still pages render drew; turning back, the halves swap.
        graphics.enableScissor(forward ? spineX : 0, 0, forward ? width : spineX, height);
        ribbonAt(graphics, books, index, page, spread, mouseX, mouseY, false);
        graphics.flush();
        graphics.disableScissor();
        graphics.enableScissor(forward ? 0 : spineX, 0, forward ? spineX : width, height);
        ribbonAt(graphics, books, index, page, turnFrom, mouseX, mouseY, false);
        graphics.flush();
        graphics.disableScissor();
    }

    private void ribbonAt(GuiGraphics graphics, List<ItemStack> books, int index, int page,
                          int at, int mouseX, int mouseY, boolean live) {
        // On the open spread the ribbon hangs to 5 pixels above its row's bottom edge and ends in
        // a fork.
        if (page / 2 == at) {
            drawRibbon(graphics, ribbonX(page), rowY(index) + ROW_HEIGHT - 5, true);
            return;
        }
        // Otherwise it tucks short at the top of the paper, unforked; its hover and click box is
        // 10 pixels tall, starting 3 above the book's top.
        int x = ribbonTuckX(page, at);
        int top = bookY - 3;
        int h = 10;
        drawRibbon(graphics, x, bookY + CodexArt.PAPER_TOP - 1, false);
        if (!live) return; // a turn mid-flight is not a hover
        if (hovered(x - 1, top, RIBBON_W + 2, h, mouseX, mouseY)) {
            tooltipLine = Component.translatable("ender_codex.screen.ribbon",
                    books.get(index).getHoverName());
        }
        // Clicking a tucked ribbon jumps to its book's spread and marks that row for the mint
        // wash.
        hotspot(x - 1, top, RIBBON_W + 2, h, () -> {
            turnTo(page / 2);
            flashIndex = index;
            flashStart = Util.getMillis() + TURN_MS; // washes the row once landed
        });
    }

    /**
     * The ribbon of a page on the turning leaf: it slides between its place
     * on the page and its tuck at the mirrored position while the turn runs.
     */
    private void renderSlidingRibbon(GuiGraphics graphics, List<ItemStack> books,
                                     float turn, boolean underLeaf) {
        int index = lastReadIndex(books);
        if (index < 0) return;
        int page = pageOf(index);
        if (!onLeaf(page)) return;
        // leaving means the page is on the spread being turned away from; otherwise it is arriving
        // on the new one.
        boolean leaving = page / 2 == turnFrom;
        // Smoothstep of turn: runs from 0 to 1 with gentle ends and is 0.5 at turn 0.5.
        float across = turn * turn * (3 - 2 * turn);
        int onPageX = ribbonX(page);
        int tuckedX = mirrored(onPageX);
        int onPageBottom = rowY(index) + ROW_HEIGHT - 5;
        int tuckedBottom = bookY + CodexArt.PAPER_TOP - 1;
        float x = leaving ? Mth.lerp(across, onPageX, tuckedX) : Mth.lerp(across, tuckedX, onPageX);

        if (page % 2 == 0) {
            // Left page: drawn above or below the leaf depending on which
            // side of the turn it is on.
            boolean firstHalf = (1f - Mth.cos(turn * Mth.PI)) / 2f < 0.5f;
            // faceUp holds while the page's face is up: in the first half for a leaving page, in
            // the second for an arriving one. Face-up, the ribbon is drawn after the leaf at z
            // 500; face-down, it is drawn in the call before the leaf at z 0, so the leaf covers
            // it.
            boolean faceUp = firstHalf == leaving;
            if (faceUp == underLeaf) return;
            graphics.flush();
            graphics.pose().pushPose();
            graphics.pose().translate(0, 0, faceUp ? 500 : 0);
            drawRibbon(graphics, Math.round(x), onPageBottom, true);
            graphics.flush();
            graphics.pose().popPose();
            return;
        }
        // Right-page ribbons are drawn only in the call after the leaf.
        if (underLeaf) return;
        // Right page: leaving, it shortens toward the tuck early in the turn;
        // arriving, it lengthens back to its row late in the turn.
        float bottom = leaving
                ? Mth.lerp(Math.min(1f, across * 1.6f), onPageBottom, tuckedBottom)
                : Mth.lerp(Math.max(0f, (across - 0.4f) / 0.6f), tuckedBottom, onPageBottom);
        graphics.flush();
        graphics.pose().pushPose();
        graphics.pose().translate(0, 0, 500);
        // Leaving, the bottom reaches the tuck at across 0.625 (1 / 1.6); arriving, it stays
        // tucked until across 0.4. The fork shows only while the end is more than 4 pixels below
        // the tuck.
        drawRibbon(graphics, Math.round(x), Math.round(bottom), bottom > tuckedBottom + 4);
        graphics.flush();
        graphics.pose().popPose();
    }

    /**
     * The ribbon: top trims, the body with a light stripe and dark edges, and
     * when forked a notched end with a thin shadow beside it.
     */
    private void drawRibbon(GuiGraphics graphics, int x, int bottom, boolean forked) {
        // Every ribbon starts 1 pixel above the book's top, with two trim rows above that; only
        // the bottom and the fork vary.
        int top = bookY - 1;
        graphics.fill(x + 1, top - 2, x + RIBBON_W - 1, top - 1, SILK_FOLD); // top trim
        graphics.fill(x, top - 1, x + RIBBON_W, top, SILK_BACK);             // crown trim
        // A forked ribbon ends its body 3 pixels early, and those 3 rows become the notch.
        int body = forked ? bottom - 3 : bottom;
        graphics.fill(x, top, x + RIBBON_W, body, SILK);                     // body
        graphics.fill(x + 2, top, x + 3, body, SILK_LIGHT);                  // light stripe
        graphics.fill(x, top, x + 1, body, SILK_EDGE);                       // edges
        graphics.fill(x + RIBBON_W - 1, top, x + RIBBON_W, body, SILK_EDGE);
        if (!forked) return;
        // A shadow column of 25 percent black (alpha 0x40) runs along the right edge.
        graphics.fill(x + RIBBON_W, top + 2, x + RIBBON_W + 1, bottom, 0x40000000);
        // Notch rows: row 0 keeps 3 pixels on the left and everything from x + 4 on the right, and
        // each row loses a pixel on both sides, so the gap grows from 1 to 5 pixels into a V.
        for (int i = 0; i < 3; i++) {
            int y = body + i;
            graphics.fill(x, y, x + 3 - i, y + 1, i == 0 ? SILK : SILK_EDGE);
            graphics.fill(x + 4 + i, y, x + RIBBON_W, y + 1, i == 0 ? SILK : SILK_EDGE);
        }
    }

    // ---- plumbing ---------------------------------------------------------

    private boolean hovered(int x, int y, int w, int h, int mouseX, int mouseY) {
        // Half-open box: the right and bottom edges lie outside.
        return mouseX >= x && mouseX < x + w && mouseY >= y && mouseY < y + h;
    }

    private void hotspot(int x, int y, int w, int h, Runnable click) {
        // Targets last only until the next render clears the list.
        hotspots.add(new Hotspot(x, y, w, h, click));
    }

    private final List<Hotspot> hotspots = new ArrayList<>();

    /**
     * Set by renderRow when a row is hovered outside its take label; EMPTY means no item tooltip
     * this frame.
     */
    private @NotNull ItemStack tooltipBook = ItemStack.EMPTY;

    private void centered(GuiGraphics graphics, Component text, int centerX, int y, int color) {
        graphics.drawString(font, text, centerX - font.width(text) / 2, y, color, false);
    }

    private void scaledCentered(GuiGraphics graphics, Component text, int centerX, int y,
                                float scale, int color) {
        graphics.pose().pushPose();
        // Translating before scaling keeps the centre point fixed, so the text is centred by its
        // unscaled width inside the scaled space.
        graphics.pose().translate(centerX, y, 0);
        graphics.pose().scale(scale, scale, 1);
        graphics.drawString(font, text, -font.width(text) / 2, 0, color, false);
        graphics.pose().popPose();
    }

    private void paragraph(GuiGraphics graphics, Component text, int x, int y, int color) {
        List<FormattedCharSequence> lines = font.split(text, PAGE_WIDTH);
        for (int i = 0; i < lines.size(); i++) {
            graphics.drawString(font, lines.get(i), x, y + i * 9, color, false);
        }
    }

    /** The divider rule under a heading, centred on the page. */
    private void rule(GuiGraphics graphics, int x, int y) {
        graphics.flush();
        RenderSystem.enableBlend();
        CodexArt.DIVIDER.draw(graphics, x + (PAGE_WIDTH - CodexArt.DIVIDER.w()) / 2, y);
        RenderSystem.disableBlend();
    }

    /**
     * Row layout offsets from the page's left edge: names start 21 pixels in, past the 16-pixel
     * item icon, and the row ends 114 in.
     */
    private static final int ROW_NAME = 21;
    private static final int ROW_RIGHT = 114;
    private static final int PAGE_WIDTH = CodexArt.PAGE_W;

    /**
     * A click rectangle in screen coordinates, with the action it runs.
     */
    private record Hotspot(int x, int y, int w, int h, Runnable click) {
    }

    /** Arrow button that turns one spread back or forward. */
    private class PageArrow extends AbstractButton {
        private final boolean forward;

        PageArrow(int x, int y, boolean forward) {
            // Both arrows take their size from ARROW_NEXT; the label is the message used for
            // narration.
            super(x, y, CodexArt.ARROW_NEXT.w(), CodexArt.ARROW_NEXT.h(), Component.translatable(forward
                    ? "ender_codex.screen.next" : "ender_codex.screen.previous"));
            this.forward = forward;
        }

        @Override
        public void onPress() {
            // At either end turnTo clamps and returns without a sound, and the arrow is hidden
            // there anyway.
            CodexScreen.this.turn(forward ? 1 : -1);
        }

        @Override
        protected void renderWidget(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            // The lit art is used when the arrow is hovered or has keyboard focus.
            boolean lit = isHoveredOrFocused();
            (forward
                            ? (lit ? CodexArt.ARROW_NEXT_LIT : CodexArt.ARROW_NEXT)
                            : (lit ? CodexArt.ARROW_BACK_LIT : CodexArt.ARROW_BACK))
                    .draw(graphics, getX(), getY());
        }

        @Override
        public void playDownSound(@NotNull SoundManager sounds) {
            // CodexScreen plays its own page-turn sound in turnTo
        }

        @Override
        protected void updateWidgetNarration(@NotNull NarrationElementOutput output) {
            // Narrates as a standard button using its message.
            defaultButtonNarrationText(output);
        }
    }
}
