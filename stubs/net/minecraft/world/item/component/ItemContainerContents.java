// Stand-in for Minecraft's ItemContainerContents: an immutable list of stacks, compared by value.
package net.minecraft.world.item.component;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.world.item.ItemStack;

public final class ItemContainerContents {
    public static final ItemContainerContents EMPTY = new ItemContainerContents(List.of());

    private final List<ItemStack> items;

    private ItemContainerContents(List<ItemStack> items) {
        this.items = items;
    }

    public static ItemContainerContents fromItems(List<ItemStack> items) {
        // Empty stacks at the end are kept and count toward equals here; Minecraft's version drops
        // them.
        return new ItemContainerContents(items.stream().map(ItemStack::copy).toList());
    }

    public Stream<ItemStack> nonEmptyStream() {
        return items.stream().filter(stack -> !stack.isEmpty());
    }

    public Iterable<ItemStack> nonEmptyItemsCopy() {
        return nonEmptyStream().map(ItemStack::copy).toList();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemContainerContents contents && items.size() == contents.items.size()
                && java.util.stream.IntStream.range(0, items.size())
                        .allMatch(i -> ItemStack.matches(items.get(i), contents.items.get(i)));
    }

    @Override
    public int hashCode() {
        return items.size();
    }
}
