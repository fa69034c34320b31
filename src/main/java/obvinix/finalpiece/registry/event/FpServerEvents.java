/*
 * Keeps per-player data in step at two points. On join, it validates the joining player's
 * abilities and sends their data. After any living entity dies, it strips a dead player's devil
 * fruit and rewards a player killer with XP. initialise registers both handlers.
 */
package obvinix.finalpiece.registry.event;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

import obvinix.finalpiece.core.ability.FpAbilities;
import obvinix.finalpiece.core.entity.IGiveReward;
import obvinix.finalpiece.data.FpData;
import obvinix.finalpiece.data.FpServerData;
import obvinix.finalpiece.util.FpLeveling;

public class FpServerEvents {
    public static void initialise() {
        ServerPlayConnectionEvents.JOIN.register(FpServerEvents::onJoin);
        ServerLivingEntityEvents.AFTER_DEATH.register(FpServerEvents::onAfterDeath);
    }

    private static void onJoin(class_3244 handler, PacketSender sender, MinecraftServer server) {
        var serverData = FpServerData.get(server);
        var fpData = serverData.getPlayerData(handler.field_14140);
        // Validation runs before sending, so the client receives the already-checked ability set.
        FpAbilities.validateAbilities(fpData);
        serverData.sendDataPayload(handler.field_14140);
    }

    private static void onAfterDeath(class_1309 entity, class_1282 damageSource) {
        MinecraftServer server = entity.method_5682();

        if (server == null) {
            return;
        }

        if (entity instanceof class_3222 player) {
            FpServerData serverData = FpServerData.get(server);
            FpData playerData = serverData.getPlayerData(player);

            // Players with no stored data are skipped here, but the XP step below still runs for
            // the same death.
            if (playerData != null) {
                playerData.setDevilFruit(null);
                // Abilities are revalidated right after the fruit is cleared, and the result is
                // sent so the client's copy matches.
                FpAbilities.validateAbilities(playerData);
                serverData.sendDataPayload(player);
            }
        }

        // Both branches can apply to one death: a player killed by a player loses their fruit, and
        // the killer also gets XP if the dead player implements IGiveReward.
        if (entity.method_49107() instanceof class_3222 attackerPlayer) {
            if (entity instanceof IGiveReward giveReward) {
                FpLeveling.giveXp(attackerPlayer, giveReward.getFpXpReward());
            }
        }
    }
}
