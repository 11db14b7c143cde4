// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection; payloads go to the session's client, or are kept.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import org.jetbrains.annotations.Nullable;

public class ServerGamePacketListenerImpl {
    public final List<CustomPacketPayload> kept = new ArrayList<>();
    private final @Nullable Consumer<CustomPacketPayload> client;

    public ServerGamePacketListenerImpl(@Nullable Consumer<CustomPacketPayload> client) {
        this.client = client;
    }

    public void send(CustomPacketPayload payload) {
        if (client != null) {
            client.accept(payload);
        } else {
            kept.add(payload);
        }
    }
}
