package com.callatro.endercodex.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Common and client config specs for the codex, with getters that fall back to
 * the defaults while a spec isn't loaded.
 */
public class EnderCodexConfig {

    /**
     * Server-side spec holding general.debugLogging and codex.capacity. The client-only display
     * settings are kept apart in CLIENT_SPEC.
     */
    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.BooleanValue DEBUG_LOGGING;
    /**
     * Loaded values are held to 1..256 by the spec, so capacity() never returns below 1 or above
     * 256.
     */
    public static final ModConfigSpec.IntValue CAPACITY;

    static {
        var builder = new ModConfigSpec.Builder();

        builder.push("general");
        DEBUG_LOGGING = builder
                .comment("Log extra detail for troubleshooting.")
                .define("debugLogging", false);
        builder.pop();

        builder.push("codex");
        CAPACITY = builder
                .comment("How many books (stacks of identical copies count as one) a codex holds.",
                        "Lowering it never deletes books: a codex already holding more keeps them, but takes no more.")
                .defineInRange("capacity", 64, 1, 256);
        builder.pop();

        SPEC = builder.build();
    }

    // Client-only display settings, kept in their own spec.
    public static final ModConfigSpec CLIENT_SPEC;

    public static final ModConfigSpec.BooleanValue WATCHFUL_EYE;

    static {
        var builder = new ModConfigSpec.Builder();
        builder.push("display");
        WATCHFUL_EYE = builder
                .comment("While you read a book from the codex, the codex's eye watches from a corner of the screen.")
                .define("watchfulEye", true);
        builder.pop();
        CLIENT_SPEC = builder.build();
    }

    /**
     * Until the client spec loads, this returns the default (true) instead of reading the value.
     */
    public static boolean watchfulEye() {
        return CLIENT_SPEC.isLoaded() ? WATCHFUL_EYE.get() : WATCHFUL_EYE.getDefault();
    }

    /**
     * The default of 64 also lies inside 1..256, so callers get an in-range number either way.
     */
    public static int capacity() {
        // The spec may not be loaded yet; use the default until it is.
        return SPEC.isLoaded() ? CAPACITY.get() : CAPACITY.getDefault();
    }
}
