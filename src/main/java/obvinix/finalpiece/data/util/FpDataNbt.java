/*
 * Converts an FpData to and from a class_2487 in two static methods whose keys must match each
 * other. Devil fruit, containers and abilities are stored as identifier strings and looked up
 * again through FpDevilFruits and FpAbilities on load, and the faction is stored by its enum name.
 * Optional parts are written only when present, and the loader substitutes defaults for missing
 * keys.
 */
package obvinix.finalpiece.data.util;

import java.util.Optional;

import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2960;

import obvinix.finalpiece.core.ability.Ability;
import obvinix.finalpiece.core.ability.FpAbilities;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.type.PassiveAbility;
import obvinix.finalpiece.core.fruit.FpDevilFruits;
import obvinix.finalpiece.data.FpData;
import obvinix.finalpiece.data.FpPlayerData;
import obvinix.finalpiece.data.faction.Faction;

public class FpDataNbt {
   public static class_2487 createFpDataNbt(FpData fpData) {
      class_2487 fpDataNbt = new class_2487();
      // Omitted when there is no fruit, so loading leaves the fruit null.
      if (fpData.getDevilFruit() != null) {
         fpDataNbt.method_10582("devilFruit", fpData.getDevilFruit().getId().toString());
      }

      fpDataNbt.method_10569("level", fpData.getLevel());
      fpDataNbt.method_10569("xp", fpData.getXp());
      fpDataNbt.method_10569("skillPoints", fpData.getSkillPoints());
      fpDataNbt.method_10569("healthLevel", fpData.getStat(FpStat.HEALTH));
      fpDataNbt.method_10569("devilFruitLevel", fpData.getStat(FpStat.DEVIL_FRUIT));
      fpDataNbt.method_10569("meleeLevel", fpData.getStat(FpStat.MELEE));
      fpDataNbt.method_10569("hakiLevel", fpData.getStat(FpStat.HAKI));
      fpDataNbt.method_10582("faction", fpData.getFaction().name());
      class_2499 containersNbt = new class_2499();
      // Entries are written in list order, so a load rebuilds the containers in the same order.
      fpData.getContainers().forEach(container -> containersNbt.add(class_2519.method_23256(container.getId().toString())));
      fpDataNbt.method_10566("containers", containersNbt);
      FpPlayerData playerData = fpData.getPlayerData();
      // A null FpPlayerData writes no playerData key, and the loader then leaves it null.
      if (playerData != null) {
         class_2487 playerDataNbt = new class_2487();
         class_2499 chosenActivesNbt = new class_2499();
         playerData.getChosenActives().forEach(ability -> chosenActivesNbt.add(class_2519.method_23256(ability.getId().toString())));
         playerDataNbt.method_10566("chosenActives", chosenActivesNbt);
         class_2499 enabledPassivesNbt = new class_2499();
         playerData.getEnabledPassives().forEach(ability -> enabledPassivesNbt.add(class_2519.method_23256(ability.getId().toString())));
         playerDataNbt.method_10566("enabledPassives", enabledPassivesNbt);
         fpDataNbt.method_10566("playerData", playerDataNbt);
      }

      return fpDataNbt;
   }

   /**
    * Builds a fresh FpData rather than filling an existing one, so any field absent from the input
    * keeps its constructor default.
    */
   public static FpData createFpData(class_2487 fpDataNbt) {
      FpData fpData = new FpData();
      if (fpDataNbt.method_10545("devilFruit")) {
         fpData.setDevilFruit(FpDevilFruits.getDevilFruit(class_2960.method_60654(fpDataNbt.method_68564("devilFruit", ""))));
      }

      // Missing keys fall back to the FpData defaults: level 1, everything else 0.
      fpData.setLevel(fpDataNbt.method_68083("level", 1));
      fpData.setXp(fpDataNbt.method_68083("xp", 0));
      fpData.setSkillPoints(fpDataNbt.method_68083("skillPoints", 0));
      // Stats go through setStat, so a stored negative level loads as 0.
      fpData.setStat(FpStat.HEALTH, fpDataNbt.method_68083("healthLevel", 0));
      fpData.setStat(FpStat.DEVIL_FRUIT, fpDataNbt.method_68083("devilFruitLevel", 0));
      fpData.setStat(FpStat.MELEE, fpDataNbt.method_68083("meleeLevel", 0));
      fpData.setStat(FpStat.HAKI, fpDataNbt.method_68083("hakiLevel", 0));
      // Faction.valueOf throws IllegalArgumentException for a name that matches no constant; a
      // missing key gives PIRATE.
      fpData.setFaction(Faction.valueOf(fpDataNbt.method_68564("faction", Faction.PIRATE.name())));
      fpDataNbt.method_68569("containers").forEach(listElement -> {
         // orElseThrow aborts the whole load if method_68658 yields no value for an entry.
         fpData.getContainers().add(FpAbilities.getContainer(class_2960.method_60654(listElement.method_68658().orElseThrow())));
      });
      Optional<class_2487> optionalPlayerData = fpDataNbt.method_10562("playerData");
      if (optionalPlayerData.isPresent()) {
         class_2487 playerDataNbt = optionalPlayerData.get();
         FpPlayerData playerData = new FpPlayerData();
         playerDataNbt.method_68569("chosenActives").forEach(listElement -> {
            Ability ability = FpAbilities.getAbility(class_2960.method_60654(listElement.method_68658().orElseThrow()));
            // instanceof is also false for null, so an id whose lookup yields no ActiveAbility, or
            // a non-active one, is dropped silently.
            if (ability instanceof ActiveAbility activeAbility) {
               playerData.getChosenActives().add(activeAbility);
            }
         });
         playerDataNbt.method_68569("enabledPassives").forEach(listElement -> {
            Ability ability = FpAbilities.getAbility(class_2960.method_60654(listElement.method_68658().orElseThrow()));
            // Passives are filtered the same way: only PassiveAbility results are kept.
            if (ability instanceof PassiveAbility passiveAbility) {
               playerData.getEnabledPassives().add(passiveAbility);
            }
         });
         fpData.setPlayerData(playerData);
      }

      return fpData;
   }
}
