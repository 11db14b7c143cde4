// Stand-in for DataFixerUpper's DynamicOps: a data format values can be converted out of.
package com.mojang.serialization;

public interface DynamicOps<T> {
    <U> U convertTo(DynamicOps<U> outOps, T input);
}
