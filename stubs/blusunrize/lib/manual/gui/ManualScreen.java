// Stand-in for Immersive Engineering's manual screen: a screen of that class, and no more.
package blusunrize.lib.manual.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ManualScreen extends Screen {
    public ManualScreen() {
        super(Component.literal("Engineer's Manual"));
    }
}
