// Stand-in for Create's clipboard item: its pages, and, used on the client, its screen for that hand's slot.
package com.simibubi.create.content.equipment.clipboard;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ClipboardBlockItem extends Item {
    public static final DataComponentType<List<String>> PAGES = new DataComponentType<>("create:clipboard_pages");

    public ClipboardBlockItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (level.isClientSide) {
            int slot = hand == InteractionHand.MAIN_HAND ? player.getInventory().selected : 40;
            Minecraft.getInstance().setScreen(new ClipboardScreen(slot, stack));
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }
}
