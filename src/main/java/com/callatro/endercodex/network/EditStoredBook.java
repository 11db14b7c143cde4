/*
 * Carries an edit to a stored book between the network and the server: the book's source, its
 * index, replacement pages and an optional title. The codec writes and reads these four fields in
 * a fixed order. On arrival, handle queues the edit and passes it to StoredBooks.edit.
 */
package com.callatro.endercodex.network;

import com.callatro.endercodex.EnderCodex;
import com.callatro.endercodex.codex.CodexSource;
import com.callatro.endercodex.codex.StoredBooks;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record EditStoredBook(CodexSource source, int index, List<String> pages, Optional<String> title) implements CustomPacketPayload {
    public static final Type<EditStoredBook> TYPE = new Type<>(EnderCodex.resourceLocation("edit_stored_book"));
    /**
     * Fields are encoded in constructor order. Decoding is capped at 200 pages of up to 8192
     * characters each, and a title of up to 128 characters.
     */
    public static final StreamCodec<FriendlyByteBuf, EditStoredBook> STREAM_CODEC = StreamCodec.composite(
            CodexSource.STREAM_CODEC, EditStoredBook::source,
            ByteBufCodecs.VAR_INT, EditStoredBook::index,
            ByteBufCodecs.stringUtf8(8192).apply(ByteBufCodecs.list(200)), EditStoredBook::pages,
            ByteBufCodecs.stringUtf8(128).apply(ByteBufCodecs::optional), EditStoredBook::title,
            EditStoredBook::new
    );

    @Override
    public Type<EditStoredBook> type() {
        return TYPE;
    }

    public void handle(IPayloadContext context) {
        // enqueueWork defers the edit to the main game thread rather than the network thread.
        context.enqueueWork(() -> {
            // Edits only apply when the sender is a ServerPlayer; otherwise the payload is
            // silently dropped.
            if (context.player() instanceof ServerPlayer player) {
                StoredBooks.edit(player, this.source, this.index, this.pages, this.title);
            }
        });
    }
}
