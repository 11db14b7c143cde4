package com.callatro.endercodex.codex;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * The codex a menu, the screen and the payloads act on: the held stack or the one on a lectern.
 */
public sealed interface CodexSource {
    /**
     * Wire form: false then the hand for Held; true, the position and a varint version for
     * OnLectern. read must consume fields in this order.
     */
    StreamCodec<FriendlyByteBuf, CodexSource> STREAM_CODEC = StreamCodec.of(CodexSource::write, CodexSource::read);

    ItemStack codex(Player player);

    /** Where a book is used from. */
    InteractionHand hand();

    /**
     * Turns an index a client named into one valid on the server, whose contents may have moved.
     */
    default int resolve(Player player, ItemStack codex, int index) {
        // A held codex's indices are used as given; only a lectern source maps them.
        return index;
    }

    default void changed(Player player) {
    }

    /** The source a reply is built against, carrying the version last received for a lectern. */
    default CodexSource stamped() {
        return this;
    }

    record Held(InteractionHand hand) implements CodexSource {
        @Override
        public ItemStack codex(Player player) {
            ItemStack held = player.getItemInHand(hand);
            // Empty once the hand holds something else, so callers find no codex rather than
            // acting on that item.
            return held.getItem() instanceof EnderCodexItem ? held : ItemStack.EMPTY;
        }
    }

    record OnLectern(BlockPos pos, int version) implements CodexSource {
        @Override
        public ItemStack codex(Player player) {
            return LecternCodex.codex(player, pos);
        }

        @Override
        public InteractionHand hand() {
            return InteractionHand.MAIN_HAND;
        }

        @Override
        public int resolve(Player player, ItemStack codex, int index) {
            return LecternCodex.resolve(player, pos, version, codex, index);
        }

        @Override
        public void changed(Player player) {
            LecternCodex.changed(player, pos);
        }

        @Override
        public CodexSource stamped() {
            // The version this client last received for this lectern, or -1 when it last received
            // another lectern; the server matches it to a sent view.
            return new OnLectern(pos, LecternCodex.receivedVersion(pos));
        }
    }

    private static void write(FriendlyByteBuf buf, CodexSource source) {
        switch (source) {
            case Held held -> {
                buf.writeBoolean(false);
                buf.writeEnum(held.hand());
            }
            case OnLectern lectern -> {
                buf.writeBoolean(true);
                buf.writeBlockPos(lectern.pos());
                buf.writeVarInt(lectern.version());
            }
        }
    }

    private static CodexSource read(FriendlyByteBuf buf) {
        return buf.readBoolean()
                ? new OnLectern(buf.readBlockPos(), buf.readVarInt())
                : new Held(buf.readEnum(InteractionHand.class));
    }
}
