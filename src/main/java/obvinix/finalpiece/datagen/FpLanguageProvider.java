/*
 * Supplies the English display names that the data generator writes into the mod's language file,
 * covering items, entities, key bindings, abilities, menu text, fruit types and status effects.
 * Fabric calls generateTranslations with a TranslationBuilder, and each entry pairs a translation
 * key with its text; the key is either taken from a registered object or spelled out as a string.
 * The builder is kept in a field so the ability helper can reach it, which means the helper works
 * only while generateTranslations is running.
 */
package obvinix.finalpiece.datagen;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricLanguageProvider;
import net.minecraft.class_7225;

import obvinix.finalpiece.ability.fruit.awa.GoldenHourAbility;
import obvinix.finalpiece.ability.fruit.awa.SoapSheepAbility;
import obvinix.finalpiece.ability.fruit.bomu.BreezeBreathBombAbility;
import obvinix.finalpiece.ability.fruit.bomu.KickBombAbility;
import obvinix.finalpiece.ability.fruit.bomu.NoseFancyCannonAbility;
import obvinix.finalpiece.ability.fruit.bomu.NoseFancyDoubleCannonAbility;
import obvinix.finalpiece.ability.fruit.bomu.ZenshinKibakuAbility;
import obvinix.finalpiece.ability.fruit.hie.IceAgeAbility;
import obvinix.finalpiece.ability.fruit.hie.IceBallAbility;
import obvinix.finalpiece.ability.fruit.hie.IceCapsuleAbility;
import obvinix.finalpiece.ability.fruit.hie.IcePartisanAbility;
import obvinix.finalpiece.ability.fruit.hie.IceSaberAbility;
import obvinix.finalpiece.ability.fruit.hie.IceTimeAbility;
import obvinix.finalpiece.ability.fruit.hie.IceWalkAbility;
import obvinix.finalpiece.ability.fruit.hie.PheasantBeakAbility;
import obvinix.finalpiece.ability.fruit.ope.CounterShockAbility;
import obvinix.finalpiece.ability.fruit.ope.GammaKnifeAbility;
import obvinix.finalpiece.ability.fruit.ope.InjectionShotAbility;
import obvinix.finalpiece.ability.fruit.ope.MesAbility;
import obvinix.finalpiece.ability.fruit.ope.RoomAbility;
import obvinix.finalpiece.ability.fruit.ope.ScanAbility;
import obvinix.finalpiece.ability.fruit.ope.ShamblesAbility;
import obvinix.finalpiece.ability.fruit.ope.TaktAbility;
import obvinix.finalpiece.ability.haki.busoshoku.BusoshokuCoveringAbility;
import obvinix.finalpiece.core.ability.Ability;
import obvinix.finalpiece.core.statuseffect.FpStatusEffects;
import obvinix.finalpiece.registry.FpKeybindings;
import obvinix.finalpiece.registry.entity.FpEntities;
import obvinix.finalpiece.registry.item.FpItems;

/**
 * Extends Fabric's language provider, which turns the pairs added here into a JSON language file
 * during data generation rather than at game runtime.
 */
public class FpLanguageProvider extends FabricLanguageProvider {
    /**
     * Set at the start of generateTranslations and read by ability(); it stays null until that
     * first call, so ability() must not run before then.
     */
    private TranslationBuilder builder;

    /**
     * Both arguments are passed unchanged to the Fabric base class, which keeps them for the
     * generation run.
     */
    public FpLanguageProvider(FabricDataOutput dataOutput, CompletableFuture<class_7225.class_7874> registryLookup) {
        super(dataOutput, registryLookup);
    }

    @Override
    public void generateTranslations(class_7225.class_7874 wrapperLookup, TranslationBuilder builder) {
        // Stored before any ability() call below; moving this assignment further down would make
        // those calls hit a null field.
        this.builder = builder;
        // The item overload derives each key from the item's own translation key, so these entries
        // follow the registry names without hardcoding them.
        builder.add(FpItems.BOX, "Box");
        builder.add(FpItems.CUTLASS, "Cutlass");
        builder.add(FpItems.KATANA, "Katana");
        builder.add(FpItems.HEART, "Heart");
        builder.add(FpItems.ICE_SABER, "Ice Saber");

        builder.add(FpItems.MARINE_SPAWN_EGG, "Marine Spawn Egg");
        builder.add(FpItems.MARINE_CAPTAIN_SPAWN_EGG, "Marine Captain Spawn Egg");
        builder.add(FpItems.PIRATE_SPAWN_EGG, "Pirate Spawn Egg");
        builder.add(FpItems.TRAFALGAR_LAW_SPAWN_EGG, "Trafalgar Law Spawn Egg");

        builder.add(FpItems.HITO_HITO_NO_MI, "Hito Fruit");

        builder.add(FpItems.AWA_AWA_NO_MI, "Awa Fruit");
        builder.add(FpItems.BOMU_BOMU_NO_MI, "Bomu Fruit");
        builder.add(FpItems.OPE_OPE_NO_MI, "Ope Fruit");
        builder.add(FpItems.HIE_HIE_NO_MI, "Hie Fruit");

        builder.add(FpEntities.MARINE, "Marine");
        builder.add(FpEntities.MARINE_CAPTAIN, "Marine Captain");
        builder.add(FpEntities.PIRATE, "Pirate");
        builder.add(FpEntities.TRAFALGAR_LAW, "Trafalgar Law");

        // Written as a literal, so it has to equal the category string the key bindings are
        // registered with; otherwise the controls screen shows the raw key instead of this name.
        builder.add("category.finalpiece.keys", "Final Piece");
        // Keys for the bindings are read from the FpKeybindings objects through method_1431 rather
        // than typed in, so they stay in step with those objects.
        builder.add(FpKeybindings.FIRST_ABILITY.method_1431(), "Ability 1");
        builder.add(FpKeybindings.SECOND_ABILITY.method_1431(), "Ability 2");
        builder.add(FpKeybindings.THIRD_ABILITY.method_1431(), "Ability 3");
        builder.add(FpKeybindings.FOURTH_ABILITY.method_1431(), "Ability 4");
        builder.add(FpKeybindings.FIFTH_ABILITY.method_1431(), "Ability 5");
        builder.add(FpKeybindings.SWITCH_COMBAT.method_1431(), "Turn combat mode on/off");
        builder.add(FpKeybindings.NEXT_PAGE.method_1431(), "Page next");
        builder.add(FpKeybindings.PREVIOUS_PAGE.method_1431(), "Page previous");
        builder.add(FpKeybindings.MAIN_SCREEN.method_1431(), "Main menu");

        // This ability key is typed by hand instead of going through ability(), so it must be kept
        // identical to the key used wherever this text is looked up.
        builder.add("ability.finalpiece.logia_protection", "Logia Protection");
        // Each call routes through ability(), which asks the ability instance for its own
        // translation key and pairs it with the given name.
        ability(BusoshokuCoveringAbility.INSTANCE, "Busoshoku Covering");
        ability(GoldenHourAbility.INSTANCE, "Golden Hour");
        ability(SoapSheepAbility.INSTANCE, "Soap Sheep");
        ability(NoseFancyCannonAbility.INSTANCE, "Nose Fancy Cannon");
        ability(NoseFancyDoubleCannonAbility.INSTANCE, "Nose Fancy Double Cannon");
        ability(KickBombAbility.INSTANCE, "Kick Bomb");
        ability(ZenshinKibakuAbility.INSTANCE, "Zenshin Kibaku");
        ability(BreezeBreathBombAbility.INSTANCE, "Breeze Breath Bomb");
        ability(RoomAbility.INSTANCE, "Room");
        ability(CounterShockAbility.INSTANCE, "Counter Shock");
        ability(ShamblesAbility.INSTANCE, "Shambles");
        ability(ScanAbility.INSTANCE, "Scan");
        ability(TaktAbility.INSTANCE, "Takt");
        ability(InjectionShotAbility.INSTANCE, "Injection Shot");
        ability(MesAbility.INSTANCE, "Mes");
        ability(GammaKnifeAbility.INSTANCE, "Gamma Knife");
        ability(IcePartisanAbility.INSTANCE, "Ice Partisan");
        ability(IceCapsuleAbility.INSTANCE, "Ice Capsule");
        ability(IceBallAbility.INSTANCE, "Ice Ball");
        ability(IceTimeAbility.INSTANCE, "Ice Time");
        ability(IceSaberAbility.INSTANCE, "Ice Saber");
        ability(IceAgeAbility.INSTANCE, "Ice Age");
        ability(PheasantBeakAbility.INSTANCE, "Pheasant Beak");
        ability(IceWalkAbility.INSTANCE, "Ice Walk");

        // These keys are plain strings matched exactly by the code that displays them; a typo on
        // either side leaves the raw key visible in game.
        builder.add("text.finalpiece.devil_fruit", "Devil Fruit");
        builder.add("text.finalpiece.level", "Level");
        builder.add("text.finalpiece.xp", "Xp");
        builder.add("text.finalpiece.skill_points", "Skill Points");
        builder.add("text.finalpiece.health_level", "Health Level");
        builder.add("text.finalpiece.devil_fruit_level", "Devil Fruit Level");
        builder.add("text.finalpiece.melee_level", "Melee Level");
        builder.add("text.finalpiece.haki_level", "Haki Level");
        builder.add("text.finalpiece.abilities", "Abilities");
        builder.add("text.finalpiece.active_abilities", "Active Abilities");
        builder.add("text.finalpiece.passive_abilities", "Passive Abilities");
        builder.add("text.finalpiece.apply", "Apply");
        // The value is a literal run of dashes, shown as the text for this empty entry.
        builder.add("text.finalpiece.empty", "-----");

        // Like the text keys above, these are literal strings and must match the keys built where
        // fruit types are displayed.
        builder.add("fruit_type.finalpiece.paramecia", "Paramecia");
        builder.add("fruit_type.finalpiece.zoan", "Zoan");
        builder.add("fruit_type.finalpiece.logia", "Logia");
        // The keys for these two status effects are taken from the FpStatusEffects entries through
        // comp_349 rather than written out.
        builder.add(FpStatusEffects.WATER_WEAKNESS.comp_349(), "Water Weakness");
        builder.add(FpStatusEffects.GOLDEN_HOUR.comp_349(), "Golden Hour");
    }

    /**
     * Adds one entry keyed by the given ability's getTranslationKey(); it reads the stored
     * builder, so it is only valid while generateTranslations runs.
     */
    private void ability(Ability ability, String translation) {
        this.builder.add(ability.getTranslationKey(), translation);
    }
}
