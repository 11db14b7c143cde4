// Stand-in for Create's ClipboardEditPacket: writes a clipboard's edited pages into the stack in the sender's slot.
package com.simibubi.create.content.equipment.clipboard;

import com.simibubi.create.Create;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public record ClipboardEditPacket(int hotbarSlot, List<String> pages) implements CustomPacketPayload {
    public static final Type<ClipboardEditPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("create", "clipboard_edit"));
    public static final StreamCodec<FriendlyByteBuf, ClipboardEditPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, ClipboardEditPacket::hotbarSlot,
            ByteBufCodecs.stringUtf8(8192).apply(ByteBufCodecs.list(50)), ClipboardEditPacket::pages,
            ClipboardEditPacket::new);

    @Override
    public Type<ClipboardEditPacket> type() {
        return TYPE;
    }

    public void handle(ServerPlayer sender) {
        ItemStack stack = sender.getInventory().getItem(hotbarSlot);
        if (!stack.is(Create.CLIPBOARD.get())) {
            return;
        }
        stack.set(ClipboardBlockItem.PAGES, pages);
    }
}
