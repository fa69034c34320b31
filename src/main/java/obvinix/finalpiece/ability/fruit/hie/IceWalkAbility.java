/*
 * Passive ability that on each tick turns field_10382 and field_10110 blocks in a box around the
 * user into class_2246.field_10110, emitting a game event for each successful placement. Positions
 * that Abilities.canBreak rejects are left alone. Because the box is stretched along the velocity,
 * blocks the user is moving toward are converted before they are reached.
 */
package obvinix.finalpiece.ability.fruit.hie;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_5712;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.description.AbilityDescription;
import obvinix.finalpiece.core.ability.description.AbilityTag;
import obvinix.finalpiece.core.ability.type.PassiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;

public class IceWalkAbility extends PassiveAbility {
    public static final IceWalkAbility INSTANCE = new IceWalkAbility();

    protected IceWalkAbility() {
        super(FinalPiece.id("ice_walk"));
    }

    @Override
    public void onTick(class_1309 user) {
        class_1937 world = user.method_37908();
        // Horizontal reach on each side: the box grows by 3 on x and z and not at all vertically.
        int radius = 3;

        class_243 pos = user.method_19538();
        // The layers at and under the feet, stretched ahead along the current velocity
        class_238 box = new class_238(pos.method_1031(0, -1, 0), pos).method_1009(radius, 0, radius).method_18804(user.method_18798().method_1021(2));
        for (class_2338 blockPos : class_2338.method_62671(box)) {
            // Checked before the block is read, so disallowed positions cost no state lookup.
            if (!Abilities.canBreak(user, blockPos)) {
                continue;
            }

            class_2680 state = world.method_8320(blockPos);
            // States that are already field_10110 also pass and are written again with its default
            // state on every tick.
            if (!state.method_27852(class_2246.field_10382) && !state.method_27852(class_2246.field_10110)) {
                continue;
            }

            // The game event is sent only when method_8501 reports that the block was set.
            boolean placed = world.method_8501(blockPos, class_2246.field_10110.method_9564());
            if (placed) {
                world.method_33596(user, class_5712.field_28164, blockPos);
            }
        }
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .worldModifications(AbilityTag.WorldModification.REPLACE_BLOCKS)
                .build();
    }
}
