// Stand-in for Minecraft's WrittenBookItem: named by its title; used, it is resolved and opened.
package net.minecraft.world.item;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class WrittenBookItem extends Item {
    public WrittenBookItem(Properties properties) {
        super(properties);
    }

    @Override
    public Component getName(ItemStack stack) {
        WrittenBookContent content = stack.get(DataComponents.WRITTEN_BOOK_CONTENT);
        // A title of only spaces is shown here; Minecraft treats a blank title as missing.
        return content != null && !content.title().raw().isEmpty() ? Component.literal(content.title().raw())
                : super.getName(stack);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        player.openItemGui(stack, hand);
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    public static boolean resolveBookComponents(ItemStack stack, CommandSourceStack source, @Nullable Player player) {
        WrittenBookContent content = stack.get(DataComponents.WRITTEN_BOOK_CONTENT);
        if (content == null || content.resolved()) {
            return false;
        }
        // The source and player go unused here, while Minecraft resolves the pages' text against
        // them.
        stack.set(DataComponents.WRITTEN_BOOK_CONTENT, content.resolve());
        return true;
    }
}
