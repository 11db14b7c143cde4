package com.callatro.endercodex.client;

import com.callatro.endercodex.EnderCodex;
import com.callatro.endercodex.codex.CodexSource;
import com.callatro.endercodex.codex.EnderCodexItem;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Reopens the Codex at the spread it was on after a book opened from it is closed with Escape or by the
 * book screen itself.
 */
@EventBusSubscriber(modid = EnderCodex.MOD_ID, value = Dist.CLIENT)
public final class CodexReturn {
    private static final int OPEN_TIMEOUT_TICKS = 40;

    private static @Nullable CodexSource source;
    private static int spread;
    private static boolean bookShown;
    private static int waited;
    private static boolean escapePressed;
    private static boolean returnAsked;

    private CodexReturn() {}

    /** A book is being opened from the Codex; remember where to return to. */
    static void bookOpening(CodexSource codexSource, int codexSpread) {
        source = codexSource;
        spread = codexSpread;
        bookShown = false;
        waited = 0;
        escapePressed = false;
        returnAsked = false;
    }

    /** The book screen closed itself; return to the Codex once it is gone. */
    public static void bookClosed() {
        if (source != null) returnAsked = true;
    }

    /** Whether this screen is the open book a return is pending for. */
    static boolean reading(Screen screen) {
        return source != null
                && !(screen instanceof CodexScreen)
                && Minecraft.getInstance().screen == screen;
    }

    @SubscribeEvent
    public static void onKeyPressed(ScreenEvent.KeyPressed.Pre event) {
        if (source != null && bookShown && event.getKeyCode() == InputConstants.KEY_ESCAPE) {
            escapePressed = true;
        }
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        if (source == null) return;

        Minecraft minecraft = Minecraft.getInstance();
        Screen screen = minecraft.screen;
        if (minecraft.player == null || screen instanceof CodexScreen) {
            source = null;
            return;
        }

        // Wait for the book screen to appear, and give up if it doesn't in time.
        if (!bookShown) {
            if (screen != null) {
                bookShown = true;
            } else if (++waited > OPEN_TIMEOUT_TICKS) {
                source = null;
            }
            return;
        }

        if (screen != null) {
            // A screen is still open; only a close seen on the tick the screen disappears counts.
            escapePressed = false;
            returnAsked = false;
            return;
        }

        // The book is gone: reopen the Codex if it was closed by Escape or by the book, and the player
        // still has the Codex.
        if (escapePressed || returnAsked) {
            if (source.codex(minecraft.player).getItem() instanceof EnderCodexItem) {
                minecraft.setScreen(new CodexScreen(source, spread));
            }
        }
        source = null;
    }
}
