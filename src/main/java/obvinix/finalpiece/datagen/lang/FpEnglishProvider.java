/*
 * Registers the mod's English display strings during Fabric data generation: item, entity,
 * keybinding, status effect, UI and ability-tag labels, plus a name and optional description for
 * each ability. `generateTranslations` receives the builder from `FabricLanguageProvider` and
 * stores it in a field before any entries are added. The private `ability` and
 * `abilityDescription` helpers then reach the builder through that field instead of taking it as a
 * parameter. Each entry pairs a key, taken either from a registered object or from a literal
 * string, with a fixed English text.
 */
package obvinix.finalpiece.datagen.lang;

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
import obvinix.finalpiece.ability.fruit.gasu.FloatingGasAbility;
import obvinix.finalpiece.ability.fruit.gasu.GasRobeAbility;
import obvinix.finalpiece.ability.fruit.gasu.GastanetAbility;
import obvinix.finalpiece.ability.fruit.gasu.GastilleAbility;
import obvinix.finalpiece.ability.fruit.gasu.KarakuniAbility;
import obvinix.finalpiece.ability.fruit.gasu.MiokGasAbility;
import obvinix.finalpiece.ability.fruit.gasu.ShinokuniAbility;
import obvinix.finalpiece.ability.fruit.hie.IceAgeAbility;
import obvinix.finalpiece.ability.fruit.hie.IceBallAbility;
import obvinix.finalpiece.ability.fruit.hie.IceCapsuleAbility;
import obvinix.finalpiece.ability.fruit.hie.IcePartisanAbility;
import obvinix.finalpiece.ability.fruit.hie.IceSaberAbility;
import obvinix.finalpiece.ability.fruit.hie.IceTimeAbility;
import obvinix.finalpiece.ability.fruit.hie.IceWalkAbility;
import obvinix.finalpiece.ability.fruit.hie.PheasantBeakAbility;
import obvinix.finalpiece.ability.fruit.ito.BurakkuNaitoAbility;
import obvinix.finalpiece.ability.fruit.ito.FuruburaitoAbility;
import obvinix.finalpiece.ability.fruit.ito.ObahitoAbility;
import obvinix.finalpiece.ability.fruit.ito.ParasiteAbility;
import obvinix.finalpiece.ability.fruit.ito.SoraNoMichiAbility;
import obvinix.finalpiece.ability.fruit.ito.TamaitoAbility;
import obvinix.finalpiece.ability.fruit.ito.TorikagoAbility;
import obvinix.finalpiece.ability.fruit.kiro.KiloJumpAbility;
import obvinix.finalpiece.ability.fruit.kiro.KiloPressAbility;
import obvinix.finalpiece.ability.fruit.kiro.ZeroWeightAbility;
import obvinix.finalpiece.ability.fruit.ope.CounterShockAbility;
import obvinix.finalpiece.ability.fruit.ope.GammaKnifeAbility;
import obvinix.finalpiece.ability.fruit.ope.InjectionShotAbility;
import obvinix.finalpiece.ability.fruit.ope.MesAbility;
import obvinix.finalpiece.ability.fruit.ope.RoomAbility;
import obvinix.finalpiece.ability.fruit.ope.ScanAbility;
import obvinix.finalpiece.ability.fruit.ope.ShamblesAbility;
import obvinix.finalpiece.ability.fruit.ope.TaktAbility;
import obvinix.finalpiece.ability.fruit.sabi.RustBodyAbility;
import obvinix.finalpiece.ability.fruit.sabi.RustPunchAbility;
import obvinix.finalpiece.ability.fruit.yuki.FubukiAbility;
import obvinix.finalpiece.ability.fruit.yuki.HadaGatanaAbility;
import obvinix.finalpiece.ability.fruit.yuki.KamakuraAbility;
import obvinix.finalpiece.ability.fruit.yuki.KamakuraJussoshiAbility;
import obvinix.finalpiece.ability.fruit.yuki.PowderSnowAbility;
import obvinix.finalpiece.ability.fruit.yuki.YukiGakiAbility;
import obvinix.finalpiece.ability.fruit.yuki.YukiRabiAbility;
import obvinix.finalpiece.ability.fruit.zushi.ArmageddonAbility;
import obvinix.finalpiece.ability.fruit.zushi.GravitoAbility;
import obvinix.finalpiece.ability.fruit.zushi.JikoguTabiAbility;
import obvinix.finalpiece.ability.fruit.zushi.MeteorAbility;
import obvinix.finalpiece.ability.fruit.zushi.MokoAbility;
import obvinix.finalpiece.ability.fruit.zushi.RavingFireFestivalAbility;
import obvinix.finalpiece.ability.haki.busoshoku.BusoshokuCoveringAbility;
import obvinix.finalpiece.ability.haki.kenbushoku.ObservationAbility;
import obvinix.finalpiece.core.ability.Ability;
import obvinix.finalpiece.registry.FpKeybindings;
import obvinix.finalpiece.registry.entity.FpEntities;
import obvinix.finalpiece.registry.item.FpItems;
import obvinix.finalpiece.registry.statuseffect.FpStatusEffects;

/**
 * Language provider whose entries are produced only when the data generator calls
 * `generateTranslations`; the class holds no other state besides the builder captured for its
 * helper methods.
 */
public class FpEnglishProvider extends FabricLanguageProvider {

    /**
     * Hands both arguments straight to `FabricLanguageProvider`; the registry-lookup future is
     * kept and resolved by the superclass, and this class adds nothing before or after that call.
     */
    public FpEnglishProvider(FabricDataOutput dataOutput, CompletableFuture<class_7225.class_7874> registryLookup) {
        super(dataOutput, registryLookup);
    }

    /**
     * Set at the start of `generateTranslations` and read by the `ability` and
     * `abilityDescription` helpers. It stays null until that method runs, so calling either helper
     * earlier, for example from the constructor, would throw a NullPointerException. The field
     * also keeps the last builder after generation ends; a later run overwrites it rather than
     * adding to it.
     */
    private TranslationBuilder builder;

    @Override
    public void generateTranslations(class_7225.class_7874 wrapperLookup, TranslationBuilder builder) {
        // Must come before the first helper call at the ability section below, because those
        // helpers write through the field and not through this parameter. Moving this assignment
        // below any `ability(...)` call would fail on the first such call.
        this.builder = builder;

        // Item names are keyed by the item objects themselves, so the builder derives each key
        // from the registered item. That keeps the key in step with the item's registry id without
        // repeating it as a string here.
        builder.add(FpItems.BOX, "Box");
        builder.add(FpItems.IRON_BOX, "Iron Box");
        builder.add(FpItems.GOLD_BOX, "Gold Box");
        builder.add(FpItems.DIAMOND_BOX, "Diamond Box");
        builder.add(FpItems.NETHERITE_BOX, "Netherite Box");
        builder.add(FpItems.CUTLASS, "Cutlass");
        builder.add(FpItems.KATANA, "Katana");
        builder.add(FpItems.HEART, "Heart");
        builder.add(FpItems.ICE_SABER, "Ice Saber");

        // Spawn-egg names are given explicitly rather than built from the matching entity names,
        // so renaming an entity below leaves its spawn egg text unchanged unless it is edited here
        // as well.
        builder.add(FpItems.MARINE_SPAWN_EGG, "Marine Spawn Egg");
        builder.add(FpItems.MARINE_CAPTAIN_SPAWN_EGG, "Marine Captain Spawn Egg");
        builder.add(FpItems.PIRATE_SPAWN_EGG, "Pirate Spawn Egg");
        builder.add(FpItems.PIRATE_CAPTAIN_SPAWN_EGG, "Pirate Captain Spawn Egg");
        builder.add(FpItems.TRAFALGAR_LAW_SPAWN_EGG, "Trafalgar Law Spawn Egg");
        builder.add(FpItems.ISSHO_SPAWN_EGG, "Issho Spawn Egg");

        // One entry per fruit item; the displayed name is just the item id's words in title case,
        // written out by hand.
        builder.add(FpItems.HITO_HITO_NO_MI, "Hito Hito No Mi");
        builder.add(FpItems.AWA_AWA_NO_MI, "Awa Awa No Mi");
        builder.add(FpItems.SABI_SABI_NO_MI, "Sabi Sabi No Mi");
        builder.add(FpItems.KIRO_KIRO_NO_MI, "Kiro Kiro No Mi");
        builder.add(FpItems.BOMU_BOMU_NO_MI, "Bomu Bomu No Mi");
        builder.add(FpItems.OPE_OPE_NO_MI, "Ope Ope No Mi");
        builder.add(FpItems.ZUSHI_ZUSHI_NO_MI, "Zushi Zushi No Mi");
        builder.add(FpItems.ITO_ITO_NO_MI, "Ito Ito No Mi");
        builder.add(FpItems.YUKI_YUKI_NO_MI, "Yuki Yuki No Mi");
        builder.add(FpItems.HIE_HIE_NO_MI, "Hie Hie No Mi");
        builder.add(FpItems.GASU_GASU_NO_MI, "Gasu Gasu No Mi");

        // Entity names are keyed by the entity type objects; the spawn-egg items above are
        // separate entries with their own keys and texts.
        builder.add(FpEntities.MARINE, "Marine");
        builder.add(FpEntities.MARINE_CAPTAIN, "Marine Captain");
        builder.add(FpEntities.PIRATE, "Pirate");
        builder.add(FpEntities.PIRATE_CAPTAIN, "Pirate Captain");
        builder.add(FpEntities.TRAFALGAR_LAW, "Trafalgar Law");
        builder.add(FpEntities.ISSHO, "Issho");
        builder.add(FpEntities.BURAKKU_NAITO, "Burakku Naito");

        // Unlike the keybinding entries that follow, this category key is a literal string and is
        // not read from any keybinding object, so it has to match the category string wherever the
        // keybindings declare it.
        builder.add("category.finalpiece.keys", "Final Piece");
        // The key for each keybinding comes from calling `method_1431()` on the binding object, so
        // these entries follow whatever key each binding was created with instead of hard-coding
        // it here.
        builder.add(FpKeybindings.FIRST_ABILITY.method_1431(), "Ability 1");
        builder.add(FpKeybindings.SECOND_ABILITY.method_1431(), "Ability 2");
        builder.add(FpKeybindings.THIRD_ABILITY.method_1431(), "Ability 3");
        builder.add(FpKeybindings.FOURTH_ABILITY.method_1431(), "Ability 4");
        builder.add(FpKeybindings.FIFTH_ABILITY.method_1431(), "Ability 5");
        builder.add(FpKeybindings.SWITCH_COMBAT.method_1431(), "Turn combat mode on/off");
        builder.add(FpKeybindings.NEXT_PAGE.method_1431(), "Page next");
        builder.add(FpKeybindings.PREVIOUS_PAGE.method_1431(), "Page previous");
        builder.add(FpKeybindings.MAIN_SCREEN.method_1431(), "Main menu");

        // Added with a literal key and not through the `ability` helper, so it gets a name only
        // and no description entry.
        builder.add("ability.finalpiece.logia_protection", "Logia Protection");

        // The three-argument helper adds two entries per call: the name under the ability's
        // translation key and the description under a key built from its id. The damage
        // percentages, tick counts and radii in these descriptions are plain text, not values read
        // from the ability classes, so changing an ability's numbers does not update them here.
        // For example, the Kilo Press text describes weight rising from level 2 to 7 one step
        // every 10 ticks, which is five steps or 50 ticks; that figure exists only in this string.
        ability(BusoshokuCoveringAbility.INSTANCE, "Busoshoku Covering", "Adds a haki level to the damage of an ability if it has Busoshoku Haki covering, marked in its power-ups.");
        ability(ObservationAbility.INSTANCE, "Observation", "Allows user to see mobs through the walls. Distance of ability is half the haki level.");
        ability(GoldenHourAbility.INSTANCE, "Golden Hour", "When hitting a mob, the user applies a soap effect on it for 100 ticks, deals 10% devil fruit damage.");
        ability(SoapSheepAbility.INSTANCE, "Soap Sheep", "The user sends a soap wave that deals 10% devil fruit damage and applies the soap effect for 60 ticks.");

        // Rust Body uses the two-argument overload, so only its name key is written and no
        // description key exists for it; Powder Snow and Ice Walk below are handled the same way.
        ability(RustBodyAbility.INSTANCE, "Rust Body");
        ability(RustPunchAbility.INSTANCE, "Rust Punch", "When hitting a mob, the user reduces the amount of durability equal to half the level of devil fruit for all equipped items, deals 10% devil fruit damage.");

        // Descriptions that mention a level or radius give one sentence per rule in prose; nothing
        // here formats values into the text, so any placeholder syntax typed into these strings
        // would be shown literally unless the reading code formats it.
        ability(KiloPressAbility.INSTANCE, "Kilo Press", "The user increases his weight by 1 level every 10 ticks, starting from level 2, reaching a maximum of level 7. When falling to the ground, the user creates an explosion with a radius equal to the level, causing up to 40% devil fruit level, depending on the level.");
        ability(KiloJumpAbility.INSTANCE, "Kilo Jump", "The user instantly jumps 60 blocks into the air.");
        ability(ZeroWeightAbility.INSTANCE, "Zero Weight", "The user reduces his weight to almost zero, allowing himself to fly up to 20 blocks up.");

        ability(NoseFancyCannonAbility.INSTANCE, "Nose Fancy Cannon", "The user sends a projectile that, when hit, creates an explosion with a radius of 3 blocks, causing 20% devil fruit damage.");
        ability(NoseFancyDoubleCannonAbility.INSTANCE, "Nose Fancy Double Cannon", "The user sends two projectiles that, when hit, create an explosion with a radius of 3 blocks, each causing 20% devil fruit damage.");
        ability(KickBombAbility.INSTANCE, "Kick Bomb", "When hitting a mob, the user creates an explosion with a radius of 4 blocks, causing 20% devil fruit damage.");
        ability(ZenshinKibakuAbility.INSTANCE, "Zenshin Kibaku", "After 60 charging ticks, the user creates an explosion with a radius of 7.5 blocks, causing 30% devil fruit damage.");
        ability(BreezeBreathBombAbility.INSTANCE, "Breeze Breath Bomb", "The user sends a projectile that flies through and, when hit, creates an explosion with a radius of 2 blocks, causing 25% devil fruit damage.");

        // The Ope group's descriptions refer to the sphere made by Room, but that link is only in
        // the wording; the provider itself keeps no relation between abilities and registers each
        // entry on its own.
        ability(RoomAbility.INSTANCE, "Room", "The user creates a sphere inside which he can manipulate space through other Ope fruit abilities.");
        ability(CounterShockAbility.INSTANCE, "Counter Shock", "The user deals 30% devil fruit damage to the nearest creature in front of him at a distance of up to 5 blocks.");
        ability(ShamblesAbility.INSTANCE, "Shambles", "The user swaps places with the nearest creature or block in front of him if it is inside the sphere.");
        ability(ScanAbility.INSTANCE, "Scan", "The user exchanges items in his hands with the nearest mob in front of him if it is inside the sphere.");
        ability(TaktAbility.INSTANCE, "Takt", "The user tears off a piece of earth in front of him, if it is inside the sphere, and then throws it. When hit, a piece of earth creates and explosion with a radius of up to 7.5 blocks, causing up to 40% devil fruit damage.");
        ability(InjectionShotAbility.INSTANCE, "Injection Shot", "The user swiftly glides horizontally in a single direction. Upon impact, it inflicts 30% devil fruit damage on all within a three-block area.");
        ability(MesAbility.INSTANCE, "Mes", "The user flies horizontally in one direction. When a mob is hit, the user takes its heart in his hand.");
        ability(GammaKnifeAbility.INSTANCE, "Gamma Knife", "The user deals 50% devil fruit damage and teleports to the nearest creature in front of him at a distance of up to 10 blocks.");

        // Abilities are grouped by fruit only by their order in this method; the order of calls
        // has no effect on the result apart from which entry is added first.
        ability(GravitoAbility.INSTANCE, "Gravito", "The user controls all gravity within a 10-block radius, directing it in the direction that the sword is pointing.");
        ability(MokoAbility.INSTANCE, "Moko", "The user creates a repulsive gravity wave that causes 30% devil fruit damage when hitting an enemy.");
        ability(JikoguTabiAbility.INSTANCE, "Jikogu Tabi", "The user flies horizontally forward, tagging up to 10 creatures along the way. At the end of the flight, the user pulls all creatures down by strong gravity, creating explosions with a radius of 3 blocks every 20 ticks, causing a total of 40% devil fruit damage over the entire time.");
        ability(MeteorAbility.INSTANCE, "Meteor", "The user marks a place at a distance of up to 100 blocks, then sends a meteorite from space to it. When falling, the meteorite creates a fire explosion with a radius of 10 blocks, causing 50% devil fruit damage.");
        ability(ArmageddonAbility.INSTANCE, "Armageddon", "The user lifts pieces of earth into the air within a radius of 20 blocks around him, and then throws them at will. When hit, a piece of earth creates an explosion with a radius of 2.5 blocks. In total, all pieces of land cause 40% devil fruit damage.");
        ability(RavingFireFestivalAbility.INSTANCE, "Raving Fire Festival", "The user stands on a rock and uses gravity to lift it into the air, allowing himself to fly.");

        ability(TamaitoAbility.INSTANCE, "Tamaito", "The user shoots a ball of threads in the shape of a bullet, which, when hit by a mob, causes 5% devil fruit damage.");
        ability(ParasiteAbility.INSTANCE, "Parasite", "The user immobilizes the target in front of him for 100 ticks. If the Torikago ability is enabled, the ability applies to everyone inside Torikago.");
        ability(FuruburaitoAbility.INSTANCE, "Furuburaito", "The user instantly strikes a mob at a distance of up to 10 blocks, causing a 30% devil fruit level.");
        ability(TorikagoAbility.INSTANCE, "Torikago", "The user installs a sphere of blocks that does not let living creatures out of its territory.");
        ability(SoraNoMichiAbility.INSTANCE, "Sora No Michi", "The user releases a web, which, when hit, begins to pull the user towards it.");
        ability(ObahitoAbility.INSTANCE, "Obahito", "The user releases a red-hot beam from the web, which, when hit, creates a fire explosion with a radius of 2.5 blocks, causing 25% devil fruit damage.");
        ability(BurakkuNaitoAbility.INSTANCE, "Burakku Naito", "The user creates a copy of himself from the web, 2 times weaker, but with all the same abilities.");

        // Powder Snow is registered with a name only; to give it a description later, switch to
        // the three-argument overload, which adds the second key.
        ability(PowderSnowAbility.INSTANCE, "Powder Snow");
        ability(KamakuraAbility.INSTANCE, "Kamakura", "The user creates a hollow snow sphere with a radius of 4 blocks around the point he is looking at.");
        ability(KamakuraJussoshiAbility.INSTANCE, "Kamakura Jussoshi", "The user creates a hollow snow sphere in 3 layers with a total radius of 13 blocks around the point he is looking at.");
        ability(YukiGakiAbility.INSTANCE, "Yuki Gaki", "The user builds a snow wall in front of him.");
        ability(HadaGatanaAbility.INSTANCE, "Hada Gatana", "The user turns his hand into snow. Each hit deals damage up to 5 hits. In total, this ability causes 40% devil fruit damage.");
        ability(YukiRabiAbility.INSTANCE, "Yuki Rabi", "The user shoots a yuki rabi each 3 ticks. When hit, yuki rabi creates a snow explosion. In total all projectiles cause 30% devil fruit damage.");
        ability(FubukiAbility.INSTANCE, "Fubuki", "The user creates a snow storm around himself. All entities in radius of storm get damage. Max damage the sand storm can cause is 40% devil fruit.");

        // The Hie group mixes both overloads: every ability from Ice Partisan to Pheasant Beak
        // gets a description, while Ice Walk at the end of the group gets a name only.
        ability(IcePartisanAbility.INSTANCE, "Ice Partisan", "The user shoots up to 28 ice tridents. Each one creates an ice explosion with a radius of 3 blocks when hit. In total, all tridents cause 40% devil fruit damage.");
        ability(IceCapsuleAbility.INSTANCE, "Ice Capsule", "The user sends an ice wave traveling across the ground, constantly creating ice explosions with a radius of 3 blocks, causing 30% devil fruit damage.");
        ability(IceBallAbility.INSTANCE, "Ice Ball", "The user creates an ice ball with a radius of 5 blocks at a distance of up to 25 blocks.");
        ability(IceTimeAbility.INSTANCE, "Ice Time", "When hitting a mob, the user creates an ice explosion with a radius of 5 blocks, causing 30% devil fruit damage.");
        ability(IceSaberAbility.INSTANCE, "Ice Saber", "The user freezes the air in his hand in the form of an ice blade, which adds 20 frost ticks when hitting a mob.");
        ability(IceAgeAbility.INSTANCE, "Ice Age", "The user creates an ice wave that spreads over 1 block each tick, reaching 45 blocks. The wave freezes most of the blocks and deals 40% devil fruit damage to all mobs within its range.");
        ability(PheasantBeakAbility.INSTANCE, "Pheasant Beak", "The user fires a projectile in the form of an ice pheasant, which, when hit, creates an explosion with a radius of 7.5 blocks and causes 40% devil fruit damage.");
        ability(IceWalkAbility.INSTANCE, "Ice Walk");

        // The Gasu group ends the ability entries; all seven of its abilities use the
        // three-argument overload, so each one gets both a name and a description key.
        ability(GasRobeAbility.INSTANCE, "Gas Robe", "The user releases a cloud of gas, which, when hit by a mob, causes 30% devil fruit damage and applies a gas effect, which additionally causes 5% devil fruit damage over time.");
        ability(GastanetAbility.INSTANCE, "Gastanet", "The user creates an explosion at a distance of up to 10 blocks in front of him with a radius of 5 blocks, causing 25% devil fruit damage.");
        ability(KarakuniAbility.INSTANCE, "Karakuni", "The user gasses an area within a 10-block radius, applying a gas effect to all creatures inside. In total, the gas causes 30% devil fruit damage over the entire time.");
        ability(MiokGasAbility.INSTANCE, "Miok Gas", "The user creates a fire explosion at a distance of up to 20 blocks in front of him with a radius of 7.5 blocks, causing 25% devil fruit damage.");
        ability(GastilleAbility.INSTANCE, "Gastille", "The user sends a plasma beam from his mouth, which flies through and, when hit, creates an explosion with a radius of 3 blocks, causing 30% devil fruit damage.");
        ability(ShinokuniAbility.INSTANCE, "Shinokuni", "The user covers his body with a multi-layered super poisonous gas that enhances the effects and size of gas attacks.");
        ability(FloatingGasAbility.INSTANCE, "Floating Gas", "The user uses gas to fly");

        // General interface labels under literal `text.finalpiece.*` keys; since the keys are
        // plain strings, whatever code displays them must use exactly the same text for a lookup
        // to match.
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
        // The empty label is a row of dashes rather than blank text, so a slot shown with this key
        // still draws visible characters.
        builder.add("text.finalpiece.empty", "-----");
        builder.add("text.finalpiece.description", "Description");

        // These seven entries translate tag category headings, while the `ability_tag.*` entries
        // that follow translate the individual tag values shown under those headings.
        builder.add("ability_tag_name.finalpiece.power_ups", "Power Ups");
        builder.add("ability_tag_name.finalpiece.usages", "Usages");
        builder.add("ability_tag_name.finalpiece.world_modifications", "World Modifications");
        builder.add("ability_tag_name.finalpiece.hold_behaviour", "Hold Behaviour");
        builder.add("ability_tag_name.finalpiece.conditions", "Conditions");
        builder.add("ability_tag_name.finalpiece.type", "Type");
        builder.add("ability_tag_name.finalpiece.max_use_ticks", "Max Use Ticks");

        // Tag value labels share one `ability_tag.finalpiece` prefix whatever heading they belong
        // to, so each value's key suffix must be unique across all categories, not just within
        // one.
        builder.add("ability_tag.finalpiece.busoshoku_covering", "Busoshoku covering");
        builder.add("ability_tag.finalpiece.punch", "Punch");
        builder.add("ability_tag.finalpiece.projectile", "Projectile");
        builder.add("ability_tag.finalpiece.aim", "Aim");
        builder.add("ability_tag.finalpiece.replace_blocks", "Replace blocks");
        builder.add("ability_tag.finalpiece.explosion", "Explosion");
        builder.add("ability_tag.finalpiece.none", "None");
        builder.add("ability_tag.finalpiece.disables", "Disables");
        builder.add("ability_tag.finalpiece.required", "Required");
        builder.add("ability_tag.finalpiece.required_then_disables", "Required then disables");
        builder.add("ability_tag.finalpiece.required_then_starts", "Required then starts");
        builder.add("ability_tag.finalpiece.starts_when_not_holding", "Starts when not holding");
        builder.add("ability_tag.finalpiece.needs_empty_hand", "Needs empty hand");
        builder.add("ability_tag.finalpiece.needs_sword", "Needs sword");
        builder.add("ability_tag.finalpiece.other_ability", "Needs other ability");
        builder.add("ability_tag.finalpiece.is_on_ground", "On Ground");
        builder.add("ability_tag.finalpiece.transformation", "Transformation");
        builder.add("ability_tag.finalpiece.fly", "Fly");

        // Labels for the three fruit type names, under literal `fruit_type.finalpiece.*` keys.
        builder.add("fruit_type.finalpiece.paramecia", "Paramecia");
        builder.add("fruit_type.finalpiece.zoan", "Zoan");
        builder.add("fruit_type.finalpiece.logia", "Logia");

        // Each status effect key is taken from `comp_349()` on the effect's registry object, in
        // the same way keybinding keys are read from their objects, so these entries follow
        // whatever id each effect was registered under.
        builder.add(FpStatusEffects.WATER_WEAKNESS.comp_349(), "Water Weakness");
        builder.add(FpStatusEffects.GOLDEN_HOUR.comp_349(), "Golden Hour");
        builder.add(FpStatusEffects.PARASITE.comp_349(), "Parasite");
        builder.add(FpStatusEffects.GAS.comp_349(), "Gas");
    }

    /**
     * Writes only the display name, under the key the ability reports from `getTranslationKey()`.
     * Used directly for abilities with no description and called first by the three-argument
     * overload.
     */
    private void ability(Ability ability, String translation) {
        builder.add(ability.getTranslationKey(), translation);
    }

    /**
     * Builds the description key from the ability's id by passing the prefix `ability_description`
     * to `method_42093`, so it is separate from the name key even though both come from the same
     * ability.
     */
    private void abilityDescription(Ability ability, String translation) {
        builder.add(ability.getId().method_42093("ability_description"), translation);
    }

    /**
     * Adds the name first and then the description, both written through the shared `builder`
     * field; each step is a separate builder call, so the name entry is already added if the
     * description step fails.
     */
    private void ability(Ability ability, String name, String description) {
        ability(ability, name);
        abilityDescription(ability, description);
    }
}
