/*
 * Keeps a list of short-lived sparks, capped at 90. Callers spawn them with drift or burst and
 * advance them with update, then render draws whatever update left. Both spawners go through add,
 * which returns null once the cap is reached, so extra spawns are simply dropped. Colors come from
 * a fixed palette.
 */
package com.callatro.endercodex.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

/**
 * Small twinkling sparks that drift upward or burst outward, then fade.
 */
final class Motes {
    private static final int[] COLORS = {0x8A4FD8, 0xA05BE0, 0x5B2A9E, 0x2FAF82};
    private static final int MAX = 90;

    private static final class Mote {
        /**
         * Age and life share the unit of dt passed to update; drag stays 0 unless set.
         */
        float x, y, vx, vy, age, life, drag, phase;
        int color;
        boolean big;
    }

    private final List<Mote> motes = new ArrayList<>();

    void drift(float x, float y, RandomSource random) {
        var mote = add(x, y, random);
        if (mote == null) return;
        mote.vx = (random.nextFloat() - 0.5f) * 2;
        // Vertical speed lies between -9 and -3, so drifting motes rise on screen.
        mote.vy = -3 - random.nextFloat() * 6;
        mote.life = 2 + random.nextFloat() * 2.5f;
    }

    /** A quick outward spray that slows down fast. */
    void burst(float x, float y, int n, RandomSource random) {
        for (int i = 0; i < n; i++) {
            var mote = add(x, y, random);
            // A full list ends the whole burst, not just this mote.
            if (mote == null) return;
            float heading = random.nextFloat() * Mth.TWO_PI;
            float speed = 18 + random.nextFloat() * 26;
            mote.vx = Mth.cos(heading) * speed;
            // Subtracting 6 tilts the spray upward.
            mote.vy = Mth.sin(heading) * speed - 6;
            mote.drag = 3;
            mote.life = 0.6f + random.nextFloat() * 0.6f;
        }
    }

    private Mote add(float x, float y, RandomSource random) {
        if (motes.size() >= MAX) return null;
        var mote = new Mote();
        mote.x = x;
        mote.y = y;
        mote.phase = random.nextFloat() * Mth.TWO_PI;
        mote.color = COLORS[random.nextInt(COLORS.length)];
        mote.big = random.nextFloat() < 0.25f;
        motes.add(mote);
        return mote;
    }

    void update(float dt) {
        var it = motes.iterator();
        while (it.hasNext()) {
            var mote = it.next();
            mote.age += dt;
            if (mote.age >= mote.life) {
                it.remove();
                continue;
            }
            // Zero drag gives brake 1, so drift motes keep steady speed; burst drag 3 with dt 0.05
            // gives about 0.86 per step.
            float brake = (float) Math.exp(-mote.drag * dt);
            mote.vx *= brake;
            mote.vy *= brake;
            mote.x += mote.vx * dt;
            mote.y += mote.vy * dt;
        }
    }

    void render(GuiGraphics graphics, int offsetX, int offsetY) {
        for (var mote : motes) {
            // Fade climbs from 0 to 1 at half life, then back to 0.
            float fade = Mth.sin(mote.age / mote.life * Mth.PI);
            float twinkle = 0.6f + 0.4f * Mth.sin(mote.age * 9 + mote.phase);
            // Peak alpha is 190; faint motes below 4 are skipped.
            int alpha = (int) (fade * twinkle * 190);
            if (alpha < 4) continue;
            int x = offsetX + Math.round(mote.x + Mth.sin(mote.age * 2 + mote.phase) * 1.5f);
            int y = offsetY + Math.round(mote.y);
            graphics.fill(x, y, x + 1, y + 1, (alpha << 24) | mote.color);
            if (mote.big) {
                // Big motes get a plus-shaped halo at a third of the alpha.
                int dim = ((alpha / 3) << 24) | mote.color;
                graphics.fill(x - 1, y, x, y + 1, dim);
                graphics.fill(x + 1, y, x + 2, y + 1, dim);
                graphics.fill(x, y - 1, x + 1, y, dim);
                graphics.fill(x, y + 1, x + 1, y + 2, dim);
            }
        }
    }
}
