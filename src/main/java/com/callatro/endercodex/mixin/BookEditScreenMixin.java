/*
 * Sends book edits made in a codex edit screen to the server as EditStoredBook instead of the
 * vanilla edit packet. When saveChanges sends a ServerboundEditBookPacket from a
 * CodexBookEditScreen, its pages and title are sent together with the screen's source and index.
 */
package com.callatro.endercodex.mixin;

import com.callatro.endercodex.client.CodexBookEditScreen;
import com.callatro.endercodex.network.EditStoredBook;
import com.llamalad7.mixinextras.injector.WrapWithCondition;

import net.minecraft.client.gui.screens.inventory.BookEditScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerboundEditBookPacket;
import net.neoforged.neoforge.network.PacketDistributor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(BookEditScreen.class)
public abstract class BookEditScreenMixin {
    @WrapWithCondition(
            method = "saveChanges",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/multiplayer/ClientPacketListener;send(Lnet/minecraft/network/protocol/Packet;)V")
    )
    private boolean ender_codex$sendToCodex(ClientPacketListener connection, Packet<?> packet) {
        if ((Object) this instanceof CodexBookEditScreen screen && packet instanceof ServerboundEditBookPacket edit) {
            PacketDistributor.sendToServer(new EditStoredBook(
                    screen.source(),
                    screen.index(),
                    edit.pages(),
                    edit.title()
            ));
            // Returning false skips the wrapped send, so no vanilla edit packet goes out for a
            // stored book; every other screen or packet is sent as usual.
            return false;
        }

        return true;
    }
}
