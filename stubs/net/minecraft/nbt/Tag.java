// Stand-in for Minecraft's NBT Tag: the type every tag value has.
package net.minecraft.nbt;

public interface Tag {
}
