/*
 * Checks that guide screens, an anonymous subclass of one included, begin each frame with a
 * full-screen gradient, while a clipboard screen does not. A screen is set on the session and one
 * frame is drawn with the mouse at the origin, and only that frame's first draw is compared.
 */
package com.callatro.endercodex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import blusunrize.lib.manual.gui.ManualScreen;
import com.callatro.endercodex.Play;
import com.simibubi.create.content.equipment.clipboard.ClipboardScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

import stepsword.mahoutsukai.render.gui.guide.PageGui;

class BookFilmTest {
    private final Play play = new Play();

    private GuiGraphics.Drawn firstDrawn(Screen screen) {
        play.minecraft.setScreen(screen);
        return play.frame(0, 0).drawn.getFirst();
    }

    @Test
    void guideScreensAndTheirSubclassesGetTheFilmFirst() {
        GuiGraphics.Drawn film = new GuiGraphics.Drawn("gradient", "c0101010-d0101010", 0, 0,
                Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
        assertEquals(film, firstDrawn(new ManualScreen()));
        // The empty subclass shows that the gradient follows the class hierarchy, not the exact
        // class.
        assertEquals(film, firstDrawn(new PageGui() {
        }));
        assertTrue(!firstDrawn(new ClipboardScreen(0, new ItemStack(Items.BOOK))).kind().equals("gradient"));
    }
}
