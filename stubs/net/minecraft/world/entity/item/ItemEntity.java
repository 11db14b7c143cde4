// Stand-in for Minecraft's ItemEntity: a dropped stack lying in the level.
package net.minecraft.world.entity.item;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private final ItemStack item;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(level, UUID.randomUUID());
        this.item = item;
        // No motion is set here; Minecraft's constructor also adds a small random velocity.
        moveTo(x, y, z);
    }

    public ItemStack getItem() {
        return item;
    }

    @Override
    public Component getName() {
        return item.getHoverName();
    }
}
