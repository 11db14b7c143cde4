// Stand-in for Minecraft's registries: a plain map from id to entry, with the item tags loaded off the classpath.
package net.minecraft.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new HashMap<>();
    private final Map<TagKey<T>, Set<T>> tags = new HashMap<>();

    /**
     * A second value under the same id replaces the first here, while Minecraft's registry rejects
     * a duplicate id.
     */
    public <V extends T> V register(ResourceLocation id, V value) {
        byId.put(id, value);
        ids.put(value, id);
        return value;
    }

    public ResourceLocation getKey(T value) {
        return ids.get(value);
    }

    public T get(ResourceLocation id) {
        return byId.get(id);
    }

    public Set<T> tag(TagKey<T> key) {
        return tags.computeIfAbsent(key, k -> new HashSet<>());
    }

    public boolean isIn(TagKey<T> key, T value) {
        return tags.getOrDefault(key, Set.of()).contains(value);
    }
}
