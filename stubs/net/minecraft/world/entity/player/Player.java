// Stand-in for Minecraft's Player: hands, inventory, reach and the calls Ender Codex makes on a player.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends Entity {
    private final Inventory inventory = new Inventory(this);
    private final GameProfile profile;
    private boolean shiftKeyDown;
    private boolean usingItem;

    public Player(Level level, GameProfile profile) {
        super(level, profile.getId());
        this.profile = profile;
    }

    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public Component getName() {
        return Component.literal(profile.getName());
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.getItem(40);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        inventory.setItem(hand == InteractionHand.MAIN_HAND ? inventory.selected : 40, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public boolean isUsingItem() {
        return usingItem;
    }

    public void stopUsingItem() {
        usingItem = false;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean isSecondaryUseActive() {
        return shiftKeyDown;
    }

    public double blockInteractionRange() {
        // Fixed here; Minecraft reads it from the player's block interaction range attribute.
        return 4.5;
    }

    /** Whether the eye is within reach of the block's box. */
    public boolean canInteractWithBlock(BlockPos pos, double distance) {
        double eyeY = getY() + 1.62;
        double dx = Math.max(Math.max(pos.getX() - getX(), getX() - pos.getX() - 1), 0);
        double dy = Math.max(Math.max(pos.getY() - eyeY, eyeY - pos.getY() - 1), 0);
        double dz = Math.max(Math.max(pos.getZ() - getZ(), getZ() - pos.getZ() - 1), 0);
        double reach = blockInteractionRange() + distance;
        return dx * dx + dy * dy + dz * dz < reach * reach;
    }

    public boolean mayBuild() {
        // Always true here; Minecraft's player checks its abilities, so adventure mode cannot
        // build.
        return true;
    }

    /**
     * Plays nothing here, unlike Minecraft's player, which plays the sound at its position.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) {
    }

    /**
     * Records nothing here; Minecraft's player adds one to that custom statistic.
     */
    public void awardStat(ResourceLocation stat) {
    }

    public void openItemGui(ItemStack stack, InteractionHand hand) {
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack();
    }

    public ItemEntity drop(ItemStack stack, boolean randomly) {
        ItemEntity entity = new ItemEntity(level, getX(), getY() + 1.3, getZ(), stack);
        level.addFreshEntity(entity);
        return entity;
    }
}
