/*
 * Each level costs five times its number in xp. giveXp adds xp, rolls over every level the total
 * covers, grants three skill points per level, and then syncs server players.
 */
package obvinix.finalpiece.util;

import net.minecraft.class_1297;
import net.minecraft.class_3222;

import obvinix.finalpiece.core.entity.FpCombatInfo;
import obvinix.finalpiece.data.FpData;
import obvinix.finalpiece.data.FpServerData;

public class FpLeveling {
    public static int getNeededXp(int level) {
        return level * 5;
    }

    public static void giveXp(class_1297 entity, int xp) {
        if (!(entity instanceof FpCombatInfo combatEntity)) return;
        FpData fpData = combatEntity.getFpData();

        int newXp = fpData.getXp() + xp;
        int newLevel = fpData.getLevel();
        int newSkillPoints = fpData.getSkillPoints();

        // For example, level 2 with 3 xp that gains 10 has 13, pays 10 to reach level 3 with 3
        // left and gains 3 skill points. Level 0 costs 0, so any non-negative total lifts it to 1.
        while (newXp >= getNeededXp(newLevel)) {
            newXp -= getNeededXp(newLevel);
            newLevel++;
            newSkillPoints += 3;
        }

        fpData.setXp(newXp);
        fpData.setLevel(newLevel);
        fpData.setSkillPoints(newSkillPoints);

        // The data payload is sent only for server-side players with a running server; other
        // entities keep the change without a sync.
        if (entity instanceof class_3222 player && player.method_5682() != null) {
            FpServerData.get(player.method_5682()).sendDataPayload(player);
        }
    }

}
