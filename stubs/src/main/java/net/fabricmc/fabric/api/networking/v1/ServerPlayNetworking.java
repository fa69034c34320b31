// Stand-in for Fabric API's ServerPlayNetworking (payloads between the server and the one client in this process).
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {
    }

    /** Sets the handler run on the server when a client sends a payload with this id. */
    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        // A second handler replaces the first here; Fabric keeps the first and returns false.
        RECEIVERS.put(id, handler);
    }

    /**
     * Encodes the payload with its S2C codec and hands the decoded copy to the client's receiver
     * at once, if {@code player} is the client's own player; other players have no client here,
     * so the payload goes nowhere.
     */
    public static void send(class_3222 player, class_8710 payload) {
        class_8710 received = PayloadTypeRegistry.playS2C().transfer(payload);
        class_310 client = class_310.method_1551();
        if (client != null && client.field_1724 != null && client.field_1724.method_5667().equals(player.method_5667())) {
            ClientPlayNetworking.receive(received);
        }
    }

    /** Hook: the sender for one player's connection (what ServerPlayConnectionEvents.JOIN passes). */
    public static PacketSender getSender(class_3222 player) {
        return payload -> send(player, payload);
    }

    /** Hook: runs the receiver registered for the payload's id; a payload without one is dropped. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(T payload, Context context) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
        if (handler != null) {
            // Runs on the caller's thread; Fabric runs it on the server thread.
            handler.receive(payload, context);
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    /** The player who sent the payload and the server it arrived at. */
    public record Context(class_3222 player, MinecraftServer server) {
    }
}
