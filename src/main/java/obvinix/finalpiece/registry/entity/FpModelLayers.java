/*
 * Registers client model layers, pairing each layer constant with the method that supplies its
 * textured model data. Nine entries belong to models nested in ability entity classes and two to
 * overlay models nested in ability classes. Not every type from FpEntities has a layer here, since
 * several of them are drawn by renderers that use no layer from this list.
 */
package obvinix.finalpiece.registry.entity;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;

import obvinix.finalpiece.ability.fruit.gasu.ShinokuniAbility;
import obvinix.finalpiece.ability.fruit.zushi.RavingFireFestivalAbility;
import obvinix.finalpiece.registry.entity.custom.ability.GastilleEntity;
import obvinix.finalpiece.registry.entity.custom.ability.IcePartisanEntity;
import obvinix.finalpiece.registry.entity.custom.ability.MeteorEntity;
import obvinix.finalpiece.registry.entity.custom.ability.NoseFancyCannonEntity;
import obvinix.finalpiece.registry.entity.custom.ability.ObahitoEntity;
import obvinix.finalpiece.registry.entity.custom.ability.PheasantBeakEntity;
import obvinix.finalpiece.registry.entity.custom.ability.SoraNoMichiEntity;
import obvinix.finalpiece.registry.entity.custom.ability.TamaitoEntity;
import obvinix.finalpiece.registry.entity.custom.ability.YukiRabiEntity;

public class FpModelLayers {
    /**
     * Each getTexturedModelData is passed as a method reference, so it is not called here; the
     * registry calls it when it needs the data. This uses the Fabric client API, so it belongs
     * with the other client initialisation. A layer missing from this list would have no model
     * data behind it.
     */
    public static void initialise() {
        EntityModelLayerRegistry.registerModelLayer(NoseFancyCannonEntity.Model.LAYER, NoseFancyCannonEntity.Model::getTexturedModelData);
        EntityModelLayerRegistry.registerModelLayer(MeteorEntity.Model.LAYER, MeteorEntity.Model::getTexturedModelData);
        EntityModelLayerRegistry.registerModelLayer(IcePartisanEntity.Model.LAYER, IcePartisanEntity.Model::getTexturedModelData);
        EntityModelLayerRegistry.registerModelLayer(PheasantBeakEntity.Model.LAYER, PheasantBeakEntity.Model::getTexturedModelData);
        EntityModelLayerRegistry.registerModelLayer(GastilleEntity.Model.LAYER, GastilleEntity.Model::getTexturedModelData);
        EntityModelLayerRegistry.registerModelLayer(YukiRabiEntity.Model.LAYER, YukiRabiEntity.Model::getTexturedModelData);
        EntityModelLayerRegistry.registerModelLayer(TamaitoEntity.Model.LAYER, TamaitoEntity.Model::getTexturedModelData);
        EntityModelLayerRegistry.registerModelLayer(SoraNoMichiEntity.Model.LAYER, SoraNoMichiEntity.Model::getTexturedModelData);
        EntityModelLayerRegistry.registerModelLayer(ObahitoEntity.Model.LAYER, ObahitoEntity.Model::getTexturedModelData);
        // These last two layers come from ability classes rather than from entity types. This is
        // why they have no counterpart in FpEntities.
        EntityModelLayerRegistry.registerModelLayer(RavingFireFestivalAbility.OverlayModel.LAYER, RavingFireFestivalAbility.OverlayModel::getTexturedModelData);
        EntityModelLayerRegistry.registerModelLayer(ShinokuniAbility.OverlayModel.LAYER, ShinokuniAbility.OverlayModel::getTexturedModelData);
    }
}
