// Stand-in for Minecraft's DataComponents: the component types Ender Codex and the stand-in use.
package net.minecraft.core.component;

import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.component.WritableBookContent;
import net.minecraft.world.item.component.WrittenBookContent;

/**
 * None of these types is registered or given a codec here, unlike Minecraft's.
 */
public final class DataComponents {
    public static final DataComponentType<ItemContainerContents> CONTAINER = new DataComponentType<>("container");
    public static final DataComponentType<WritableBookContent> WRITABLE_BOOK_CONTENT =
            new DataComponentType<>("writable_book_content");
    public static final DataComponentType<WrittenBookContent> WRITTEN_BOOK_CONTENT =
            new DataComponentType<>("written_book_content");

    private DataComponents() {
    }
}
