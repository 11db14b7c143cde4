/*
 * Registers the mod's four custom payloads with their codecs during RegisterPayloadHandlersEvent,
 * and each handler delegates to the payload's own handle method.
 */
package com.callatro.endercodex.network;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class Payloads {
    private Payloads() {
    }

    public static void register(RegisterPayloadHandlersEvent event) {
        // Client and server must use the same registrar version string for these payloads to
        // connect. Three payloads travel from client to server and one from server to client.
        PayloadRegistrar registrar = event.registrar("2");
        registrar.playToServer(UseStoredBook.TYPE, UseStoredBook.STREAM_CODEC, (payload, context) -> payload.handle(context));
        registrar.playToServer(TakeStoredBook.TYPE, TakeStoredBook.STREAM_CODEC, (payload, context) -> payload.handle(context));
        registrar.playToServer(EditStoredBook.TYPE, EditStoredBook.STREAM_CODEC, (payload, context) -> payload.handle(context));
        registrar.playToClient(LecternCodexContents.TYPE, LecternCodexContents.STREAM_CODEC, (payload, context) -> payload.handle(context));
    }
}
