// Stand-in for Minecraft's LocalPlayer: the client's player, which opens book screens when a book is used.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.BookEditScreen;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, GameProfile profile) {
        super(level, profile);
    }

    /**
     * Minecraft's client opens only the writable-book editor here; there a written book opens when
     * the server sends an open-book packet.
     */
    @Override
    public void openItemGui(ItemStack stack, InteractionHand hand) {
        if (stack.is(Items.WRITABLE_BOOK)) {
            Minecraft.getInstance().setScreen(new BookEditScreen(this, stack, hand));
        } else if (stack.is(Items.WRITTEN_BOOK)) {
            Minecraft.getInstance().setScreen(new BookViewScreen(BookViewScreen.BookAccess.fromItem(stack)));
        }
    }
}
