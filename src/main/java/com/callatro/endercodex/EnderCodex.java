/*
 * Mod entry point: the loader builds it with the mod event bus, and it registers the common and
 * client config specs, then hands the bus to Registration for the item, network payloads and
 * creative-tab entry.
 */
package com.callatro.endercodex;

import com.callatro.endercodex.config.EnderCodexConfig;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(EnderCodex.MOD_ID)
public class EnderCodex {
    public static final String MOD_ID = "ender_codex";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Builds an id in this mod's namespace, e.g. "textures/gui/codex_book.png" becomes
     * ender_codex:textures/gui/codex_book.png.
     */
    public static ResourceLocation resourceLocation(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }

    public EnderCodex(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.COMMON, EnderCodexConfig.SPEC);
        modContainer.registerConfig(ModConfig.Type.CLIENT, EnderCodexConfig.CLIENT_SPEC);
        Registration.initialize(modEventBus);
    }
}
