package com.callatro.endercodex.client;

import java.util.Set;

import com.callatro.endercodex.EnderCodex;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;

/**
 * Draws a dark gradient behind a few third-party book screens before they render.
 */
@EventBusSubscriber(modid = EnderCodex.MOD_ID, value = Dist.CLIENT)
public final class BookFilm {
    /**
     * Fully qualified class names are compared as strings, so neither mod has to be present for
     * this to load.
     */
    private static final Set<String> SCREENS = Set.of(
            "blusunrize.lib.manual.gui.ManualScreen",
            "stepsword.mahoutsukai.render.gui.guide.PageGui"
    );

    /**
     * ARGB near-black at alpha 0xC0 on top and 0xD0 at the bottom, so it darkens slightly toward
     * the bottom.
     */
    private static final int TOP = 0xC0101010;
    private static final int BOTTOM = 0xD0101010;

    private BookFilm() {}

    /**
     * HIGH priority puts the film down before normal-priority Pre listeners draw, so CodexFrame's
     * eye lands above it.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onRender(ScreenEvent.Render.Pre event) {
        if (!filmed(event.getScreen())) return;

        // Runs before the screen draws, so the gradient ends up behind its contents.
        GuiGraphics graphics = event.getGuiGraphics();
        graphics.fillGradient(0, 0, graphics.guiWidth(), graphics.guiHeight(), TOP, BOTTOM);
    }

    private static boolean filmed(Screen screen) {
        // Matches the screen's class or any of its superclasses by name.
        for (Class<?> type = screen.getClass(); type != Screen.class; type = type.getSuperclass()) {
            if (SCREENS.contains(type.getName())) return true;
        }
        return false;
    }
}
