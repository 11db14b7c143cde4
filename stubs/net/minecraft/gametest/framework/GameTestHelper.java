// Stand-in for Minecraft's GameTestHelper: a test's level, its structure origin, and its checks.
package net.minecraft.gametest.framework;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;

public class GameTestHelper {
    private final ServerLevel level;
    private final BlockPos origin;
    private boolean succeeded;

    public GameTestHelper(ServerLevel level, BlockPos origin) {
        this.level = level;
        this.origin = origin;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public BlockPos absolutePos(BlockPos relative) {
        return origin.offset(relative.getX(), relative.getY(), relative.getZ());
    }

    public void setBlock(BlockPos relative, Block block) {
        level.setBlock(absolutePos(relative), block.defaultBlockState(), 3);
    }

    public Player makeMockPlayer(GameType gameType) {
        // The game type is ignored here; Minecraft's mock player reports itself as creative or
        // spectator from it.
        Player player = new Player(level, new GameProfile(UUID.randomUUID(), "test-mock-player")) {
        };
        BlockPos at = absolutePos(new BlockPos(0, 1, 0));
        player.moveTo(at.getX(), at.getY(), at.getZ());
        return player;
    }

    public void assertTrue(boolean condition, String message) {
        if (!condition) {
            throw new GameTestAssertException(message);
        }
    }

    public void assertFalse(boolean condition, String message) {
        assertTrue(!condition, message);
    }

    public void succeed() {
        succeeded = true;
    }

    public boolean succeeded() {
        return succeeded;
    }
}
