// Stand-in for the Create mod: registers its clipboard item and the clipboard's edit payload.
package com.simibubi.create;

import com.simibubi.create.content.equipment.clipboard.ClipboardBlockItem;
import com.simibubi.create.content.equipment.clipboard.ClipboardEditPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod("create")
public class Create {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("create");
    public static final DeferredItem<ClipboardBlockItem> CLIPBOARD =
            ITEMS.register("clipboard", () -> new ClipboardBlockItem(new Item.Properties().stacksTo(1)));

    public Create(IEventBus modEventBus, ModContainer modContainer) {
        ITEMS.register(modEventBus);
        modEventBus.addListener((RegisterPayloadHandlersEvent event) -> event.registrar("1").playToServer(
                ClipboardEditPacket.TYPE, ClipboardEditPacket.STREAM_CODEC,
                (packet, context) -> context.enqueueWork(() -> packet.handle((ServerPlayer) context.player()))));
    }
}
