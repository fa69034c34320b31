package obvinix.finalpiece.core.entity.npc;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * <p>NpcBossEntity is an NPC that keeps track of the damage dealt to it by each player.
 */
public abstract class NpcBossEntity extends NpcEntity {
    /**
     * Keys are player objects, so entries stay after logout and a rejoining player counts as a new
     * key.
     */
    private final Map<class_3222, Float> damageMap = new HashMap<>();

    protected NpcBossEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        boolean damaged = super.method_64397(world, source, amount);
        // Only a hit that the base damage logic took counts.
        if (damaged && source.method_5529() instanceof class_3222 attacker) {
            damageMap.put(attacker, getDamageDealt(attacker) + amount);
        }

        return damaged;
    }

    /**
     * Returns 0 for players who never hit this boss.
     */
    public float getDamageDealt(class_3222 player) {
        return damageMap.getOrDefault(player, 0f);
    }
}
