/*
 * Hooks the handler of a clipboard edit packet class named by string and marked Pseudo, so the
 * mixin is skipped when that class is absent. Each Inventory.getItem lookup in handle passes the
 * player and the slot's real stack through StoredClipboards.editing, which decides the stack the
 * handler edits. Once handle returns normally, StoredClipboards.edited is called for the same
 * player.
 */
package com.callatro.endercodex.mixin;

import com.callatro.endercodex.codex.StoredClipboards;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.simibubi.create.content.equipment.clipboard.ClipboardEditPacket")
public abstract class ClipboardEditPacketMixin {
    @WrapOperation(
            method = "handle",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Inventory;getItem(I)Lnet/minecraft/world/item/ItemStack;")
    )
    private ItemStack ender_codex$storedClipboard(Inventory inventory, int slot, Operation<ItemStack> original) {
        return StoredClipboards.editing(inventory.player, original.call(inventory, slot));
    }

    @Inject(method = "handle", at = @At("RETURN"))
    private void ender_codex$returnStoredClipboard(ServerPlayer player, CallbackInfo ci) {
        // Injected at RETURN, this runs after the handler's own edits and is not reached if handle
        // throws.
        StoredClipboards.edited(player);
    }
}
