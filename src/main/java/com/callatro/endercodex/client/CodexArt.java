package com.callatro.endercodex.client;

import com.callatro.endercodex.EnderCodex;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

/**
 * Coordinates of everything the Codex draws from its 512x512 texture sheet, and the colors its text is
 * drawn in.
 */
final class CodexArt {
    /** 512x512 PNG. */
    static final ResourceLocation SHEET = EnderCodex.resourceLocation("textures/gui/codex_book.png");
    /**
     * These must match the PNG's real size, because blit divides u and v by them. A mismatch makes
     * every sprite sample the wrong area.
     */
    private static final int SHEET_W = 512;
    private static final int SHEET_H = 512;

    // ---- Spread --------------------------------------------------------------------------------

    /** The open book, both pages. */
    static final Sprite SPREAD = new Sprite(0, 0, 292, 180);
    /**
     * Same as SPREAD's width and height. Keep them in step.
     */
    static final int BOOK_W = 292;
    static final int BOOK_H = 180;

    /**
     * Half of BOOK_W: 292 / 2 = 146.
     */
    static final int SPINE = 146;

    static final int UNDER_PAGE = 3;

    // ---- Page --------------------------------------------------------------------------------

    /** Page areas, relative to the spread's top-left corner. */
    static final int LEFT_X = 18;
    /**
     * Pages run from 18 to 132 and from 160 to 274. That leaves 18px to each outer edge and 14px
     * either side of SPINE.
     */
    static final int RIGHT_X = 160;
    static final int PAGE_Y = 14;
    static final int PAGE_W = 114;
    static final int PAGE_H = 140;

    /** The paper itself, somewhat larger than the page areas. */
    static final int PAPER_W = 140;
    /**
     * Left paper spans 6 to 146 and right paper 146 to 286, meeting at SPINE with 6px outer
     * margins.
     */
    static final int LEFT_PAPER_X = 6;
    static final int RIGHT_PAPER_X = 146;
    static final int PAPER_TOP = 7;
    static final int PAPER_BOTTOM = 174;

    /**
     * Height 167 equals PAPER_BOTTOM - PAPER_TOP (174 - 7).
     */
    static final Sprite LEAF = new Sprite(0, 256, 137, 167);

    // ---- Chrome glyphs ---------------------------------------------------------------------------

    static final Sprite DIVIDER = new Sprite(296, 30, 64, 5);
    /** Page-turn arrows, plain and highlighted. */
    static final Sprite ARROW_NEXT = new Sprite(296, 80, 23, 13);
    /**
     * Each lit arrow sits 24px right of the one before it: 23px wide plus a 1px gap.
     */
    static final Sprite ARROW_NEXT_LIT = new Sprite(320, 80, 23, 13);
    static final Sprite ARROW_BACK = new Sprite(344, 80, 23, 13);
    static final Sprite ARROW_BACK_LIT = new Sprite(368, 80, 23, 13);

    // The large eye and its glow.
    static final Sprite IRIS = new Sprite(296, 100, 32, 32);
    static final Sprite PUPIL = new Sprite(330, 100, 8, 12);
    static final Sprite GLINT = new Sprite(340, 100, 4, 4);
    static final Sprite GLOW = new Sprite(346, 100, 48, 48);
    /** Corner frames for {@link CodexFrame}, in its corner order: top-left, top-right, bottom-left,
     *  bottom-right. */
    static final Sprite[] CORNERS = {
            new Sprite(140, 256, 32, 32),
            new Sprite(172, 256, 32, 32),
            new Sprite(204, 256, 32, 32),
            new Sprite(236, 256, 32, 32),
    };
    /** The small eye {@link CodexFrame} draws inside a corner frame. */
    static final Sprite SMALL_IRIS = new Sprite(272, 256, 16, 16);
    static final Sprite SMALL_PUPIL = new Sprite(290, 256, 4, 6);
    static final Sprite SMALL_GLINT = new Sprite(296, 256, 2, 2);

    private CodexArt() {}

    /** One sheet rectangle. */
    record Sprite(int u, int v, int w, int h) {
        void draw(GuiGraphics graphics, int x, int y) {
            // Draws at 1:1 scale; w and h are both the source size and the on-screen size.
            graphics.blit(SHEET, x, y, u, v, w, h, SHEET_W, SHEET_H);
        }
    }

    // ---- Text palette ------------------------------------------------------------------------

    static final int TITLE = 0xFF3B1F66;
    /**
     * ARGB with full alpha.
     */
    static final int TEXT = 0xFF2B2033;
    static final int FAINT = 0xFF7D6F84;
    static final int HOVER = 0xFF5B2A9E;
    static final int TAKE = 0xFF2E8A6A;
    static final int TAKE_HOVER = 0xFF16664C;
    static final int GOLD = 0xFFA8741E;

    static final int ENDER = 0xFF2FAF82;
    static final int ENDER_LIGHT = 0xFF7FEFC4;
    static final int ENDER_DARK = 0xFF1B7A5A;
}
