// Stand-in for DataFixerUpper's Codec: only parsing, as Ender Codex calls it.
package com.mojang.serialization;

public interface Codec<A> {
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);
}
