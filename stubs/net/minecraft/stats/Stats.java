// Stand-in for Minecraft's Stats: the statistic Ender Codex awards.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;

public final class Stats {
    public static final ResourceLocation INTERACT_WITH_LECTERN = ResourceLocation.parse("interact_with_lectern");

    private Stats() {
    }
}
