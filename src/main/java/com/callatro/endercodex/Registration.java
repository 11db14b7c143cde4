/*
 * Declares the mod's one item, the Codex, through a deferred register, and attaches that register,
 * the payload registration and a creative-tab listener to the mod event bus.
 */
package com.callatro.endercodex;

import com.callatro.endercodex.codex.EnderCodexItem;
import com.callatro.endercodex.network.Payloads;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class Registration {
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems(EnderCodex.MOD_ID);

    /**
     * Stacks to one; the supplier runs only when the register fires, not when this class loads.
     */
    public static final DeferredItem<EnderCodexItem> ENDER_CODEX = ITEMS.register(
            "ender_codex",
            () -> new EnderCodexItem(new Item.Properties().stacksTo(1))
    );

    public static void initialize(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
        modEventBus.addListener(Payloads::register);

        modEventBus.addListener((BuildCreativeModeTabContentsEvent event) -> {
            if (event.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
                event.accept(ENDER_CODEX);
            }
        });
    }
}
