/*
 * Holds one entity's progression: devil fruit, faction, level, xp, skill points, four stat levels,
 * ability containers and an optional FpPlayerData. FpServerData keeps one per player UUID, and
 * FpDataNbt copies each field to and from a class_2487.
 */
package obvinix.finalpiece.data;

import java.util.ArrayList;
import java.util.List;

import obvinix.finalpiece.core.ability.AbilityContainer;
import obvinix.finalpiece.core.fruit.DevilFruit;
import obvinix.finalpiece.data.faction.Faction;
import obvinix.finalpiece.data.util.FpStat;

public class FpData {
    /**
     * Null means no fruit; FpDataNbt then writes no devilFruit key.
     */
    private DevilFruit devilFruit = null;
    private Faction faction = Faction.PIRATE;

    private int level = 1;
    private int xp = 0;
    private int skillPoints = 0;
    private int healthLevel = 0;
    private int devilFruitLevel = 0;
    private int meleeLevel = 0;
    private int hakiLevel = 0;

    private final List<AbilityContainer> containers = new ArrayList<>();
    /**
     * Stays null unless set, as in a bare new FpData(); FpDataNbt then writes no playerData
     * section.
     */
    private FpPlayerData playerData;

    public void setDevilFruit(DevilFruit devilFruit) {
        this.devilFruit = devilFruit;
    }

    public DevilFruit getDevilFruit() {
        return this.devilFruit;
    }

    public Faction getFaction() {
        return this.faction;
    }

    public void setFaction(Faction faction) {
        this.faction = faction;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getXp() {
        return this.xp;
    }

    public void setXp(int xp) {
        this.xp = xp;
    }

    public int getSkillPoints() {
        return this.skillPoints;
    }

    public void setSkillPoints(int skillPoints) {
        this.skillPoints = skillPoints;
    }

    public int getStat(FpStat fpStat) {
        return switch (fpStat) {
            case HEALTH -> this.healthLevel;
            case DEVIL_FRUIT -> this.devilFruitLevel;
            case MELEE -> this.meleeLevel;
            case HAKI -> this.hakiLevel;
        };
    }

    public void setStat(FpStat stat, int level) {
        // Negative levels become 0 (-5 stores 0); no upper bound is applied here.
        if(level < 0) level = 0;
        // Unlike getStat's switch expression, this switch statement compiles without a branch for
        // each constant, so a new FpStat would be silently ignored here.
        switch (stat) {
            case HEALTH -> this.healthLevel = level;
            case DEVIL_FRUIT -> this.devilFruitLevel = level;
            case MELEE -> this.meleeLevel = level;
            case HAKI -> this.hakiLevel = level;
        }
    }

    public void setMaxStat(FpStat stat) {
        setStat(stat, stat.getMaxLevel());
    }

    /**
     * Returns the live list; FpServerData adds to it directly, and FpDataNbt saves every entry.
     */
    public List<AbilityContainer> getContainers() {
        return this.containers;
    }

    public FpPlayerData getPlayerData() {
        return this.playerData;
    }

    public void setPlayerData(FpPlayerData playerData) {
        this.playerData = playerData;
    }
}
