/*
 * Lists the two factions, each carrying a PlayerAttackPolicy, and defines which factions are
 * enemies.
 */
package obvinix.finalpiece.data.faction;

import net.minecraft.class_3542;

public enum Faction implements class_3542 {
   PIRATE(PlayerAttackPolicy.ATTACK),
   MARINE(PlayerAttackPolicy.ATTACK_ENEMY_FACTION);

   private final PlayerAttackPolicy playerAttackPolicy;

   private Faction(PlayerAttackPolicy playerAttackPolicy) {
      this.playerAttackPolicy = playerAttackPolicy;
   }

   public PlayerAttackPolicy getPlayerAttackPolicy() {
      return this.playerAttackPolicy;
   }

   /**
    * Enmity is symmetric and never holds within one faction: PIRATE.isEnemy(MARINE) is true,
    * PIRATE.isEnemy(PIRATE) is false.
    */
   public boolean isEnemy(Faction other) {
      return switch (this) {
         case PIRATE -> other == MARINE;
         case MARINE -> other == PIRATE;
      };
   }

   public String method_15434() {
      return this.name();
   }
}
