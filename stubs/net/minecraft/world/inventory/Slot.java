// Stand-in for Minecraft's Slot: one slot of a container, as a menu shows it.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container container;
    private final int slot;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
    }

    public ItemStack getItem() {
        return container.getItem(slot);
    }

    public void set(ItemStack stack) {
        container.setItem(slot, stack);
    }

    public boolean allowModification(Player player) {
        // Always true here; Minecraft's slot allows it only when the item may be both picked up
        // and placed back.
        return true;
    }

    public ItemStack safeTake(int count, int decrement, Player player) {
        return allowModification(player) ? container.removeItem(slot, Math.min(count, decrement)) : ItemStack.EMPTY;
    }
}
