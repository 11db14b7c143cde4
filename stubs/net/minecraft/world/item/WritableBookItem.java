// Stand-in for Minecraft's WritableBookItem: used, it opens the book for editing.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class WritableBookItem extends Item {
    public WritableBookItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // No item-used statistic is awarded, unlike Minecraft's book and quill.
        player.openItemGui(stack, hand);
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}
