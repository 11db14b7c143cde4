// Stand-in for Minecraft's client: the player, its level, the open screen, a font, sounds and the connection.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.util.thread.BlockableEventLoop;

import org.jetbrains.annotations.Nullable;

/**
 * Screens always get a fixed 427 by 240 GUI size here, unlike the real client, which sizes them
 * from the window's scaled size.
 */
public class Minecraft extends BlockableEventLoop {
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;

    private static Minecraft instance;

    public final Font font = new Font();
    public LocalPlayer player;
    public ClientLevel level;
    public @Nullable Screen screen;
    private final SoundManager soundManager = new SoundManager();
    private final ClientPacketListener connection;

    public Minecraft(ClientPacketListener connection) {
        this.connection = connection;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public void setScreen(@Nullable Screen screen) {
        if (this.screen != null) {
            this.screen.removed();
        }
        this.screen = screen;
        if (screen != null) {
            screen.init(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }
}
