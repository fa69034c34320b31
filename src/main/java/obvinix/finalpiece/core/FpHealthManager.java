/*
 * Keeps an attribute modifier on living entities equal to the HEALTH stat in their FpData, for the
 * attribute class_5134.field_23716. initialise hooks player join and respawn so that each calls
 * syncHealth on the player. syncHealth reads the stat and compares it with the modifier already
 * stored under MODIFIER. It swaps in a new modifier only when the value differs. Entities that are
 * not FpCombatInfo, have no FpData or lack the attribute are left untouched.
 */
package obvinix.finalpiece.core;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_5134;
import net.minecraft.server.MinecraftServer;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.entity.FpCombatInfo;
import obvinix.finalpiece.data.FpData;
import obvinix.finalpiece.data.util.FpStat;

/**
 * A utility class which synchronizes entity health data with
 * the {@link class_5134#field_23716} attribute.
 */
public class FpHealthManager {
    /**
     * Fixed id used to look up, remove and re-add the bonus, so repeated syncs replace the
     * modifier instead of adding another.
     */
    private static final class_2960 MODIFIER = FinalPiece.id("health_level_bonus");

    /**
     * The listeners exist only after this runs, and each extra call registers them again.
     */
    public static void initialise() {
        ServerPlayConnectionEvents.JOIN.register(FpHealthManager::onPlayerJoin);
        ServerPlayerEvents.AFTER_RESPAWN.register(FpHealthManager::onAfterRespawn);
    }

    public static void syncHealth(class_1309 entity) {
        if (!(entity instanceof FpCombatInfo info)) return;
        FpData fpData = info.getFpData();
        class_1324 attribute = entity.method_5996(class_5134.field_23716);
        if (fpData == null || attribute == null) return;
        int stat = fpData.getStat(FpStat.HEALTH);
        class_1322 currentModifier = attribute.method_6199(MODIFIER);
        // Skips the swap when the stored amount already equals the stat. For example, stat 4 with
        // a modifier of 4.0 returns here, while stat 5 falls through and is rewritten.
        if (currentModifier != null && currentModifier.comp_2449() == stat) return;
        // The old modifier is removed first so that only the new value remains under this id.
        attribute.method_6200(MODIFIER);
        attribute.method_26837(new class_1322(MODIFIER, stat, class_1322.class_1323.field_6328));
    }

    private static void onPlayerJoin(class_3244 handler, PacketSender packetSender, MinecraftServer server) {
        syncHealth(handler.method_32311());
    }

    /**
     * Syncs the new player instance handed over after respawn, whether or not the alive flag is
     * set.
     */
    private static void onAfterRespawn(class_3222 oldPlayer, class_3222 newPlayer, boolean alive) {
        syncHealth(newPlayer);
    }
}
