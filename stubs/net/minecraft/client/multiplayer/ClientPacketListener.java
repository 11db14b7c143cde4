// Stand-in for Minecraft's ClientPacketListener: vanilla packets are kept; payloads go to the server's handlers.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Nothing goes over a network: send calls the server handler directly, before returning.
 */
public class ClientPacketListener {
    public final List<Packet<?>> kept = new ArrayList<>();
    private final Consumer<CustomPacketPayload> server;

    public ClientPacketListener(Consumer<CustomPacketPayload> server) {
        this.server = server;
    }

    public void send(Packet<?> packet) {
        kept.add(packet);
    }

    public void send(CustomPacketPayload payload) {
        server.accept(payload);
    }
}
