// Stand-in for Mahoutsukai's guide screen: a screen of that class, and no more.
package stepsword.mahoutsukai.render.gui.guide;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class PageGui extends Screen {
    public PageGui() {
        super(Component.literal("Guide"));
    }
}
