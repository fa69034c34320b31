/*
 * Handles a player's request to raise one stat by a level, spending one skill point, and then
 * resends that player's data.
 */
package obvinix.finalpiece.registry.payload.listener;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

import obvinix.finalpiece.core.FpHealthManager;
import obvinix.finalpiece.core.entity.FpCombatInfo;
import obvinix.finalpiece.data.FpData;
import obvinix.finalpiece.data.FpServerData;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.payload.custom.c2s.LevelUpStatC2sPayload;

public class FpServerNetworking {

    public static void initialise() {
        ServerPlayNetworking.registerGlobalReceiver(LevelUpStatC2sPayload.ID, FpServerNetworking::onLevelUpStatPayload);
    }

    private static void onLevelUpStatPayload(LevelUpStatC2sPayload payload, ServerPlayNetworking.Context context) {
        class_3222 player = context.player();
        FpStat stat = payload.stat();
        FpData fpData = ((FpCombatInfo) player).getFpData();
        // Every rejection returns before anything changes, so a refused request sends nothing
        // back. A request is refused when the player has no data, no points, or the stat is
        // already at its maximum.
        if (fpData == null) return;
        if (fpData.getSkillPoints() <= 0) return;
        int statLevel = fpData.getStat(stat);
        if (statLevel >= stat.getMaxLevel()) return;
        // For example, 3 points and level 4 of a maximum of 10 become level 5 with 2 points.
        fpData.setStat(stat, statLevel + 1);
        fpData.setSkillPoints(fpData.getSkillPoints() - 1);
        FpServerData.get(context.server()).sendDataPayload(player);
        // Health alone also goes through FpHealthManager, after the data payload.
        if (stat == FpStat.HEALTH) {
            FpHealthManager.syncHealth(player);
        }
    }
}
