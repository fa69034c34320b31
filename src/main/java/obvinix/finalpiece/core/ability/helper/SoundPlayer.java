/*
 * Fluent holder for a sound, position, category, volume and pitch, which play() passes to the
 * world's method_43128. Volume and pitch default to 1 and category to class_3419.field_15250,
 * while sound and pos must be set; of(entity) sets pos from the entity's method_19538. play() logs
 * an error and does nothing if either is null, and it returns void, so it ends a chain.
 */
package obvinix.finalpiece.core.ability.helper;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

import obvinix.finalpiece.FinalPiece;

public class SoundPlayer {
    private final class_1937 world;

    public static SoundPlayer of(class_1937 world) {
        return new SoundPlayer(world);
    }
    public static SoundPlayer of(class_1297 entity) {
        return of(entity.method_37908()).setPos(entity.method_19538());
    }

    /**
     * Null until setPos or of(entity) sets it; play() checks it before checking the sound.
     */
    private class_243 pos = null;
    private class_3414 sound;
    private class_3419 category = class_3419.field_15250;
    private float volume = 1;
    private float pitch = 1;

    private SoundPlayer(class_1937 world) {
        this.world = world;
    }

    public SoundPlayer setSound(class_3414 sound) {
        this.sound = sound;
        return this;
    }

    public SoundPlayer setPos(class_243 pos) {
        this.pos = pos;
        return this;
    }

    public SoundPlayer setCategory(class_3419 category) {
        this.category = category;
        return this;
    }

    public SoundPlayer setVolume(float volume) {
        this.volume = volume;
        return this;
    }

    public SoundPlayer setPitch(float pitch) {
        this.pitch = pitch;
        return this;
    }

    public void play() {
        if (pos == null) {
            FinalPiece.LOGGER.error("Cannot play sound with null pos");
            return;
        }

        if (sound == null) {
            FinalPiece.LOGGER.error("Cannot play sound if it's null");
            return;
        }

        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, sound, category, volume, pitch);
    }
}
