// Stand-in for Fabric API's ClientPlayNetworking (payloads between the client and the integrated server in this process).
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {
    }

    /** Sets the handler run on the client when the server sends a payload with this id. */
    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        // Replaces an earlier handler; Fabric API keeps it and returns false.
        RECEIVERS.put(id, handler);
    }

    /**
     * Encodes the payload with its C2S codec and hands the decoded copy at once to the integrated
     * server's receiver, as sent by the server player with the client player's UUID.
     */
    public static void send(class_8710 payload) {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null || client.integratedServer == null) {
            throw new IllegalStateException("Cannot send a payload while not in a world");
        }
        class_8710 received = PayloadTypeRegistry.playC2S().transfer(payload);
        class_3222 player = client.integratedServer.method_3760().method_14602(client.field_1724.method_5667());
        if (player == null) {
            throw new IllegalStateException("The integrated server has no player " + client.field_1724.method_5667());
        }
        // Runs the server receiver now, on this thread; Fabric API sends it over the connection.
        ServerPlayNetworking.receive(received, new ServerPlayNetworking.Context(player, client.integratedServer));
    }

    /** Hook: the sender for the client's connection (what ClientPlayConnectionEvents.JOIN passes). */
    public static PacketSender getSender() {
        return ClientPlayNetworking::send;
    }

    /** Hook: runs the client receiver registered for the payload's id; a payload without one is dropped. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(T payload) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
        if (handler != null) {
            class_310 client = class_310.method_1551();
            handler.receive(payload, new Context(client, client.field_1724));
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    /** The client the payload arrived at and its player. */
    public record Context(class_310 client, class_746 player) {
    }
}
