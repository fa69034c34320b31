/*
 * Registers twelve play-phase network payloads with Fabric's PayloadTypeRegistry, pairing each
 * payload record's ID with its CODEC. Payloads the server sends and payloads the client sends go
 * to separate registries. initialise must run before any of these payloads is sent or received.
 */
package obvinix.finalpiece.registry.payload;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_9129;

import obvinix.finalpiece.registry.payload.custom.c2s.ChosenAbilitiesC2sPayload;
import obvinix.finalpiece.registry.payload.custom.c2s.LevelUpStatC2sPayload;
import obvinix.finalpiece.registry.payload.custom.c2s.ability.AbilityHoldC2sPayload;
import obvinix.finalpiece.registry.payload.custom.c2s.ability.AbilityStopHoldC2sPayload;
import obvinix.finalpiece.registry.payload.custom.s2c.AbilityStateS2cPayload;
import obvinix.finalpiece.registry.payload.custom.s2c.CameraShakeS2cPayload;
import obvinix.finalpiece.registry.payload.custom.s2c.FpDataS2cPayload;
import obvinix.finalpiece.registry.payload.custom.s2c.cooldown.CooldownSetS2cPayload;
import obvinix.finalpiece.registry.payload.custom.s2c.cooldown.CooldownsSyncS2cPayload;
import obvinix.finalpiece.registry.payload.custom.s2c.overlay.OverlayAddS2cPayload;
import obvinix.finalpiece.registry.payload.custom.s2c.overlay.OverlayRemoveS2cPayload;
import obvinix.finalpiece.registry.payload.custom.s2c.overlay.OverlaysSyncS2cPayload;

public class FpPayloads {
    
    public static void initialise() {
        // Both registries are typed on the same buffer class that every CODEC below encodes to and
        // decodes from, so a codec built on another buffer type would not fit here.
        PayloadTypeRegistry<class_9129> S2C = PayloadTypeRegistry.playS2C();
        PayloadTypeRegistry<class_9129> C2S = PayloadTypeRegistry.playC2S();

        // Each line pairs a record's ID with its CODEC. That same ID constant is what the record's
        // method_56479 returns, so the two have to stay the same object.
        S2C.register(FpDataS2cPayload.ID, FpDataS2cPayload.CODEC);
        S2C.register(AbilityStateS2cPayload.ID, AbilityStateS2cPayload.CODEC);
        S2C.register(CooldownsSyncS2cPayload.ID, CooldownsSyncS2cPayload.CODEC);
        S2C.register(CooldownSetS2cPayload.ID, CooldownSetS2cPayload.CODEC);
        S2C.register(OverlayAddS2cPayload.ID, OverlayAddS2cPayload.CODEC);
        S2C.register(OverlayRemoveS2cPayload.ID, OverlayRemoveS2cPayload.CODEC);
        S2C.register(OverlaysSyncS2cPayload.ID, OverlaysSyncS2cPayload.CODEC);
        S2C.register(CameraShakeS2cPayload.ID, CameraShakeS2cPayload.CODEC);

        // Payloads the client sends go to the C2S registry: ability hold and release, chosen
        // abilities and stat level-up. A payload registered only for the other direction could not
        // travel client to server.
        C2S.register(AbilityHoldC2sPayload.ID, AbilityHoldC2sPayload.CODEC);
        C2S.register(AbilityStopHoldC2sPayload.ID, AbilityStopHoldC2sPayload.CODEC);
        C2S.register(ChosenAbilitiesC2sPayload.ID, ChosenAbilitiesC2sPayload.CODEC);
        C2S.register(LevelUpStatC2sPayload.ID, LevelUpStatC2sPayload.CODEC);
    }
    
}
