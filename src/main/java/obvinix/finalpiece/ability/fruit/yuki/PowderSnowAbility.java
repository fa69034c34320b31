/*
 * A passive ability registered under the id powder_snow with a plain generated description. It
 * overrides no damage or tick hooks, so it defines no behaviour of its own.
 */
package obvinix.finalpiece.ability.fruit.yuki;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.description.AbilityDescription;
import obvinix.finalpiece.core.ability.type.PassiveAbility;

public class PowderSnowAbility extends PassiveAbility {
    public static final PowderSnowAbility INSTANCE = new PowderSnowAbility();

    protected PowderSnowAbility() {
        super(FinalPiece.id("powder_snow"));
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .build();
    }
}
