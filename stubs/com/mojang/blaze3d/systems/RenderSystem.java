// Stand-in for Blaze3D's RenderSystem: render state switches, which draw nothing here.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private RenderSystem() {
    }

    /**
     * Empty here; Blaze3D's RenderSystem turns on GL blending.
     */
    public static void enableBlend() {
    }

    public static void disableBlend() {
    }
}
