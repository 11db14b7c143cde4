// Stand-in for Minecraft's GuiGraphics: draws nothing, but records each string, sprite, fill, item and tooltip asked for.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * Nothing reaches the screen: each draw call only appends a Drawn entry, and colour, scissor,
 * flush and item decorations are ignored, where real GuiGraphics applies them.
 */
public class GuiGraphics {
    /** One thing drawn: its kind ("string", "blit", "fill", "gradient", "item", "tooltip"), what, and where on screen. */
    public record Drawn(String kind, String what, int x, int y, int w, int h) {
    }

    public final List<Drawn> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();
    private final int width;
    private final int height;

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    private void record(String kind, String what, int x, int y, int w, int h) {
        drawn.add(new Drawn(kind, what, pose.x(x), pose.y(y), w, h));
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public PoseStack pose() {
        return pose;
    }

    public void flush() {
    }

    public void setColor(float red, float green, float blue, float alpha) {
    }

    public void enableScissor(int minX, int minY, int maxX, int maxY) {
    }

    public void disableScissor() {
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth,
            int textureHeight) {
        record("blit", texture + "@" + (int) u + "," + (int) v, x, y, width, height);
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        record("fill", Integer.toHexString(color), minX, minY, maxX - minX, maxY - minY);
    }

    public void fillGradient(int minX, int minY, int maxX, int maxY, int from, int to) {
        record("gradient", Integer.toHexString(from) + "-" + Integer.toHexString(to), minX, minY, maxX - minX, maxY - minY);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        return drawString(font, text.getString(), x, y, color, shadow);
    }

    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        return drawString(font, text.text(), x, y, color, shadow);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        record("string", text, x, y, font.width(text), font.lineHeight);
        return x + font.width(text);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        record("item", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString(), x, y, 16, 16);
    }

    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
    }

    /**
     * Records each tooltip line as its own entry at the same point, where the real method draws
     * one box holding all the lines.
     */
    public void renderTooltip(Font font, ItemStack stack, int x, int y) {
        stack.getTooltipLines(Item.TooltipContext.EMPTY, Minecraft.getInstance().player, TooltipFlag.NORMAL)
                .forEach(line -> renderTooltip(font, line, x, y));
    }

    public void renderTooltip(Font font, Component text, int x, int y) {
        record("tooltip", text.getString(), x, y, font.width(text), font.lineHeight);
    }
}
