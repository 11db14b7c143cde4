/*
 * Extends block entity syncing so that lecterns send their page and, when they hold a codex, a
 * plain codex item to clients. The result of getUpdateTag gains Book and Page entries. When the
 * base getUpdatePacket returns none, a data packet built from the lectern carries that tag
 * instead.
 */
package com.callatro.endercodex.mixin;

import com.callatro.endercodex.codex.EnderCodexItem;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.LecternBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(BlockEntity.class)
public abstract class BlockEntityMixin {
    @ModifyReturnValue(method = "getUpdateTag", at = @At("RETURN"))
    private CompoundTag ender_codex$sendLecternCodex(CompoundTag tag, HolderLookup.Provider registries) {
        // The cast through Object is needed because, to the compiler, the mixin class is not a
        // BlockEntity subtype.
        if ((Object) this instanceof LecternBlockEntity lectern) {
            // Only a bare codex item is synced; its contents are sent separately.
            if (lectern.getBook().getItem() instanceof EnderCodexItem codex) {
                // new ItemStack(codex) has a count of one and default components, so none of the
                // held stack's own data is written here.
                tag.put("Book", new ItemStack(codex).save(registries));
            }
            tag.putInt("Page", lectern.getPage());
        }
        return tag;
    }

    @ModifyReturnValue(method = "getUpdatePacket", at = @At("RETURN"))
    private Packet<ClientGamePacketListener> ender_codex$sendLecternUpdates(Packet<ClientGamePacketListener> packet) {
        return packet == null && (Object) this instanceof LecternBlockEntity lectern
                ? ClientboundBlockEntityDataPacket.create(lectern)
                : packet;
    }
}
