package com.callatro.endercodex.codex;

import com.callatro.endercodex.EnderCodex;
import com.callatro.endercodex.network.LecternCodexContents;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LecternBlock;
import net.minecraft.world.level.block.entity.LecternBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * A codex placed on a lectern: sends its contents to the players reading it, maps their indices back
 * onto the live contents and lets a sneaking player take it off.
 */
@EventBusSubscriber(modid = EnderCodex.MOD_ID)
public final class LecternCodex {
    /** How far a player may be from the lectern to read it. */
    private static final double REACH = 4.0;

    private static final int KEPT_VIEWS = 8;

    /**
     * The books a player was sent, in order, so an index can be matched against the contents it was
     * read from.
     */
    private record View(BlockPos pos, int version, List<ItemStack> books) {
    }

    private static final Map<UUID, Deque<View>> VIEWS = new HashMap<>();
    private static int nextVersion;

    /**
     * The contents and version the server last sent this client.
     */
    private static BlockPos receivedPos;
    private static ItemStack received = ItemStack.EMPTY;
    private static int receivedVersion;

    private LecternCodex() {
    }

    /** The codex on the lectern at {@code pos}, or empty if the player cannot reach it. */
    static ItemStack codex(Player player, BlockPos pos) {
        if (!player.canInteractWithBlock(pos, REACH)
                || !(player.level().getBlockEntity(pos) instanceof LecternBlockEntity lectern)
                || !(lectern.getBook().getItem() instanceof EnderCodexItem)) {
            return ItemStack.EMPTY;
        }
        if (player.level().isClientSide) {
            // The client reads the copy the server last sent.
            return pos.equals(receivedPos) ? received : ItemStack.EMPTY;
        }
        return lectern.getBook();
    }

    /**
     * The index {@code index} meant in the view it was read from: the book it named, found in the live
     * contents, or -1. On the client the index is returned as it is.
     */
    static int resolve(Player player, BlockPos pos, int version, ItemStack codex, int index) {
        if (player.level().isClientSide) {
            return index;
        }
        View view = VIEWS.getOrDefault(player.getUUID(), new ArrayDeque<>()).stream()
                .filter(sent -> sent.version() == version && sent.pos().equals(pos))
                .findFirst()
                .orElse(null);
        if (view == null || index < 0 || index >= view.books().size()) {
            return -1;
        }
        ItemStack meant = view.books().get(index);
        List<ItemStack> books = CodexContents.books(codex);
        // The book usually still stands at the same index.
        if (index < books.size() && ItemStack.isSameItemSameComponents(books.get(index), meant)) {
            return index;
        }
        for (int i = 0; i < books.size(); i++) {
            if (ItemStack.isSameItemSameComponents(books.get(i), meant)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The player changed the lectern's codex: mark the lectern changed and resend the contents to this
     * player and to everyone else last sent this lectern.
     */
    static void changed(Player player, BlockPos pos) {
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return;
        }
        if (serverPlayer.level().getBlockEntity(pos) instanceof LecternBlockEntity lectern) {
            lectern.setChanged();
        }
        send(serverPlayer, pos, false);

        // Other readers of this lectern still hold the old contents.
        List<UUID> others = VIEWS.entrySet().stream()
                .filter(entry -> !entry.getKey().equals(player.getUUID())
                        && entry.getValue().peekFirst().pos().equals(pos))
                .map(Map.Entry::getKey)
                .toList();
        for (UUID id : others) {
            ServerPlayer reader = serverPlayer.server.getPlayerList().getPlayer(id);
            if (reader != null) {
                send(reader, pos, false);
            }
        }
    }

    private static int send(ServerPlayer player, BlockPos pos, boolean open) {
        ItemStack codex = codex(player, pos);
        if (codex.isEmpty()) {
            // Nothing to show: forget what this player was sent.
            VIEWS.remove(player.getUUID());
            return -1;
        }
        int version = nextVersion++;
        Deque<View> views = VIEWS.computeIfAbsent(player.getUUID(), id -> new ArrayDeque<>());
        views.addFirst(new View(pos.immutable(), version, CodexContents.books(codex)));
        while (views.size() > KEPT_VIEWS) {
            views.removeLast();
        }
        PacketDistributor.sendToPlayer(player, new LecternCodexContents(pos, version, codex.copy(), open));
        return version;
    }

    /** Sends the lectern's codex and asks to open it. */
    public static int open(ServerPlayer player, BlockPos pos) {
        return send(player, pos, true);
    }

    /** The last contents handed in by the server. */
    public static void receive(BlockPos pos, int version, ItemStack codex) {
        receivedPos = pos;
        receivedVersion = version;
        received = codex;
    }

    /** The version of the contents last handed in for {@code pos}, so a reply can say what it built on. */
    static int receivedVersion(BlockPos pos) {
        return pos.equals(receivedPos) ? receivedVersion : -1;
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        BlockState state = level.getBlockState(pos);
        if (!(state.getBlock() instanceof LecternBlock) || !state.getValue(LecternBlock.HAS_BOOK)) {
            return;
        }
        if (!(level.getBlockEntity(pos) instanceof LecternBlockEntity lectern)
                || !(lectern.getBook().getItem() instanceof EnderCodexItem)) {
            return;
        }

        if (player.isSecondaryUseActive()) {
            if (!player.getMainHandItem().isEmpty()) {
                return;
            }
            take(player, level, pos, state, lectern);
        } else {
            open(player, pos);
            player.awardStat(Stats.INTERACT_WITH_LECTERN);
        }
        // Handled here instead of by the vanilla lectern.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
    }

    /**
     * Sneaking with an empty main hand takes the codex off the lectern into the inventory, or drops it
     * when the inventory is full.
     */
    private static void take(ServerPlayer player, Level level, BlockPos pos, BlockState state,
            LecternBlockEntity lectern) {
        if (!player.mayBuild()) {
            return;
        }
        ItemStack codex = lectern.getBook();
        lectern.setBook(ItemStack.EMPTY);
        // Clears the lectern's book state.
        LecternBlock.resetBookState(null, level, pos, state, false);
        level.playSound(null, pos, SoundEvents.BOOK_PUT, SoundSource.BLOCKS, 1.0F, 1.0F);
        if (!player.getInventory().add(codex)) {
            player.drop(codex, false);
        }
    }

    @SubscribeEvent
    public static void onLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        VIEWS.remove(event.getEntity().getUUID());
    }
}
