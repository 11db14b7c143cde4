/*
 * Client-to-server request that names a codex source and a book index. When it arrives,
 * StoredBooks.use is called for the sending player on the main server thread.
 */
package com.callatro.endercodex.network;

import com.callatro.endercodex.EnderCodex;
import com.callatro.endercodex.codex.CodexSource;
import com.callatro.endercodex.codex.StoredBooks;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record UseStoredBook(CodexSource source, int index) implements CustomPacketPayload {
    public static final Type<UseStoredBook> TYPE = new Type<>(EnderCodex.resourceLocation("use_stored_book"));
    /**
     * The source is written first with CodexSource's codec, then the index as a variable-length
     * int.
     */
    public static final StreamCodec<FriendlyByteBuf, UseStoredBook> STREAM_CODEC = StreamCodec.composite(
            CodexSource.STREAM_CODEC, UseStoredBook::source,
            ByteBufCodecs.VAR_INT, UseStoredBook::index,
            UseStoredBook::new
    );

    @Override
    public Type<UseStoredBook> type() {
        return TYPE;
    }

    public void handle(IPayloadContext context) {
        // enqueueWork moves the call off the network thread, and context.player() is the player
        // whose connection sent the payload.
        context.enqueueWork(() -> StoredBooks.use(context.player(), this.source, this.index));
    }
}
