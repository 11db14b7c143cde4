// Stand-in for Minecraft's SoundEvent: a named sound; the stand-in plays nothing.
package net.minecraft.sounds;

public record SoundEvent(String name) {
}
