/*
 * Adds a gas particle trail to the shared flight ability, passing 0.5f to the FlyAbility
 * constructor. onStart stores an emitter under the "emitter" key, and each tick emits at the
 * user's position using the emitter that onTick reads from the context data. Stopping sets a
 * 200-tick cooldown.
 */
package obvinix.finalpiece.ability.fruit.gasu;

import net.minecraft.class_1309;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.ability.util.FlyAbility;
import obvinix.finalpiece.core.ability.AbilityContext;
import obvinix.finalpiece.core.ability.AbilityData;
import obvinix.finalpiece.core.ability.helper.Emitter;
import obvinix.finalpiece.registry.particle.FpParticles;

public class FloatingGasAbility extends FlyAbility {
	public static final FloatingGasAbility INSTANCE = new FloatingGasAbility();

	protected FloatingGasAbility() {
		super(FinalPiece.id("floating_gas"), 0.5f);
	}

	@Override
	public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
		super.onStart(user, ctx, data);
		// Horizontal spread on both the X and Z axes follows the user's method_17681 value, while
		// vertical spread stays fixed at 0.5.
		data.set("emitter", Emitter.of(user.method_37908()).setDelta(user.method_17681(), 0.5, user.method_17681()).setEffect(FpParticles.GAS).setCount(1));
	}

	@Override
	public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
		super.onTick(user, ctx, data);
		// The emitter is fetched from the context data here, although onStart stored it through
		// the data argument.
		ctx.getData().getEmitter("emitter").emit(user.method_19538());
	}

	@Override
	public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
		super.onStop(user, ctx, data);
		// The super call runs first, so the base stop handling happens before the cooldown is set.
		this.setCooldown(user, 200);
	}
}
