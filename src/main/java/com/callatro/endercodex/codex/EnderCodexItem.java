/*
 * Defines the codex item. Using it on the client opens the codex screen for that hand, and a
 * right-click in an inventory moves a book from a slot or from the cursor into the codex's stored
 * list through CodexContents. Both inventory paths act only for a single codex and a secondary
 * click, require Books.canHold, and play a book sound after inserting. The tooltip shows the
 * stored count against the configured capacity.
 */
package com.callatro.endercodex.codex;

import com.callatro.endercodex.client.CodexScreen;
import com.callatro.endercodex.config.EnderCodexConfig;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * The Ender Codex: used, it opens the codex screen. Inventory interactions follow vanilla
 * bundle semantics - a right-click inserts the book under the cursor into the codex's container.
 */
public class EnderCodexItem extends Item {
    public EnderCodexItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (level.isClientSide) {
            CodexScreen.open(new CodexSource.Held(hand));
        }
        // sidedSuccess gives SUCCESS on the client and CONSUME on the server; the held stack is
        // returned unchanged.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }

    @Override
    public boolean overrideStackedOnOther(ItemStack codex, Slot slot, ClickAction action, Player player) {
        // Returning false hands stacked codices and primary clicks back to vanilla slot handling.
        if (codex.getCount() != 1 || action != ClickAction.SECONDARY) {
            return false;
        }
        ItemStack book = slot.getItem();
        if (!Books.canHold(book)) {
            return false;
        }
        int room = CodexContents.room(codex, book);
        // Returning true even when nothing moves still claims the click, so the vanilla handling
        // does not run. For example, a slot holding one writable book (max stack 1) with the codex
        // under capacity gives room 1, so safeTake(1, 1) takes exactly that book.
        if (room <= 0 || !slot.allowModification(player)) {
            return true;
        }
        // Only as much as fits is taken out of the slot.
        CodexContents.insert(codex, slot.safeTake(room, room, player),
                player instanceof ServerPlayer sp ? sp : null);
        playInsertSound(player);
        return true;
    }

    @Override
    public boolean overrideOtherStackedOnMe(ItemStack codex, ItemStack other, Slot slot, ClickAction action,
            Player player, SlotAccess access) {
        if (codex.getCount() != 1 || action != ClickAction.SECONDARY || !Books.canHold(other)) {
            return false;
        }
        // Here the book is the cursor stack itself; insert shrinks it by the amount moved, so the
        // cursor keeps any remainder.
        if (slot.allowModification(player)
                && CodexContents.insert(codex, other, player instanceof ServerPlayer sp ? sp : null) > 0) {
            playInsertSound(player);
        }
        return true;
    }

    private static void playInsertSound(Player player) {
        // The pitch falls between 0.8 and 1.2.
        player.playSound(SoundEvents.BOOK_PUT, 0.8F, 0.8F + player.level().getRandom().nextFloat() * 0.4F);
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        List<ItemStack> books = CodexContents.books(stack);
        tooltip.add(Component.translatable("tooltip.ender_codex.contents", books.size(), EnderCodexConfig.capacity())
                .withStyle(ChatFormatting.GRAY));
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // Rewriting the codex's contents keeps the same item, so only a slot change or a different
        // item replays the re-equip animation.
        return slotChanged || !ItemStack.isSameItem(oldStack, newStack);
    }
}
