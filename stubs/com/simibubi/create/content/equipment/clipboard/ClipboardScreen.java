// Stand-in for Create's clipboard screen: typed text goes on its page; closing it (lambda$init$2) sends the pages.
package com.simibubi.create.content.equipment.clipboard;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

public class ClipboardScreen extends Screen {
    private final int targetSlot;
    private final List<String> pages;
    private int page;

    public ClipboardScreen(int targetSlot, net.minecraft.world.item.ItemStack item) {
        super(Component.literal("Clipboard"));
        this.targetSlot = targetSlot;
        this.pages = new ArrayList<>(item.getOrDefault(ClipboardBlockItem.PAGES, List.of("")));
    }

    @Override
    protected void init() {
        addRenderableWidget(Button.builder(Component.literal("<"), button -> page = Math.max(0, page - 1))
                .bounds(width / 2 - 60, 200, 20, 20).build());
        addRenderableWidget(Button.builder(Component.literal(">"), button -> page = Math.min(pages.size() - 1, page + 1))
                .bounds(width / 2 + 40, 200, 20, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Close"), button -> onClose())
                .bounds(width / 2 + 80, 200, 40, 20).build());
    }

    @Override
    public boolean charTyped(char character, int modifiers) {
        pages.set(page, pages.get(page) + character);
        return true;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        graphics.drawString(font, pages.get(page), width / 2 - 60, 40, 0, false);
    }

    @Override
    public void removed() {
        PacketDistributor.sendToServer(new ClipboardEditPacket(targetSlot, List.copyOf(pages)));
    }
}
