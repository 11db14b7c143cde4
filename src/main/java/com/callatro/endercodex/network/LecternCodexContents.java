/*
 * Server-to-client message that carries a lectern's codex stack for one version and can ask the
 * client to open it. On the main thread, handle passes the stack to LecternCodex.receive. When
 * open is set, it then opens a CodexScreen whose source is that lectern and version.
 */
package com.callatro.endercodex.network;

import com.callatro.endercodex.EnderCodex;
import com.callatro.endercodex.client.CodexScreen;
import com.callatro.endercodex.codex.CodexSource;
import com.callatro.endercodex.codex.LecternCodex;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record LecternCodexContents(BlockPos pos, int version, ItemStack codex, boolean open) implements CustomPacketPayload {
    public static final Type<LecternCodexContents> TYPE = new Type<>(EnderCodex.resourceLocation("lectern_codex_contents"));
    /**
     * Fields are written in the order pos, version, codex, open, matching the constructor, and the
     * optional stack codec allows codex to be an empty stack.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, LecternCodexContents> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, LecternCodexContents::pos,
            ByteBufCodecs.VAR_INT, LecternCodexContents::version,
            ItemStack.OPTIONAL_STREAM_CODEC, LecternCodexContents::codex,
            ByteBufCodecs.BOOL, LecternCodexContents::open,
            LecternCodexContents::new
    );

    @Override
    public Type<LecternCodexContents> type() {
        return TYPE;
    }

    public void handle(IPayloadContext context) {
        context.enqueueWork(() -> {
            // receive runs first, so the contents for this version have already been handed over
            // by the time CodexScreen.open is called.
            LecternCodex.receive(this.pos, this.version, this.codex);

            if (this.open) {
                CodexScreen.open(new CodexSource.OnLectern(this.pos, this.version));
            }
        });
    }
}
