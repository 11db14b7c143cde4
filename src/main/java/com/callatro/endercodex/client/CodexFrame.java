package com.callatro.endercodex.client;

import com.callatro.endercodex.EnderCodex;
import com.callatro.endercodex.config.EnderCodexConfig;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;

import org.jetbrains.annotations.Nullable;

/**
 * A small eye that peeks in from the screen corner nearest the mouse while a book opened from the Codex
 * is being read. Its pupil follows the cursor and it blinks now and then.
 */
@EventBusSubscriber(modid = EnderCodex.MOD_ID, value = Dist.CLIENT)
public final class CodexFrame {
    /** Size of the corner sprite. */
    private static final int CORNER = 32;
    /** How far the eye's center sits in from the screen edges. */
    private static final int EYE = 11;

    /** Radius of the zone around each screen corner, as a share of the shorter screen side. */
    private static final float ZONE = 0.45f;
    /**
     * Fade rates: fully in after 0.7 s, fully out after 0.5 s.
     */
    private static final float IN_SECONDS = 0.7f;
    private static final float OUT_SECONDS = 0.5f;
    /**
     * Pixels the corner sprite is pushed past the screen edge while hidden.
     */
    private static final int DRIFT = 6;

    private static final long BLINK_MS = 160;
    /** A gap this long between frames means the eye wasn't drawn in between, so it starts over. */
    private static final long FRESH_MS = 500;

    private static final RandomSource random = RandomSource.create();

    /**
     * Starts at 0, so the first frame always counts as a fresh start.
     */
    private static long lastFrame;
    /**
     * Cleared in onRender and set on the first draw, so one frame never draws the eye twice.
     */
    private static boolean drawn;
    /**
     * Once a screen calls draw, onRender stops drawing for it.
     */
    private static @Nullable Screen hooked;
    private static int mouseX;
    private static int mouseY;
    /** 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right. */
    private static int corner;
    /** 0 hidden, 1 fully shown. */
    private static float shown;
    private static float pupilX;
    private static float pupilY;
    private static long nextBlink;

    private CodexFrame() {}

    @SubscribeEvent
    public static void onRender(ScreenEvent.Render.Pre event) {
        drawn = false;
        mouseX = event.getMouseX();
        mouseY = event.getMouseY();
        // A screen that calls draw(screen, graphics) itself is not drawn over here.
        GuiGraphics graphics = event.getGuiGraphics();
        if (event.getScreen() != hooked) render(event.getScreen(), graphics, graphics.guiWidth(), graphics.guiHeight());
    }

    /** Draws the eye from within the screen's own rendering instead of before it. */
    public static void draw(Screen screen, GuiGraphics graphics) {
        hooked = screen;
        render(screen, graphics, screen.width, screen.height);
    }

    private static void render(Screen screen, GuiGraphics graphics, int screenWidth, int screenHeight) {
        // The drawn check comes first so a second call in the same frame changes no state.
        if (drawn || !CodexReturn.reading(screen) || !EnderCodexConfig.watchfulEye()) return;
        drawn = true;

        long now = Util.getMillis();
        if (now - lastFrame > FRESH_MS) {
            // Starting over: pick a corner at random unless the mouse is already near one.
            corner = hovered(screenWidth, screenHeight, random.nextInt(4));
            shown = 0;
            pupilX = pupilY = 0;
            // First blink comes 2.5 to 7 s later (2500 + 0..4499 ms).
            nextBlink = now + 2500 + random.nextInt(4500);
        }
        // Clamped to 0.1 s so a stall can't jump the animation. After a fresh start dt is this
        // clamp, so shown rises by 0.1 / 0.7 ≈ 0.14 on that frame.
        float dt = Math.min(0.1f, (now - lastFrame) / 1000f);
        lastFrame = now;

        // Moving to another corner fades the eye out here first, then fades it in there.
        int wanted = hovered(screenWidth, screenHeight, corner);
        if (wanted != corner) {
            shown -= dt / OUT_SECONDS;
            if (shown <= 0) {
                shown = 0;
                corner = wanted;
                pupilX = pupilY = 0; // recenter with it
            }
        } else {
            shown = Math.min(1, shown + dt / IN_SECONDS);
        }

        // Bit 0 means right and bit 1 means bottom, matching the order of CodexArt.CORNERS.
        boolean toRight = (corner & 1) == 1;
        boolean toBottom = corner >= 2;

        float eased = shown * shown * (3 - 2 * shown); // smoothstep
        // Eased 0 gives 6px, 0.5 gives 3px and 1 gives 0.
        int slide = Math.round((1 - eased) * DRIFT);  // slides in from beyond the screen edge as it fades in

        // E.g. on a 480-wide screen the right corner sits at x = 448 + slide.
        int x = toRight ? screenWidth - CORNER + slide : -slide;
        int y = toBottom ? screenHeight - CORNER + slide : -slide;

        // Eye center is 11px in from both edges: x + 21 on the right, x + 11 on the left.
        int pupilAnchorX = x + (toRight ? CORNER - EYE : EYE);
        int pupilAnchorY = y + (toBottom ? CORNER - EYE : EYE);
        // Runs even while hidden, so the pupil keeps tracking before the return below.
        followMouse(pupilAnchorX, pupilAnchorY, dt);
        if (shown <= 0) return;

        float blinkOpen = shown >= 1 ? blink(now) : 1; // only blinks once fully shown

        // Flush so draws already batched aren't tinted by the color and blend set next.
        graphics.flush();
        RenderSystem.enableBlend();
        graphics.setColor(1, 1, 1, eased);
        CodexArt.CORNERS[corner].draw(graphics, x, y);
        // Squash the eye vertically around its center for the blink.
        graphics.pose().pushPose();
        graphics.pose().translate(pupilAnchorX, pupilAnchorY, 0);
        // Kept at 0.1 or more so the scale never collapses to zero. At mid-blink the eye is a thin
        // line.
        graphics.pose().scale(1, Math.max(0.1f, blinkOpen), 1);
        graphics.pose().translate(-pupilAnchorX, -pupilAnchorY, 0);
        // Integer halves suffice for 16x16. The pupil uses float halves so its fractional offset
        // rounds once.
        CodexArt.SMALL_IRIS.draw(graphics, pupilAnchorX - CodexArt.SMALL_IRIS.w() / 2, pupilAnchorY - CodexArt.SMALL_IRIS.h() / 2);
        CodexArt.SMALL_PUPIL.draw(graphics, Math.round(pupilAnchorX - CodexArt.SMALL_PUPIL.w() / 2f + pupilX), Math.round(pupilAnchorY - CodexArt.SMALL_PUPIL.h() / 2f + pupilY));
        // The glint stays 3px in from the iris corner and does not follow the pupil.
        CodexArt.SMALL_GLINT.draw(graphics, pupilAnchorX - CodexArt.SMALL_IRIS.w() / 2 + 3, pupilAnchorY - CodexArt.SMALL_IRIS.h() / 2 + 3);
        graphics.pose().popPose();
        // Reset so later draws aren't faded.
        graphics.setColor(1, 1, 1, 1);
        RenderSystem.disableBlend();
    }

    /** The radius of the zone around each screen corner. */
    private static float zoneRadius(int screenWidth, int screenHeight) {
        // E.g. 480x270 gives a radius of 121.5.
        return Math.min(screenWidth, screenHeight) * ZONE;
    }

    /** The first corner whose zone holds the mouse, or {@code keep} if none does. */
    private static int hovered(int screenWidth, int screenHeight, int keep) {
        float radius = zoneRadius(screenWidth, screenHeight);
        // Two zones only touch if the radius reaches half the shorter side. At 0.45 they never
        // overlap, so the order doesn't matter.
        for (int i = 0; i < 4; i++) {
            float cornerX = (i & 1) == 1 ? screenWidth : 0;
            float cornerY = i >= 2 ? screenHeight : 0;
            float dx = mouseX - cornerX;
            float dy = mouseY - cornerY;
            if (dx * dx + dy * dy < radius * radius) return i;
        }
        return keep;
    }

    /** Moves the pupil up to 3px toward the mouse, reaching the full offset 75px away. */
    private static void followMouse(int pupilAnchorX, int pupilAnchorY, float dt) {
        final float maxMove = 3f;
        final float threshold = 25f;

        float vx = mouseX - pupilAnchorX;
        float vy = mouseY - pupilAnchorY;
        float distance = Mth.sqrt(vx * vx + vy * vy);
        float strength = Math.min(maxMove, distance / threshold);
        // Below 0.5px the direction is unreliable, so the pupil centers instead of dividing by a
        // near-zero distance.
        float targetX = distance < 0.5f ? 0 : vx / distance * strength;
        float targetY = distance < 0.5f ? 0 : vy / distance * strength;

        // Eased toward the target rather than snapped.
        float blend = Math.min(1, dt * 10f);
        pupilX += (targetX - pupilX) * blend;
        pupilY += (targetY - pupilY) * blend;
    }

    /** How open the eye is, 0 to 1; blinks every 2.5 to 7 seconds, each blink lasting BLINK_MS. */
    private static float blink(long now) {
        // The next blink is only scheduled once the current one has ended.
        if (now > nextBlink + BLINK_MS) {
            nextBlink = now + 2500 + random.nextInt(4500);
        }
        // Over BLINK_MS the eye goes from open to closed at 80ms and back to open.
        return now < nextBlink ? 1 : 1 - Mth.sin((now - nextBlink) / (float) BLINK_MS * Mth.PI);
    }
}
