// Stand-in for Minecraft's ItemTags: the vanilla item tag the lectern reads.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> LECTERN_BOOKS = TagKey.create(Registries.ITEM, ResourceLocation.parse("lectern_books"));

    private ItemTags() {
    }
}
