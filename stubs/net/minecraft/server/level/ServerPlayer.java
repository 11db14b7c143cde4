// Stand-in for Minecraft's ServerPlayer: a player on the server, with its connection and text filter.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.network.TextFilter;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.WrittenBookItem;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    public final MinecraftServer server;
    public ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(null);

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.server = server;
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) level;
    }

    public TextFilter getTextFilter() {
        return TextFilter.DUMMY;
    }

    public boolean isTextFilteringEnabled() {
        return false;
    }

    @Override
    public void openItemGui(ItemStack stack, InteractionHand hand) {
        if (stack.is(Items.WRITTEN_BOOK)) {
            // Only resolves the book; Minecraft's server player also sends the packet that opens
            // the book screen.
            WrittenBookItem.resolveBookComponents(stack, createCommandSourceStack(), this);
        }
    }
}
