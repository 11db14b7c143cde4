// Stand-in for NeoForge's RegisterEvent: posted on each mod bus to fill the item registry.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
    public <T> void register(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation name, Supplier<T> value) {
        // Entries for other registries are dropped here, while NeoForge fills whichever registry
        // the event was posted for.
        if (registryKey.equals(Registries.ITEM)) {
            BuiltInRegistries.ITEM.register(name, (Item) value.get());
        }
    }
}
