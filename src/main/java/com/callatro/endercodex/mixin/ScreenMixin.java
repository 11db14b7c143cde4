/*
 * Draws the codex frame over every screen's background by calling CodexFrame.draw after both
 * renderBackground and renderTransparentBackground finish. Because the injection is at TAIL, the
 * frame lands above the background and under anything the screen renders afterwards.
 */
package com.callatro.endercodex.mixin;

import com.callatro.endercodex.client.CodexFrame;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Screen.class)
public abstract class ScreenMixin {
    @Inject(method = "renderBackground", at = @At("TAIL"))
    private void ender_codex$frameBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        // The double cast passes the actual screen instance to CodexFrame.
        CodexFrame.draw((Screen) (Object) this, graphics);
    }

    @Inject(method = "renderTransparentBackground", at = @At("TAIL"))
    private void ender_codex$frameTransparentBackground(GuiGraphics graphics, CallbackInfo ci) {
        CodexFrame.draw((Screen) (Object) this, graphics);
    }
}
