/*
 * Creates a set of items as static constants and registers each one: boxes, weapons, spawn eggs
 * and devil fruits. Every constant goes through one of the private of overloads. Those calls all
 * end in the three-argument of, which puts a registry key on the settings, builds the item and
 * registers it in class_7923.field_41178 under an id from FinalPiece.id. Registration is a side
 * effect of class initialisation, so it runs in field declaration order the first time the class
 * is touched, and initialise exists to trigger that. Devil fruits are also handed to
 * FpDevilFruits.registerDevilFruit before they are registered as items.
 */
package obvinix.finalpiece.registry.item;

import java.util.List;
import java.util.function.Function;

import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_1826;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9886;

import obvinix.finalpiece.FinalPiece;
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
import obvinix.finalpiece.ability.util.LogiaProtectionAbility;
import obvinix.finalpiece.core.ability.Ability;
import obvinix.finalpiece.core.fruit.DevilFruit;
import obvinix.finalpiece.core.fruit.FpDevilFruits;
import obvinix.finalpiece.core.fruit.FruitRarity;
import obvinix.finalpiece.core.fruit.FruitType;
import obvinix.finalpiece.registry.entity.FpEntities;
import obvinix.finalpiece.registry.item.custom.BoxItem;
import obvinix.finalpiece.registry.item.custom.HeartItem;
import obvinix.finalpiece.registry.item.custom.IceSaberItem;
import obvinix.finalpiece.registry.particle.FpParticles;

public class FpItems {
    // Boxes
    public static final class_1792 BOX = of("box", settings -> new BoxItem(settings, 1f));
    /**
     * Like BOX, the iron box keeps default settings and differs only in the float passed to
     * BoxItem. From the gold box on, each tier also changes its settings through method_7894 with
     * its own class_1814 constant before BoxItem is built.
     */
    public static final class_1792 IRON_BOX = of("iron_box", settings -> new BoxItem(settings, 3f));
    public static final class_1792 GOLD_BOX = of("gold_box", settings -> new BoxItem(settings.method_7894(class_1814.field_8907), 5f));
    public static final class_1792 DIAMOND_BOX = of("diamond_box", settings -> new BoxItem(settings.method_7894(class_1814.field_8903), 40f));
    public static final class_1792 NETHERITE_BOX = of("netherite_box", settings -> new BoxItem(settings.method_7894(class_1814.field_8904), 100f));

    // Weapons
    public static final class_1792 CUTLASS = of("cutlass", new class_1792.class_1793().method_66333(class_9886.field_52587, 3.0F, -2.4F).equipmentSlot((entity, stack) -> class_1304.field_6173));
    /**
     * This goes through the settings-only of, so class_1792::new builds it from the settings made
     * here. It matches the cutlass except for the last float given to method_66333 (-2.2 instead
     * of -2.4). The equipmentSlot lambda ignores its entity and stack and returns
     * class_1304.field_6173 for every call.
     */
    public static final class_1792 KATANA = of("katana", new class_1792.class_1793().method_66333(class_9886.field_52587, 3.0F, -2.2F).equipmentSlot((entity, stack) -> class_1304.field_6173));
    /**
     * The constructor references act as the factory, so HeartItem and IceSaberItem receive
     * settings that already carry their registry key.
     */
    public static final class_1792 HEART = of("heart", HeartItem::new);
    public static final class_1792 ICE_SABER = of("ice_saber", IceSaberItem::new);

    // Spawn Eggs
    public static final class_1792 MARINE_SPAWN_EGG = of("marine_spawn_egg", settings -> new class_1826(FpEntities.MARINE, settings));
    /**
     * Each spawn egg reads an FpEntities field while this class initialises. By Java class loading
     * rules, that runs FpEntities' static initialisers first if they have not run yet.
     */
    public static final class_1792 MARINE_CAPTAIN_SPAWN_EGG = of("marine_captain_spawn_egg", settings -> new class_1826(FpEntities.MARINE_CAPTAIN, settings));
    public static final class_1792 PIRATE_SPAWN_EGG = of("pirate_spawn_egg", settings -> new class_1826(FpEntities.PIRATE, settings));
    public static final class_1792 PIRATE_CAPTAIN_SPAWN_EGG = of("pirate_captain_spawn_egg", settings -> new class_1826(FpEntities.PIRATE_CAPTAIN, settings));

    /**
     * These two eggs follow the same pattern as the generic marine and pirate eggs; only the
     * FpEntities field and the path differ.
     */
    public static final class_1792 TRAFALGAR_LAW_SPAWN_EGG = of("trafalgar_law_spawn_egg", settings -> new class_1826(FpEntities.TRAFALGAR_LAW, settings));
    public static final class_1792 ISSHO_SPAWN_EGG = of("issho_spawn_egg", settings -> new class_1826(FpEntities.ISSHO, settings));

    // Devil Fruits
    public static final DevilFruit HITO_HITO_NO_MI = ofDevilFruit("hito_hito_no_mi", FruitType.ZOAN, FruitRarity.ONE_STAR);
    /**
     * The fruit keeps its abilities in the order listed here, because List.of preserves argument
     * order.
     */
    public static final DevilFruit AWA_AWA_NO_MI = ofDevilFruit("awa_awa_no_mi", FruitType.PARAMECIA, FruitRarity.TWO_STAR,
        GoldenHourAbility.INSTANCE,
        SoapSheepAbility.INSTANCE);
    public static final DevilFruit SABI_SABI_NO_MI = ofDevilFruit("sabi_sabi_no_mi", FruitType.PARAMECIA, FruitRarity.TWO_STAR,
        RustBodyAbility.INSTANCE,
        RustPunchAbility.INSTANCE);
    public static final DevilFruit KIRO_KIRO_NO_MI = ofDevilFruit("kiro_kiro_no_mi", FruitType.PARAMECIA, FruitRarity.TWO_STAR,
        KiloPressAbility.INSTANCE,
        KiloJumpAbility.INSTANCE,
        ZeroWeightAbility.INSTANCE);
    /**
     * Each INSTANCE field is a single shared object, so any fruit listing the same ability would
     * reference the same object.
     */
    public static final DevilFruit BOMU_BOMU_NO_MI = ofDevilFruit("bomu_bomu_no_mi", FruitType.PARAMECIA, FruitRarity.THREE_STAR,
        NoseFancyCannonAbility.INSTANCE,
        NoseFancyDoubleCannonAbility.INSTANCE,
        KickBombAbility.INSTANCE,
        ZenshinKibakuAbility.INSTANCE,
        BreezeBreathBombAbility.INSTANCE);
    public static final DevilFruit OPE_OPE_NO_MI = ofDevilFruit("ope_ope_no_mi", FruitType.PARAMECIA, FruitRarity.FOUR_STAR,
        RoomAbility.INSTANCE,
        CounterShockAbility.INSTANCE,
        ShamblesAbility.INSTANCE,
        ScanAbility.INSTANCE,
        TaktAbility.INSTANCE,
        InjectionShotAbility.INSTANCE,
        MesAbility.INSTANCE,
        GammaKnifeAbility.INSTANCE);
    public static final DevilFruit ZUSHI_ZUSHI_NO_MI = ofDevilFruit("zushi_zushi_no_mi", FruitType.PARAMECIA, FruitRarity.FOUR_STAR,
        GravitoAbility.INSTANCE,
        MokoAbility.INSTANCE,
        JikoguTabiAbility.INSTANCE,
        MeteorAbility.INSTANCE,
        ArmageddonAbility.INSTANCE,
        RavingFireFestivalAbility.INSTANCE);
    public static final DevilFruit ITO_ITO_NO_MI = ofDevilFruit("ito_ito_no_mi", FruitType.PARAMECIA, FruitRarity.FOUR_STAR,
        TamaitoAbility.INSTANCE,
        ParasiteAbility.INSTANCE,
        FuruburaitoAbility.INSTANCE,
        TorikagoAbility.INSTANCE,
        SoraNoMichiAbility.INSTANCE,
        ObahitoAbility.INSTANCE,
        BurakkuNaitoAbility.INSTANCE);
    /**
     * Each logia fruit builds its own LogiaProtectionAbility with a distinct id and particle. This
     * one passes an extra int, 30, that the hie and gasu fruits leave out.
     */
    public static final DevilFruit YUKI_YUKI_NO_MI = ofDevilFruit("yuki_yuki_no_mi", FruitType.LOGIA, FruitRarity.FIVE_STAR,
        new LogiaProtectionAbility(FinalPiece.id("yuki_logia_protection"), FpParticles.SNOW, 30),
        PowderSnowAbility.INSTANCE,
        KamakuraAbility.INSTANCE,
        KamakuraJussoshiAbility.INSTANCE,
        YukiGakiAbility.INSTANCE,
        HadaGatanaAbility.INSTANCE,
        YukiRabiAbility.INSTANCE,
        FubukiAbility.INSTANCE);
    public static final DevilFruit HIE_HIE_NO_MI = ofDevilFruit("hie_hie_no_mi", FruitType.LOGIA, FruitRarity.FIVE_STAR,
        new LogiaProtectionAbility(FinalPiece.id("hie_logia_protection"), FpParticles.ICE),
        IcePartisanAbility.INSTANCE,
        IceCapsuleAbility.INSTANCE,
        IceBallAbility.INSTANCE,
        PheasantBeakAbility.INSTANCE,
        IceTimeAbility.INSTANCE,
        IceSaberAbility.INSTANCE,
        IceAgeAbility.INSTANCE,
        IceWalkAbility.INSTANCE);
    /**
     * This is the last field, so its registration is the final one during class initialisation.
     */
    public static final DevilFruit GASU_GASU_NO_MI = ofDevilFruit("gasu_gasu_no_mi", FruitType.LOGIA, FruitRarity.FIVE_STAR,
        new LogiaProtectionAbility(FinalPiece.id("gasu_logia_protection"), FpParticles.GAS),
        GasRobeAbility.INSTANCE,
        GastanetAbility.INSTANCE,
        KarakuniAbility.INSTANCE,
        MiokGasAbility.INSTANCE,
        GastilleAbility.INSTANCE,
        ShinokuniAbility.INSTANCE,
        FloatingGasAbility.INSTANCE);

    /**
     * Calling this loads the class, and Java then runs the static initialisers above, which do the
     * registrations. Further calls do nothing more, because a class initialises only once.
     */
    public static void initialise() {}

    /**
     * This is the core overload that the other two delegate to. It builds a registry key from
     * class_7924.field_41197 and the id, and attaches it with method_63686 before function.apply
     * runs. The factory therefore builds the item from settings that already hold their key. The
     * built item is then registered in class_7923.field_41178 under the same id, and the value
     * returned by method_10230 comes back typed as T.
     */
    private static <T extends class_1792> T of(String path, Function<class_1792.class_1793, T> function, class_1792.class_1793 settings) {
        class_2960 id = FinalPiece.id(path);
        settings.method_63686(class_5321.method_29179(class_7924.field_41197, id));
        return class_2378.method_10230(class_7923.field_41178, id, function.apply(settings));
    }

    /**
     * This overload is for items whose factory adjusts or wraps the settings itself, as the boxes,
     * spawn eggs and devil fruits do. It creates a fresh settings object on every call.
     */
    private static <T extends class_1792> T of(String path, Function<class_1792.class_1793, T> function) {
        return of(path, function, new class_1792.class_1793());
    }

    /**
     * This overload is for items whose settings are fully configured at the call site. Because
     * class_1792::new is the factory, the result is the base type rather than a subclass.
     */
    private static class_1792 of(String path, class_1792.class_1793 settings) {
        return of(path, class_1792::new, settings);
    }

    /**
     * The DevilFruit gets its own id from the same path string used for the registry id.
     * registerDevilFruit runs inside the factory, so it sees the fruit before the item is
     * registered, and whatever it returns is what gets registered and stored in the field. List.of
     * copies the varargs into an unmodifiable list and throws NullPointerException if any ability
     * is null.
     */
    private static DevilFruit ofDevilFruit(String path, FruitType type, FruitRarity rarity, Ability... abilities) {
        return of(path, settings -> FpDevilFruits.registerDevilFruit(
            new DevilFruit(settings, FinalPiece.id(path), type, rarity, List.of(abilities))
        ));
    }
}
