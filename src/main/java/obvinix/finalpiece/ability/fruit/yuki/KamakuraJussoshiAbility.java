/*
 * The larger snow dome. It is traced up to 45 blocks and builds three nested hollow shells of
 * radius 4, 7 and 10, with 200 snow particles at the centre and a 300-tick cooldown.
 */
package obvinix.finalpiece.ability.fruit.yuki;

import obvinix.finalpiece.FinalPiece;

public class KamakuraJussoshiAbility extends AbstractKamakuraAbility {
    public static final KamakuraJussoshiAbility INSTANCE = new KamakuraJussoshiAbility();

    protected KamakuraJussoshiAbility() {
        super(FinalPiece.id("kamakura_jussoshi"));
    }

    @Override
    public int getDistance() {
        return 45;
    }

    @Override
    public int getSize() {
        return 4;
    }

    @Override
    public int getLayersAmount() {
        return 3;
    }

    @Override
    public int getParticleCount() {
        return 200;
    }

    @Override
    public int getCooldown() {
        return 300;
    }
}
