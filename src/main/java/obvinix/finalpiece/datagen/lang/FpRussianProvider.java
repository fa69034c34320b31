/*
 * Generates the Russian ("ru_ru") language entries for the mod's items, spawn eggs, devil fruits,
 * entities, keybindings, abilities, interface text, ability tags, fruit types and status effects.
 * Fabric's data generator calls generateTranslations once with a TranslationBuilder, and every
 * entry is added to that builder. The ability entries go through small private helpers that build
 * keys from the Ability objects instead of spelling them out. Those helpers read the builder from
 * a field, so the field must be set before any of them runs.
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
 * Language provider for the ru_ru locale. All entries are plain strings passed to the builder;
 * nothing is read back from the game or from the ability classes at generation time.
 */
public class FpRussianProvider extends FabricLanguageProvider {
    /**
     * Holds the builder passed into generateTranslations so the private ability helpers can add
     * entries without taking it as a parameter. It stays null until generateTranslations assigns
     * it, so calling a helper before that point would throw a NullPointerException.
     */
    private TranslationBuilder builder;

    /**
     * Passes the locale code "ru_ru" to the Fabric base class, which decides the output language
     * file. The registry lookup future is handed straight through and is not used by this class
     * itself.
     */
    public FpRussianProvider(FabricDataOutput dataOutput, CompletableFuture<class_7225.class_7874> registryLookup) {
        super(dataOutput, "ru_ru", registryLookup);
    }

    /**
     * Adds every Russian entry in one pass. The order of groups does not change the output beyond
     * insertion order, but each key may be added only once: Fabric's builder rejects a second add
     * for a key it already holds, so a copied line with an unchanged key breaks generation.
     */
    @Override
    public void generateTranslations(class_7225.class_7874 registryLookup, TranslationBuilder builder) {
        // Must stay the first statement, because the ability(...) calls further down reach the
        // builder only through this field.
        this.builder = builder;

        // Item names are keyed by the item objects themselves, so the builder derives each
        // translation key from the registered item rather than from a hand-typed string.
        builder.add(FpItems.BOX, "Ящик");
        builder.add(FpItems.IRON_BOX, "Железный ящик");
        builder.add(FpItems.GOLD_BOX, "Золотой ящик");
        builder.add(FpItems.DIAMOND_BOX, "Алмазный ящик");
        builder.add(FpItems.NETHERITE_BOX, "Незеритовый ящик");
        builder.add(FpItems.CUTLASS, "Сабля");
        builder.add(FpItems.KATANA, "Катана");
        builder.add(FpItems.HEART, "Сердце");
        builder.add(FpItems.ICE_SABER, "Ледяная сабля");

        // Spawn egg names follow one pattern, "Яйцо призыва" plus the mob name in the genitive
        // case, which keeps them consistent with the entity names added below.
        builder.add(FpItems.MARINE_SPAWN_EGG, "Яйцо призыва дозорного");
        builder.add(FpItems.MARINE_CAPTAIN_SPAWN_EGG, "Яйцо призыва капитана дозора");
        builder.add(FpItems.PIRATE_SPAWN_EGG, "Яйцо призыва пирата");
        builder.add(FpItems.PIRATE_CAPTAIN_SPAWN_EGG, "Яйцо призыва капитана пиратов");
        builder.add(FpItems.TRAFALGAR_LAW_SPAWN_EGG, "Яйцо призыва Трафальгара Ло");
        builder.add(FpItems.ISSHO_SPAWN_EGG, "Яйцо призыва Иссё");

        // Fruit names are transliterations of the fruit names into Cyrillic, with only the first
        // word capitalised, for example "Ope ope no mi" becomes "Опэ опэ но ми".
        builder.add(FpItems.HITO_HITO_NO_MI, "Хито хито но ми");
        builder.add(FpItems.AWA_AWA_NO_MI, "Ава ава но ми");
        builder.add(FpItems.SABI_SABI_NO_MI, "Саби саби но ми");
        builder.add(FpItems.KIRO_KIRO_NO_MI, "Киро киро но ми");
        builder.add(FpItems.BOMU_BOMU_NO_MI, "Бому бому но ми");
        builder.add(FpItems.OPE_OPE_NO_MI, "Опэ опэ но ми");
        builder.add(FpItems.ZUSHI_ZUSHI_NO_MI, "Зуши зуши но ми");
        builder.add(FpItems.ITO_ITO_NO_MI, "Ито ито но ми");
        builder.add(FpItems.YUKI_YUKI_NO_MI, "Юки юки но ми");
        builder.add(FpItems.HIE_HIE_NO_MI, "Хиэ хиэ но ми");
        builder.add(FpItems.GASU_GASU_NO_MI, "Гасу гасу но ми");

        // Entity names are keyed by entity type objects. They are the nominative forms of the same
        // names used in the spawn egg entries above.
        builder.add(FpEntities.MARINE, "Дозорный");
        builder.add(FpEntities.MARINE_CAPTAIN, "Капитан дозора");
        builder.add(FpEntities.PIRATE, "Пират");
        builder.add(FpEntities.PIRATE_CAPTAIN, "Капитан пиратов");
        builder.add(FpEntities.TRAFALGAR_LAW, "Трафальгар Ло");
        builder.add(FpEntities.ISSHO, "Иссё");

        // Keybinding labels use the value returned by method_1431 on each binding as the key, so
        // the key always matches whatever the binding object reports instead of a copied literal.
        // The five ability slots are numbered 1 to 5 to mirror the field names FIRST_ABILITY
        // through FIFTH_ABILITY.
        builder.add(FpKeybindings.FIRST_ABILITY.method_1431(), "Способность 1");
        builder.add(FpKeybindings.SECOND_ABILITY.method_1431(), "Способность 2");
        builder.add(FpKeybindings.THIRD_ABILITY.method_1431(), "Способность 3");
        builder.add(FpKeybindings.FOURTH_ABILITY.method_1431(), "Способность 4");
        builder.add(FpKeybindings.FIFTH_ABILITY.method_1431(), "Способность 5");
        builder.add(FpKeybindings.SWITCH_COMBAT.method_1431(), "Включить/выключить боевой режим");
        builder.add(FpKeybindings.NEXT_PAGE.method_1431(), "Страница следующая");
        builder.add(FpKeybindings.PREVIOUS_PAGE.method_1431(), "Страница предыдущая");
        builder.add(FpKeybindings.MAIN_SCREEN.method_1431(), "Главное меню");

        // A literal key added directly rather than through the ability helpers, because it is a
        // fixed string rather than an Ability object. Its value is left as English text.
        builder.add("ability.finalpiece.logia_protection", "Logia Protection");

        // Three-argument ability calls add two entries each: the display name under the ability's
        // translation key and the description under a separate key built from its id. The names
        // are kept in their English or romanised form, while the descriptions are in Russian.
        ability(BusoshokuCoveringAbility.INSTANCE, "Busoshoku Covering", "Добавляет уровень хаки к урону способности, если она имеет покрытие Бусошоку Хаки, отмеченное в ее усилениях.");
        ability(ObservationAbility.INSTANCE, "Observation", "Позволяет пользователю видеть мобов сквозь стены. Дальность действия способности составляет половину уровня хаки.");
        // Every figure in these descriptions, such as tick counts, block radii and damage
        // percentages, is literal text. Nothing here reads those values from the ability classes,
        // so changing an ability's numbers also means editing its text by hand.
        ability(GoldenHourAbility.INSTANCE, "Golden Hour", "При ударе по мобу пользователь применяет к нему эффект мыла на 100 тиков, наносящий 10% урона дьявольского фрукта.");
        ability(SoapSheepAbility.INSTANCE, "Soap Sheep", "Пользователь посылает мыльную волну, которая наносит 10% урона дьявольского фрукта и применяет эффект мыла на 60 секунд.");

        // Two-argument call: only the name entry is added. No description key is generated for
        // this ability.
        ability(RustBodyAbility.INSTANCE, "Rust Body");
        ability(RustPunchAbility.INSTANCE, "Rust Punch", "При ударе по мобу, пользователь уменьшает количество прочности, равное половине уровня дьявольского фрукта, для всех экипированных предметов моба и наносит 10% урона дьявольского фрукта.");

        // Example of a description with several linked figures: weight rises one level every 10
        // ticks from level 2 up to level 7, and the explosion radius equals the current level.
        // With these numbers the explosion can reach a 7-block radius and up to 40% of fruit
        // damage.
        ability(KiloPressAbility.INSTANCE, "Kilo Press", "Пользователь увеличивает свой вес на 1 уровень каждые 10 тактов, начиная со 2-го уровня, достигая максимального 7-го уровня. При падении на землю пользователь создает взрыв с радиусом, равным уровню, нанося до 40% урона дьявольского фрукта, в зависимости от уровня.");
        ability(KiloJumpAbility.INSTANCE, "Kilo Jump", "Пользователь мгновенно подпрыгивает в воздух на 60 блоков.");
        ability(ZeroWeightAbility.INSTANCE, "Zero Weight", "Пользователь снижает свой вес почти до нуля, позволяя себе подниматься на высоту до 20 блоков.");

        ability(NoseFancyCannonAbility.INSTANCE, "Nose Fancy Cannon", "Пользователь посылает снаряд, который при попадании вызывает взрыв радиусом в 3 блока, нанося 20% урона дьявольского фрукта.");
        ability(NoseFancyDoubleCannonAbility.INSTANCE, "Nose Fancy Double Cannon", "Пользователь посылает снаряд, который при попадании вызывает взрыв радиусом в 3 блока, нанося 20% урона дьявольского фрукта.");
        ability(KickBombAbility.INSTANCE, "Kick Bomb", "При ударе по мобу пользователь создает взрыв радиусом в 4 блока, наносящий 20% урона дьявольского фрукта.");
        ability(ZenshinKibakuAbility.INSTANCE, "Zenshin Kibaku", "Через 60 тактов зарядки игрок создаёт взрыв радиусом 7.5 блоков, наносящий 30% урона дьявольского фрукта.");
        ability(BreezeBreathBombAbility.INSTANCE, "Breeze Breath Bomb", "Игрок запускает снаряд, пролетающий сквозь препятствия и создающий при попадании взрыв радиусом 2 блока, наносящий 25% урона дьявольского фрукта.");

        // The Room description refers to the sphere that Shambles, Scan and Takt describe as a
        // requirement ("если он находится внутри сферы"). Keeping the wording of these entries
        // consistent helps players connect them.
        ability(RoomAbility.INSTANCE, "Room", "Игрок создаёт сферу внутри которой он может манипулировать пространством посредством других способностей плода Опе.");
        ability(CounterShockAbility.INSTANCE, "Counter Shock", "Игрок наносит ближайшему существу перед собой на расстоянии до 5 блоков 30% урона дьявольского фрукта.");
        ability(ShamblesAbility.INSTANCE, "Shambles", "Игрок меняет своё местоположение с ближайшим существом или блоком впереди себя, если оно находится внутри сферы.");
        ability(ScanAbility.INSTANCE, "Scan", "Игрок обменивается предметами в руках с ближайшим мобом впереди себя, если тот находится внутри сферы.");
        ability(TaktAbility.INSTANCE, "Takt", "Игрок отрывает кусок земли перед собой, если он находится внутри сферы, и бросает его. При попадании этот кусок земли создаёт взрыв радиусом до 7.5 блоков, наносящий до 40% урона дьявольского фрукта.");
        ability(InjectionShotAbility.INSTANCE, "Injection Shot", "Игрок стремительно скользит горизонтально в одном направлении. При столкновении наносит 30% урона дьявольского фрукта всем в области трёх блоков вокруг точки столкновения.");
        ability(MesAbility.INSTANCE, "Mes", "Игрок летит горизонтально в одном направлении. Когда существо попадает под удар, игрок берёт его сердце в руку.");
        ability(GammaKnifeAbility.INSTANCE, "Gamma Knife", "Игрок наносит ближайшему существу перед собой на расстоянии до 10 блоков 50% урона дьявольского фрукта и телепортируется к нему.");
        ability(GravitoAbility.INSTANCE, "Gravito", "Игрок контролирует всю гравитацию в пределах радиуса 10 блоков, направляя её в сторону, куда указывает меч.");
        ability(MokoAbility.INSTANCE, "Moko", "Игрок создаёт отталкивающую волну гравитации, которая наносит 30% урона дьявольского фрукта при попадании во врага.");
        ability(JikoguTabiAbility.INSTANCE, "Jikogu Tabi", "Игрок летит вперёд горизонтально, помечая до 10 существ на своём пути. По окончании полёта игрок притягивает всех отмеченных существ сильным притяжением вниз, создавая каждые 20 тактов взрывы радиусом 3 блока, наносящие суммарно 40% урона дьявольского фрукта за всё время.");
        ability(MeteorAbility.INSTANCE, "Meteor", "Игрок метит точку на расстоянии до 100 блоков, затем посылает туда метеорит из космоса. Падение метеорита вызывает огненный взрыв радиусом 10 блоков, наносящий 50% урона дьявольского фрукта.");
        ability(ArmageddonAbility.INSTANCE, "Armageddon", "Игрок поднимает куски земли над головой в радиусе 20 блоков вокруг себя, а затем швыряет их по своему желанию. Каждый кусок земли при попадании создаёт взрыв радиусом 2.5 блока. Суммарно все куски земли наносят 40% урона дьявольского фрукта.");
        ability(RavingFireFestivalAbility.INSTANCE, "Raving Fire Festival", "Игрок встаёт на камень и использует силу гравитации, чтобы поднять его вверх, позволяя себе лететь.");

        ability(TamaitoAbility.INSTANCE, "Tamaito", "Игрок выпускает шар нитей в форме пули, который при попадании в моба наносит 5% урона дьявольского фрукта.");
        // The Parasite text refers to Torikago by its romanised name, matching the name entry
        // added for TorikagoAbility a few lines below, so both read the same in the interface.
        ability(ParasiteAbility.INSTANCE, "Parasite", "Игрок обездвиживает цель перед собой на 100 тактов. Если способность Torikago активирована, эффект распространяется на всех находящихся внутри Torikago.");
        ability(FuruburaitoAbility.INSTANCE, "Furuburaito", "Игрок мгновенно атакует моба на расстоянии до 10 блоков, вызывая уровень урона дьявольского фрукта равный 30%.");
        ability(TorikagoAbility.INSTANCE, "Torikago", "Игрок устанавливает сферический барьер из блоков, препятствующий живым существам покидать его пределы.");
        ability(SoraNoMichiAbility.INSTANCE, "Sora No Michi", "Игрок выпускает паутину, которая при попадании начинает притягивать игрока к месту попадания.");
        ability(ObahitoAbility.INSTANCE, "Obahito", "Игрок испускает раскалённый луч из паутины, который при попадании создаёт огненный взрыв радиусом 2.5 блока, наносящий 25% урона дьявольского фрукта.");
        ability(BurakkuNaitoAbility.INSTANCE, "Burakku Naito", "Игрок создаёт копию самого себя из паутины, вдвое слабее оригинала, но обладающую всеми теми же способностями.");

        // Name only, like Rust Body: PowderSnowAbility gets no description entry from this
        // provider.
        ability(PowderSnowAbility.INSTANCE, "Powder Snow");
        ability(KamakuraAbility.INSTANCE, "Kamakura", "Игрок создаёт полый снежный шар радиусом 4 блока вокруг точки, на которую смотрит.");
        ability(KamakuraJussoshiAbility.INSTANCE, "Kamakura Jussoshi", "Игрок создаёт полый снежный шар в три слоя общим радиусом 13 блоков вокруг точки, на которую смотрит.");
        ability(YukiGakiAbility.INSTANCE, "Yuki Gaki", "Игрок строит стену снега перед собой.");
        ability(HadaGatanaAbility.INSTANCE, "Hada Gatana", "Игрок превращает свою руку в снег. Каждое попадание наносит урон до 5 ударов. Всего эта способность наносит 40% урона дьявольского фрукта.");
        ability(YukiRabiAbility.INSTANCE, "Yuki Rabi", "Игрок стреляет Yuki Rabi каждые 3 такта. При попадании Yuki Rabi создаёт снежный взрыв. Все снаряды вместе наносят 30% урона дьявольского фрукта.");
        ability(FubukiAbility.INSTANCE, "Fubuki", "Игрок создаёт снежную бурю вокруг себя. Все сущности в радиусе шторма получают урон. Максимальный урон, который может нанести снежная буря — 40% урона дьявольского фрукта.");
        ability(IcePartisanAbility.INSTANCE, "Ice Partisan", "Игрок выстреливает до 28 ледяных трезубцев. Каждый трезубец создаёт ледяной взрыв радиусом 3 блока при попадании. Вместе все трезубцы наносят 40% урона дьявольского фрукта.");
        ability(IceCapsuleAbility.INSTANCE, "Ice Capsule", "Игрок отправляет ледяную волну, движущуюся по земле, постоянно создающую ледяные взрывы радиусом 3 блока, наносящие 30% урона дьявольского фрукта.");
        ability(IceBallAbility.INSTANCE, "Ice Ball", "Игрок создаёт ледяной шар радиусом 5 блоков на расстоянии до 25 блоков.");
        ability(IceTimeAbility.INSTANCE, "Ice Time", "При попадании по мобу игрок создаёт ледяной взрыв радиусом 5 блоков, наносящий 30% урона дьявольского фрукта.");
        ability(IceSaberAbility.INSTANCE, "Ice Saber", "Игрок замораживает воздух в своей руке в виде ледяного клинка, который добавляет 20 тактов заморозки при попадании по мобу.");
        ability(IceAgeAbility.INSTANCE, "Ice Age", "Игрок создаёт ледяную волну, распространяющуюся на 1 блок каждый такт, достигающую 45 блоков. Волна замораживает большинство блоков и наносит 40% урона дьявольского фрукта всем мобам в зоне поражения.");
        ability(PheasantBeakAbility.INSTANCE, "Pheasant Beak", "Игрок выпускает снаряд в виде ледяного фазана, который при попадании создаёт взрыв радиусом 7.5 блоков и наносит 40% урона дьявольского фрукта.");

        // Also name only; IceWalkAbility uses the two-argument overload, so no description key is
        // created for it.
        ability(IceWalkAbility.INSTANCE, "Ice Walk");

        ability(GasRobeAbility.INSTANCE, "Gas Robe", "Игрок выпускает облако газа, которое при попадании по мобу наносит 30% урона дьявольского фрукта и накладывает газовый эффект, дополнительно наносящий 5% урона дьявольского фрукта со временем.");
        ability(GastanetAbility.INSTANCE, "Gastanet", "Игрок создаёт взрыв на расстоянии до 10 блоков перед собой радиусом 5 блоков, наносящий 25% урона дьявольского фрукта.");
        ability(KarakuniAbility.INSTANCE, "Karakuni", "Игрок наполняет газом область радиусом 10 блоков, применяя газовый эффект ко всем существам внутри. Общий урон газа составляет 30% урона дьявольского фрукта за весь период.");
        ability(MiokGasAbility.INSTANCE, "Miok Gas", "Игрок создаёт огненный взрыв на расстоянии до 20 блоков перед собой радиусом 7.5 блоков, наносящий 25% урона дьявольского фрукта.");
        ability(GastilleAbility.INSTANCE, "Gastille", "Игрок выпускает плазменный луч изо рта, который пролетает сквозь преграды и, попадая в цель, создаёт взрыв радиусом 3 блока, наносящий 30% урона дьявольского фрукта.");
        ability(ShinokuniAbility.INSTANCE, "Shinokuni", "Игрок покрывает своё тело многослойным сверхядовитым газом, усиливающим эффекты и размер газовых атак.");
        // The last ability entry. Unlike most other descriptions, its text has no closing full
        // stop.
        ability(FloatingGasAbility.INSTANCE, "Floating Gas", "Игрок использует газ, чтобы летать");

        // General interface strings under fixed "text.finalpiece." keys. Minecraft looks them up
        // by exact string, so a mismatch between a key here and the key the interface requests
        // makes the raw key appear on screen instead of the Russian text.
        builder.add("text.finalpiece.devil_fruit", "Дьявольский фрукт");
        builder.add("text.finalpiece.level", "Уровень");
        builder.add("text.finalpiece.xp", "Опыт");
        builder.add("text.finalpiece.skill_points", "Очки навыков");
        builder.add("text.finalpiece.health_level", "Уровень здоровья");
        builder.add("text.finalpiece.devil_fruit_level", "Уровень дьявольского фрукта");
        builder.add("text.finalpiece.melee_level", "Уровень рукопашного боя");
        builder.add("text.finalpiece.haki_level", "Уровень воли");
        builder.add("text.finalpiece.abilities", "Способности");
        builder.add("text.finalpiece.active_abilities", "Активные способности");
        builder.add("text.finalpiece.passive_abilities", "Пассивные способности");
        builder.add("text.finalpiece.apply", "Принять");
        // The value is a row of dashes, not a word, so the "empty" placeholder reads the same in
        // every language.
        builder.add("text.finalpiece.empty", "-----");
        builder.add("text.finalpiece.description", "Описание");

        // Headings for the categories under which ability tags are grouped in the description
        // screen. They sit under "ability_tag_name." keys, kept separate from the individual tag
        // values under "ability_tag." below.
        builder.add("ability_tag_name.finalpiece.power_ups", "Усиления");
        builder.add("ability_tag_name.finalpiece.usages", "Использование");
        builder.add("ability_tag_name.finalpiece.world_modifications", "Влияние на мир");
        builder.add("ability_tag_name.finalpiece.hold_behaviour", "Поведение при удержании");
        builder.add("ability_tag_name.finalpiece.conditions", "Условия");
        builder.add("ability_tag_name.finalpiece.type", "Тип");
        // The heading spells out "in ticks", so readers know that values under it count game ticks
        // rather than seconds.
        builder.add("ability_tag_name.finalpiece.max_use_ticks", "Максимальная длительность в тактах");

        // Tag values describing what an ability does or uses, such as punch, projectile, explosion
        // or block replacement.
        builder.add("ability_tag.finalpiece.busoshoku_covering", "Усиление покрытием воли");
        builder.add("ability_tag.finalpiece.punch", "Удар");
        builder.add("ability_tag.finalpiece.projectile", "Снаряд");
        builder.add("ability_tag.finalpiece.aim", "Целить");
        builder.add("ability_tag.finalpiece.replace_blocks", "Заменяет блоки");
        builder.add("ability_tag.finalpiece.explosion", "Взрыв");


        // Values describing how an ability behaves while its key is held, from no special
        // behaviour to starting or stopping it on hold or on release.
        builder.add("ability_tag.finalpiece.none", "Отсутствует");
        builder.add("ability_tag.finalpiece.disables", "Выключает");
        builder.add("ability_tag.finalpiece.required", "Необходимо");
        builder.add("ability_tag.finalpiece.required_then_disables", "Необходимо, затем выключает");
        builder.add("ability_tag.finalpiece.required_then_starts", "Необходимо, затем начинает");
        builder.add("ability_tag.finalpiece.starts_when_not_holding", "Начинается при отпускании");

        // Condition values that state what must be true before an ability can be used, such as an
        // empty hand, a sword, another active ability or standing on the ground.
        builder.add("ability_tag.finalpiece.needs_empty_hand", "Необходима пустая рука");
        builder.add("ability_tag.finalpiece.needs_sword", "Необходим меч");
        builder.add("ability_tag.finalpiece.other_ability", "Необходима другая способность");
        builder.add("ability_tag.finalpiece.is_on_ground", "На земле");

        // Type values for an ability, here transformation and flight.
        builder.add("ability_tag.finalpiece.transformation", "Трансформация");
        builder.add("ability_tag.finalpiece.fly", "Полёт");

        // Names of the three fruit types, each under a key formed from "fruit_type.finalpiece."
        // plus the lower-case type name.
        builder.add("fruit_type.finalpiece.paramecia", "Парамеция");
        builder.add("fruit_type.finalpiece.zoan", "Зоан");
        builder.add("fruit_type.finalpiece.logia", "Логия");

        // Status effect names use the value returned by comp_349 on each registered effect as the
        // key, so the key comes from the registration itself rather than from a typed string.
        builder.add(FpStatusEffects.WATER_WEAKNESS.comp_349(), "Водная слабость");
        builder.add(FpStatusEffects.GOLDEN_HOUR.comp_349(), "Золотой час");
        builder.add(FpStatusEffects.PARASITE.comp_349(), "Паразит");
        builder.add(FpStatusEffects.GAS.comp_349(), "Газ");
    }

    /**
     * Adds the ability's display name under the key returned by getTranslationKey. The
     * three-argument overload delegates here first, so name keys are built in only one place. Java
     * picks this overload for any call with two arguments.
     */
    private void ability(Ability ability, String translation) {
        builder.add(ability.getTranslationKey(), translation);
    }

    /**
     * Adds the description under a key formed by passing "ability_description" to method_42093 on
     * the ability's id. This keeps the description key separate from the name key returned by
     * getTranslationKey, so neither entry overwrites the other.
     */
    private void abilityDescription(Ability ability, String translation) {
        builder.add(ability.getId().method_42093("ability_description"), translation);
    }
    /**
     * Convenience overload that adds the name first and then the description, producing two
     * entries per ability. Both calls use the builder field, so it only works after
     * generateTranslations has stored the builder.
     */
    private void ability(Ability ability, String name, String description) {
        ability(ability, name);
        abilityDescription(ability, description);
    }
}
