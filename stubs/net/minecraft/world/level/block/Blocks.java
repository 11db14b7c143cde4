// Stand-in for Minecraft's Blocks: air and the lectern.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block();
    public static final Block LECTERN = new LecternBlock();

    private Blocks() {
    }
}
