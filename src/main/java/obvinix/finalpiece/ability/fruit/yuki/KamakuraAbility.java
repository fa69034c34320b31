/*
 * The smaller snow dome. It is traced up to 30 blocks and builds a single hollow shell of radius 4
 * from yuki blocks, with 100 snow particles at the centre and a 200-tick cooldown.
 */
package obvinix.finalpiece.ability.fruit.yuki;

import obvinix.finalpiece.FinalPiece;

public class KamakuraAbility extends AbstractKamakuraAbility {
    public static final KamakuraAbility INSTANCE = new KamakuraAbility();

    protected KamakuraAbility() {
        super(FinalPiece.id("kamakura"));
    }

    @Override
    public int getDistance() {
        return 30;
    }

    @Override
    public int getSize() {
        return 4;
    }

    @Override
    public int getLayersAmount() {
        return 1;
    }

    @Override
    public int getParticleCount() {
        return 100;
    }

    @Override
    public int getCooldown() {
        return 200;
    }
}
