// Stand-in for DataFixerUpper's JsonOps: JSON as a data format.
package com.mojang.serialization;

import com.google.gson.JsonElement;

/**
 * Unlike real JsonOps, converting to any other format throws here.
 */
public class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    @Override
    @SuppressWarnings("unchecked")
    public <U> U convertTo(DynamicOps<U> outOps, JsonElement input) {
        if (outOps != this) {
            throw new UnsupportedOperationException("only JSON is read");
        }
        return (U) input;
    }
}
