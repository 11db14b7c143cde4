package com.callatro.endercodex.codex;

import com.callatro.endercodex.EnderCodex;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Whether a stack belongs in the codex: anything in the books tag that fits inside container items,
 * except another codex.
 */
public final class Books {
    public static final TagKey<Item> TAG = TagKey.create(Registries.ITEM, EnderCodex.resourceLocation("books"));

    private Books() {
    }

    /**
     * Another codex is refused so codexes never nest, and the item's own
     * canFitInsideContainerItems check can still refuse any tagged stack.
     */
    public static boolean canHold(ItemStack stack) {
        return !stack.isEmpty()
                && stack.is(TAG)
                && !(stack.getItem() instanceof EnderCodexItem)
                && stack.getItem().canFitInsideContainerItems(stack);
    }
}
