// Stand-in for Minecraft's BookViewScreen: shows a written book's page; Done and Escape call onClose().
package net.minecraft.client.gui.screens.inventory;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.WrittenBookContent;

import org.jetbrains.annotations.Nullable;

public class BookViewScreen extends Screen {
    public static final ResourceLocation BOOK_LOCATION = ResourceLocation.parse("textures/gui/book.png");

    private final BookAccess bookAccess;
    private int currentPage;

    public record BookAccess(List<Component> pages) {
        @Nullable
        public static BookAccess fromItem(ItemStack stack) {
            WrittenBookContent content = stack.get(DataComponents.WRITTEN_BOOK_CONTENT);
            // Takes the raw page text and ignores the chat filter that the real method applies.
            return content == null ? null : new BookAccess(content.pages().stream().map(page -> page.raw()).toList());
        }
    }

    public BookViewScreen(BookAccess bookAccess) {
        super(Component.literal(""));
        this.bookAccess = bookAccess;
    }

    @Override
    protected void init() {
        addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> onClose())
                .bounds(width / 2 - 100, 196, 200, 20).build());
    }

    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderTransparentBackground(graphics);
        graphics.blit(BOOK_LOCATION, (width - 192) / 2, 2, 0, 0, 192, 192, 256, 256);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        if (currentPage < bookAccess.pages().size()) {
            graphics.drawString(font, bookAccess.pages().get(currentPage), (width - 192) / 2 + 36, 32, 0, false);
        }
    }
}
