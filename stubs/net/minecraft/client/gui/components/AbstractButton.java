// Stand-in for Minecraft's AbstractButton: a widget pressed by a click.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget {
    protected AbstractButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public abstract void onPress();

    @Override
    public void onClick(double mouseX, double mouseY) {
        onPress();
    }

    /**
     * Empty here, while Minecraft's version adds the button's title and usage narration.
     */
    protected void defaultButtonNarrationText(NarrationElementOutput output) {
    }
}
