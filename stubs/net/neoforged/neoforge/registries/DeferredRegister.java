// Stand-in for NeoForge's DeferredRegister: entries registered when the mod bus posts RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    protected final String namespace;
    protected final Map<ResourceLocation, Supplier<? extends T>> entries = new LinkedHashMap<>();

    protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static Items createItems(String modid) {
        return new Items(modid);
    }

    /**
     * A second call adds a second listener here, while NeoForge's version throws instead.
     */
    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, event -> entries.forEach(
                (id, value) -> event.register(registryKey, id, () -> value.get())));
    }

    public static class Items extends DeferredRegister<Item> {
        protected Items(String namespace) {
            super(Registries.ITEM, namespace);
        }

        public <I extends Item> DeferredItem<I> register(String name, Supplier<? extends I> item) {
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(namespace, name);
            // A repeated name replaces the earlier entry here, while NeoForge throws on a
            // duplicate.
            entries.put(id, item);
            return new DeferredItem<>(id);
        }
    }
}
