/*
 * Four stat kinds with their maximum levels; MELEE's maximum is 0, so setMaxStat leaves melee at
 * 0.
 */
package obvinix.finalpiece.data.util;

public enum FpStat {
   HEALTH(100),
   DEVIL_FRUIT(100),
   MELEE(0),
   HAKI(100);

   private final int maxLevel;

   private FpStat(int maxLevel) {
      this.maxLevel = maxLevel;
   }

   public int getMaxLevel() {
      return this.maxLevel;
   }
}
