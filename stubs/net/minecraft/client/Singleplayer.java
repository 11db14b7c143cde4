// Stand-in for a Minecraft singleplayer session: the client (Minecraft.getInstance()) joined to an integrated
// server, one tick of both, and the player's actions and screen input as Minecraft turns them into calls.
package net.minecraft.client;

import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class Singleplayer {
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel serverLevel = new ServerLevel(server);
    public final ServerPlayer serverPlayer;
    public final Minecraft minecraft;
    /** The stack on the cursor, on the client (0) and the server (1). */
    private final ItemStack[] carried = {ItemStack.EMPTY, ItemStack.EMPTY};

    public Singleplayer() {
        ModLoader.load();
        GameProfile profile = new GameProfile(UUID.randomUUID(), "Reader");
        serverPlayer = new ServerPlayer(server, serverLevel, profile);
        minecraft = new Minecraft(new ClientPacketListener(payload -> receive(serverPlayer, payload)));
        minecraft.level = new ClientLevel();
        minecraft.player = new LocalPlayer(minecraft.level, profile);
        serverPlayer.connection = new ServerGamePacketListenerImpl(
                payload -> PayloadRegistrar.receive(false, payload, IPayloadContext.of(minecraft.player, minecraft)));
        server.getPlayerList().getPlayers().add(serverPlayer);
    }

    private List<Player> sides() {
        return List.of(minecraft.player, serverPlayer);
    }

    /** A payload that arrived at the server from this player's client. */
    public void receive(ServerPlayer from, CustomPacketPayload payload) {
        PayloadRegistrar.receive(true, payload, IPayloadContext.of(from, server));
    }

    /** Another player logs in, with their name's offline id; what is sent to them is kept on their connection. */
    public ServerPlayer join(String name) {
        ServerPlayer player = new ServerPlayer(server, serverLevel,
                new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()), name));
        server.getPlayerList().getPlayers().add(player);
        return player;
    }

    public void logOut(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        server.getPlayerList().getPlayers().remove(player);
    }

    /** One tick: the server's work, the sync to the client, then the client's work and tick. */
    public void tick() {
        server.runAllTasks();
        Inventory from = serverPlayer.getInventory();
        Inventory to = minecraft.player.getInventory();
        for (int i = 0; i < from.getContainerSize(); i++) {
            to.setItem(i, from.getItem(i).copy());
        }
        to.selected = from.selected;
        carried[0] = carried[1].copy();
        for (BlockPos pos : serverLevel.takeChanged()) {
            minecraft.level.setBlock(pos, serverLevel.getBlockState(pos), 3);
            BlockEntity sent = serverLevel.getBlockEntity(pos);
            BlockEntity shown = minecraft.level.getBlockEntity(pos);
            if (sent != null && shown != null && sent.getUpdatePacket() instanceof ClientboundBlockEntityDataPacket packet) {
                shown.onDataPacket(packet, minecraft.level.registryAccess());
            }
        }
        minecraft.runAllTasks();
        if (minecraft.screen != null) {
            minecraft.screen.tick();
        }
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    public void moveTo(double x, double y, double z) {
        sides().forEach(player -> player.moveTo(x, y, z));
    }

    public void sneak(boolean sneaking) {
        sides().forEach(player -> player.setShiftKeyDown(sneaking));
    }

    /** Right-click in the air: the held item is used on the client, then on the server. */
    public void useItem(InteractionHand hand) {
        for (Player player : sides()) {
            ItemStack held = player.getItemInHand(hand);
            InteractionResultHolder<ItemStack> result = held.use(player.level(), player, hand);
            if (result.getObject() != held) {
                player.setItemInHand(hand, result.getObject());
            }
        }
    }

    /** Right-click on a block, on the client, then on the server. */
    public void useOn(BlockPos pos) {
        sides().forEach(player -> useOn(player, pos));
    }

    /** One side's right-click on a block: the event, then, unless cancelled, the block's own use. */
    public InteractionResult useOn(Player player, BlockPos pos) {
        var event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, pos));
        if (event.isCanceled()) {
            return event.getCancellationResult();
        }
        if (player.isSecondaryUseActive() && !player.getMainHandItem().isEmpty()) {
            return InteractionResult.PASS;
        }
        BlockState state = player.level().getBlockState(pos);
        return state.getBlock().useItemOn(player.getMainHandItem(), state, player.level(), pos, player,
                InteractionHand.MAIN_HAND);
    }

    public ItemStack carried(boolean onServer) {
        return carried[onServer ? 1 : 0];
    }

    /**
     * A click on an inventory slot, on the client, then on the server: the carried stack and the slot's
     * item may take the click over; otherwise a left click swaps the two.
     */
    public void click(int slotIndex, ClickAction action) {
        for (int side = 0; side < 2; side++) {
            int at = side;
            Player player = sides().get(side);
            Slot slot = new Slot(player.getInventory(), slotIndex, 0, 0);
            SlotAccess cursor = new SlotAccess() {
                @Override
                public ItemStack get() {
                    return carried[at];
                }

                @Override
                public boolean set(ItemStack stack) {
                    carried[at] = stack;
                    return true;
                }
            };
            if (!carried[side].overrideStackedOnOther(slot, action, player)
                    && !slot.getItem().overrideOtherStackedOnMe(carried[side], slot, action, player, cursor)
                    && action == ClickAction.PRIMARY) {
                ItemStack taken = slot.getItem();
                slot.set(carried[side]);
                carried[side] = taken;
            }
        }
    }

    /** A frame of the open screen, with the mouse at ({@code mouseX}, {@code mouseY}): what it drew. */
    public GuiGraphics frame(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
        Screen screen = minecraft.screen;
        if (screen != null && !NeoForge.EVENT_BUS.post(new ScreenEvent.Render.Pre(screen, graphics, mouseX, mouseY)).isCanceled()) {
            screen.render(graphics, mouseX, mouseY, 0);
        }
        return graphics;
    }

    public void click(double mouseX, double mouseY) {
        minecraft.screen.mouseClicked(mouseX, mouseY, 0);
    }

    public void scroll(double mouseX, double mouseY, double amount) {
        minecraft.screen.mouseScrolled(mouseX, mouseY, 0, amount);
    }

    public void key(int keyCode) {
        Screen screen = minecraft.screen;
        if (!NeoForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Pre(screen, keyCode)).isCanceled()) {
            screen.keyPressed(keyCode, 0, 0);
        }
    }

    public void type(String text) {
        for (char character : text.toCharArray()) {
            minecraft.screen.charTyped(character, 0);
        }
    }
}
