// Stand-in for Minecraft's SoundManager: plays nothing.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public class SoundManager {
    /**
     * Plays nothing in this stub, unlike Minecraft, which starts the sound.
     */
    public void play(SimpleSoundInstance sound) {
    }
}
