// Stand-in for Minecraft's NarrationElementOutput: where a widget narrates to; the stand-in narrates nothing.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {
}
