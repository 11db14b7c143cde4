// Stand-in for Minecraft's Packet: a vanilla packet, carried as an object.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
