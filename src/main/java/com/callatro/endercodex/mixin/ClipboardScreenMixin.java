/*
 * Calls CodexReturn.bookClosed at the start of a lambda built in the clipboard screen's init,
 * which is targeted by its synthetic name. require = 0 lets loading continue when that lambda is
 * not found.
 */
package com.callatro.endercodex.mixin;

import com.callatro.endercodex.client.CodexReturn;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.simibubi.create.content.equipment.clipboard.ClipboardScreen")
public abstract class ClipboardScreenMixin {
    @Inject(method = "lambda$init$2", at = @At("HEAD"), require = 0)
    private void ender_codex$returnToCodex(CallbackInfo ci) {
        CodexReturn.bookClosed();
    }
}
