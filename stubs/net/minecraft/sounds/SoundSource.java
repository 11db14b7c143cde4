// Stand-in for Minecraft's SoundSource: the sound categories Ender Codex names.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS
}
