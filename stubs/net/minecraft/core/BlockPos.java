// Stand-in for Minecraft's BlockPos: only what Ender Codex and the stand-in call.
package net.minecraft.core;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public record BlockPos(int getX, int getY, int getZ) {
    public static final StreamCodec<ByteBuf, BlockPos> STREAM_CODEC = StreamCodec.of(
            (buf, pos) -> FriendlyByteBuf.writeBlockPos(buf, pos), FriendlyByteBuf::readBlockPos);

    public BlockPos offset(int x, int y, int z) {
        return new BlockPos(getX + x, getY + y, getZ + z);
    }

    public BlockPos immutable() {
        return this;
    }
}
