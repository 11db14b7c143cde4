// Stand-in for Minecraft's ServerLevel: a level run by a server.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final Set<BlockPos> changed = new LinkedHashSet<>();

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        changed.add(pos);
        return super.setBlock(pos, state, flags);
    }

    /** The positions whose blocks changed since the last call: what the server sends its clients. */
    public List<BlockPos> takeChanged() {
        List<BlockPos> taken = new ArrayList<>(changed);
        changed.clear();
        return taken;
    }
}
