// Stand-in for Minecraft's ClientGamePacketListener: the client side of the game protocol, as a type.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
