/*
 * Creates every custom entity type of the mod as static fields, then gives default attributes to
 * the NPC-style types and, on the client, a renderer factory to each type. Each field is built
 * through the private helper of, which sets the factory, spawn group and hitbox size and registers
 * the type under the mod namespace. Java runs static initialisers in declaration order on first
 * access to the class, so calling initialise or initialiseClient first registers all nineteen
 * types in the order listed. After that, initialise adds attributes for seven of them and
 * initialiseClient maps all nineteen to renderers.
 */
package obvinix.finalpiece.registry.entity;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.registry.entity.custom.ability.ArmageddonEntity;
import obvinix.finalpiece.registry.entity.custom.ability.GastilleEntity;
import obvinix.finalpiece.registry.entity.custom.ability.IcePartisanEntity;
import obvinix.finalpiece.registry.entity.custom.ability.MeteorEntity;
import obvinix.finalpiece.registry.entity.custom.ability.NoseFancyCannonEntity;
import obvinix.finalpiece.registry.entity.custom.ability.ObahitoEntity;
import obvinix.finalpiece.registry.entity.custom.ability.PheasantBeakEntity;
import obvinix.finalpiece.registry.entity.custom.ability.RoomEntity;
import obvinix.finalpiece.registry.entity.custom.ability.SoraNoMichiEntity;
import obvinix.finalpiece.registry.entity.custom.ability.TaktEntity;
import obvinix.finalpiece.registry.entity.custom.ability.TamaitoEntity;
import obvinix.finalpiece.registry.entity.custom.ability.YukiRabiEntity;
import obvinix.finalpiece.registry.entity.custom.ability.npc.BurakkuNaitoEntity;
import obvinix.finalpiece.registry.entity.custom.helper.multiblock.MultiBlockEntityRenderer;
import obvinix.finalpiece.registry.entity.custom.npc.MarineCaptainEntity;
import obvinix.finalpiece.registry.entity.custom.npc.MarineEntity;
import obvinix.finalpiece.registry.entity.custom.npc.PirateCaptainEntity;
import obvinix.finalpiece.registry.entity.custom.npc.PirateEntity;
import obvinix.finalpiece.registry.entity.custom.npc.boss.IsshoEntity;
import obvinix.finalpiece.registry.entity.custom.npc.boss.TrafalgarLawEntity;

public class FpEntities {
    /**
     * The first six types share a 0.6 by 1.8 hitbox and the spawn group class_1311.field_6302. The
     * ability types from NOSE_FANCY_CANNON on use class_1311.field_6294, with sizes fitted to each
     * effect, for example 7.5 by 7.5 for METEOR.
     */
    public static final class_1299<PirateEntity> PIRATE = of("pirate", PirateEntity::new, class_1311.field_6302, 0.6F, 1.8F);
    public static final class_1299<PirateCaptainEntity> PIRATE_CAPTAIN = of("pirate_captain", PirateCaptainEntity::new, class_1311.field_6302, 0.6F, 1.8F);
    public static final class_1299<MarineEntity> MARINE = of("marine", MarineEntity::new, class_1311.field_6302, 0.6F, 1.8F);
    public static final class_1299<MarineCaptainEntity> MARINE_CAPTAIN = of("marine_captain", MarineCaptainEntity::new, class_1311.field_6302, 0.6F, 1.8F);
    public static final class_1299<TrafalgarLawEntity> TRAFALGAR_LAW = of("trafalgar_law", TrafalgarLawEntity::new, class_1311.field_6302, 0.6F, 1.8F);
    public static final class_1299<IsshoEntity> ISSHO = of("issho", IsshoEntity::new, class_1311.field_6302, 0.6F, 1.8F);
    public static final class_1299<NoseFancyCannonEntity> NOSE_FANCY_CANNON = of("nose_fancy_cannon", NoseFancyCannonEntity::new, class_1311.field_6294, 0.25F, 0.25F);
    public static final class_1299<MeteorEntity> METEOR = of("meteor", MeteorEntity::new, class_1311.field_6294, 7.5F, 7.5F);
    public static final class_1299<ArmageddonEntity> ARMAGEDDON = of("armageddon", ArmageddonEntity::new, class_1311.field_6294, 1.0F, 1.0F);
    public static final class_1299<IcePartisanEntity> ICE_PARTISAN = of("ice_partisan", IcePartisanEntity::new, class_1311.field_6294, 0.5F, 0.3F);
    public static final class_1299<PheasantBeakEntity> PHEASANT_BEAK = of("pheasant_beak", PheasantBeakEntity::new, class_1311.field_6294, 0.5F, 0.5F);
    public static final class_1299<TamaitoEntity> TAMAITO = of("tamaito", TamaitoEntity::new, class_1311.field_6294, 0.25F, 0.25F);
    public static final class_1299<SoraNoMichiEntity> SORA_NO_MICHI = of("sora_no_michi", SoraNoMichiEntity::new, class_1311.field_6294, 0.25F, 0.25F);
    public static final class_1299<ObahitoEntity> OBAHITO = of("obahito", ObahitoEntity::new, class_1311.field_6294, 0.25F, 0.25F);
    /**
     * BURAKKU_NAITO uses the ability spawn group but the humanoid 0.6 by 1.8 hitbox, and it is the
     * only ability type that gets NPC attributes in initialise.
     */
    public static final class_1299<BurakkuNaitoEntity> BURAKKU_NAITO = of("burakku_naito", BurakkuNaitoEntity::new, class_1311.field_6294, 0.6F, 1.8F);
    public static final class_1299<RoomEntity> ROOM = of("room", RoomEntity::new, class_1311.field_6294, 1.0F, 1.0F);
    public static final class_1299<TaktEntity> TAKT = of("takt", TaktEntity::new, class_1311.field_6294, 1.0F, 1.0F);
    public static final class_1299<GastilleEntity> GASTILLE = of("gastille", GastilleEntity::new, class_1311.field_6294, 0.25F, 0.25F);
    public static final class_1299<YukiRabiEntity> YUKI_RABI = of("yuki_rabi", YukiRabiEntity::new, class_1311.field_6294, 0.625F, 0.625F);

    /**
     * Registers default attributes for the six NPC and boss types and BURAKKU_NAITO, each with a
     * fresh set from NpcEntity.createNpcAttributes. The other twelve types get no attributes here.
     * A new living type added above needs its own line here as well.
     */
    public static void initialise() {
        FabricDefaultAttributeRegistry.register(PIRATE, NpcEntity.createNpcAttributes());
        FabricDefaultAttributeRegistry.register(PIRATE_CAPTAIN, NpcEntity.createNpcAttributes());
        FabricDefaultAttributeRegistry.register(MARINE, NpcEntity.createNpcAttributes());
        FabricDefaultAttributeRegistry.register(MARINE_CAPTAIN, NpcEntity.createNpcAttributes());
        FabricDefaultAttributeRegistry.register(TRAFALGAR_LAW, NpcEntity.createNpcAttributes());
        FabricDefaultAttributeRegistry.register(ISSHO, NpcEntity.createNpcAttributes());
        FabricDefaultAttributeRegistry.register(BURAKKU_NAITO, NpcEntity.createNpcAttributes());
    }

    /**
     * Uses the Fabric client rendering registry, so this belongs in client-side setup only. Each
     * of the nineteen fields gets exactly one renderer factory, and a type left out here would
     * have no renderer on the client.
     */
    public static void initialiseClient() {
        EntityRendererRegistry.register(PIRATE, PirateEntity.Renderer::new);
        EntityRendererRegistry.register(PIRATE_CAPTAIN, PirateCaptainEntity.Renderer::new);
        EntityRendererRegistry.register(MARINE, MarineEntity.Renderer::new);
        EntityRendererRegistry.register(MARINE_CAPTAIN, MarineCaptainEntity.Renderer::new);
        EntityRendererRegistry.register(TRAFALGAR_LAW, TrafalgarLawEntity.Renderer::new);
        EntityRendererRegistry.register(ISSHO, IsshoEntity.Renderer::new);
        EntityRendererRegistry.register(NOSE_FANCY_CANNON, NoseFancyCannonEntity.Renderer::new);
        EntityRendererRegistry.register(METEOR, MeteorEntity.Renderer::new);
        // ARMAGEDDON shares the generic MultiBlockEntityRenderer with TAKT instead of using a
        // Renderer nested in its own class.
        EntityRendererRegistry.register(ARMAGEDDON, MultiBlockEntityRenderer::new);
        EntityRendererRegistry.register(ICE_PARTISAN, IcePartisanEntity.Renderer::new);
        EntityRendererRegistry.register(PHEASANT_BEAK, PheasantBeakEntity.Renderer::new);
        EntityRendererRegistry.register(TAMAITO, TamaitoEntity.Renderer::new);
        EntityRendererRegistry.register(SORA_NO_MICHI, SoraNoMichiEntity.Renderer::new);
        EntityRendererRegistry.register(OBAHITO, ObahitoEntity.Renderer::new);
        EntityRendererRegistry.register(BURAKKU_NAITO, BurakkuNaitoEntity.Renderer::new);
        EntityRendererRegistry.register(ROOM, RoomEntity.Renderer::new);
        EntityRendererRegistry.register(TAKT, MultiBlockEntityRenderer::new);
        EntityRendererRegistry.register(GASTILLE, GastilleEntity.Renderer::new);
        EntityRendererRegistry.register(YUKI_RABI, YukiRabiEntity.Renderer::new);
    }

    /**
     * Builds the type from the factory and spawn group and sets its hitbox to width by height. It
     * then hands the builder a key derived from name and registers the result under
     * FinalPiece.id(name), returning the registered instance so the field and the registry hold
     * the same object. Example: of("room", RoomEntity::new, ..., 1.0F, 1.0F) gives a 1 by 1 type
     * whose registry id and key both come from FinalPiece.id("room").
     */
    private static <T extends class_1297> class_1299<T> of(String name, class_1299.class_4049<T> entityFactory, class_1311 spawnGroup, float width, float height) {
        return class_2378.method_10230(class_7923.field_41177, FinalPiece.id(name), class_1299.class_1300.method_5903(entityFactory, spawnGroup).method_17687(width, height).method_5905(key(name)));
    }

    /**
     * Derives the key from the same FinalPiece.id(name) used for registration in of. That way the
     * key given to the builder and the registered id always name the same entry.
     */
    private static class_5321<class_1299<?>> key(String name) {
        return class_5321.method_29179(class_7924.field_41266, FinalPiece.id(name));
    }
}
