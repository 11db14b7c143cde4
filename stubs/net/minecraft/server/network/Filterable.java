// Stand-in for Minecraft's Filterable: a raw value and, when filtering changed it, the filtered one.
package net.minecraft.server.network;

import java.util.Optional;
import java.util.function.Function;

public record Filterable<T>(T raw, Optional<T> filtered) {
    public static <T> Filterable<T> passThrough(T value) {
        return new Filterable<>(value, Optional.empty());
    }

    public static Filterable<String> from(FilteredText text) {
        return new Filterable<>(text.raw(), text.filtered().equals(text.raw()) ? Optional.empty()
                : Optional.of(text.filtered()));
    }

    public <U> Filterable<U> map(Function<T, U> mapper) {
        return new Filterable<>(mapper.apply(raw), filtered.map(mapper));
    }
}
