// Stand-in for Minecraft's HolderLookup: the registries a level offers, as a marker.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
