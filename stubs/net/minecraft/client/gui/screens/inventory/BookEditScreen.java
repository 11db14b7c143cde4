// Stand-in for Minecraft's BookEditScreen: typing on a page or the title; Done, Sign, and Sign and Close.
package net.minecraft.client.gui.screens.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundEditBookPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.WritableBookContent;

public class BookEditScreen extends Screen {
    private final Player owner;
    private final InteractionHand hand;
    private final List<String> pages = new ArrayList<>();
    private String title = "";
    private boolean isModified;
    private boolean isSigning;
    private Button signButton;
    private Button doneButton;
    private Button finalizeButton;

    public BookEditScreen(Player owner, ItemStack book, InteractionHand hand) {
        super(Component.literal(""));
        this.owner = owner;
        this.hand = hand;
        WritableBookContent content = book.get(DataComponents.WRITABLE_BOOK_CONTENT);
        if (content != null) {
            content.pages().forEach(page -> pages.add(page.raw()));
        }
        if (pages.isEmpty()) {
            pages.add("");
        }
    }

    @Override
    protected void init() {
        signButton = addRenderableWidget(Button.builder(Component.translatable("book.signButton"), button -> {
            isSigning = true;
            updateButtonVisibility();
        }).bounds(width / 2 - 100, 196, 98, 20).build());
        doneButton = addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> {
            minecraft.setScreen(null);
            saveChanges(false);
        }).bounds(width / 2 + 2, 196, 98, 20).build());
        finalizeButton = addRenderableWidget(Button.builder(Component.translatable("book.finalizeButton"), button -> {
            if (isSigning) {
                saveChanges(true);
                minecraft.setScreen(null);
            }
        }).bounds(width / 2 - 100, 196, 98, 20).build());
        updateButtonVisibility();
    }

    private void updateButtonVisibility() {
        doneButton.visible = signButton.visible = !isSigning;
        finalizeButton.visible = isSigning;
        finalizeButton.active = !title.isBlank();
    }

    @Override
    public boolean charTyped(char character, int modifiers) {
        if (isSigning) {
            title += character;
            updateButtonVisibility();
        } else {
            pages.set(pages.size() - 1, pages.getLast() + character);
        }
        isModified = true;
        return true;
    }

    /**
     * Only the packet is sent, so the held book is not updated locally and trailing empty pages
     * are kept, unlike the real screen.
     */
    private void saveChanges(boolean publish) {
        if (isModified) {
            int slot = hand == InteractionHand.MAIN_HAND ? owner.getInventory().selected : 40;
            minecraft.getConnection().send(new ServerboundEditBookPacket(slot, List.copyOf(pages),
                    publish ? Optional.of(title.trim()) : Optional.empty()));
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        graphics.drawString(font, isSigning ? title : pages.getLast(), (width - 192) / 2 + 36, 32, 0, false);
    }
}
