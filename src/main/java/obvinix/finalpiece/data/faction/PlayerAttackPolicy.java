/*
 * Attack rule values; each Faction constant holds one of them.
 */
package obvinix.finalpiece.data.faction;

public enum PlayerAttackPolicy {
   ATTACK,
   ATTACK_ENEMY_FACTION;
}
