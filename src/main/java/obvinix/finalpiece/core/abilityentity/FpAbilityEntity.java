/*
 * Base class for server-side ability entities. Subclasses override the empty hooks, while
 * FpAbilityEntities calls them and also advances pos, velocity and tick each server tick.
 * Collisions are tested against a hitbox that spans from pos to pos and is passed through
 * method_1014 with size. getCollidingEntities asks the world for class_1309 instances in that box,
 * filtered by Abilities.attackPredicate for the owner. collidesWithBlock matches block states in
 * the box with method_51366.
 */
package obvinix.finalpiece.core.abilityentity;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4970;

import obvinix.finalpiece.core.ability.util.Abilities;

public abstract class FpAbilityEntity {
	protected final class_3218 world;
	protected final class_1309 owner;
	/**
	 * Set pos before spawning; otherwise the entity starts at field_1353.
	 */
	protected class_243 pos = class_243.field_1353;
	/**
	 * Stays null until setVelocity is called, yet the manager adds it to pos on every tick that is
	 * not canceled.
	 */
	protected class_243 velocity = null;
	protected int tick;
	protected boolean canceled;
	/**
	 * Defaults to 0 and is the amount handed to method_1014 when the hitbox is built.
	 */
	protected float size;

	public FpAbilityEntity(class_3218 world, class_1309 owner) {
		this.world = world;
		this.owner = owner;
	}

	public void onSpawn() {
	}

	public void onTick() {
	}

	public void onStop() {
	}

	/**
	 * Runs before onBlockHit or onEntityHit in the same tick, so handling shared by both kinds of
	 * hit belongs here.
	 */
	public void onHit() {
	}

	public void onBlockHit() {
	}

	public void onEntityHit(class_1309 entity) {
	}

	public class_3218 getWorld() {
		return world;
	}

	public class_1309 getOwner() {
		return owner;
	}

	public class_243 getPos() {
		return pos;
	}

	public void setPos(class_243 pos) {
		this.pos = pos;
	}

	public class_243 getVelocity() {
		return velocity;
	}

	public void setVelocity(class_243 velocity) {
		this.velocity = velocity;
	}

	public int getTick() {
		return tick;
	}

	public void setTick(int tick) {
		this.tick = tick;
	}

	public boolean isCanceled() {
		return canceled;
	}

	public void setCanceled(boolean canceled) {
		this.canceled = canceled;
	}

	public float getSize() {
		return size;
	}

	public void setSize(float size) {
		this.size = size;
	}

	public class_238 getHitbox() {
		return new class_238(pos, pos).method_1014(size);
	}

	public List<class_1309> getCollidingEntities() {
		return world.method_8390(class_1309.class, getHitbox(), Abilities.attackPredicate(owner));
	}

	public boolean collidesWithBlock() {
		return world.method_29546(getHitbox()).anyMatch(class_4970.class_4971::method_51366);
	}

	/**
	 * Runs the same world query as getCollidingEntities; the manager calls that method directly
	 * instead.
	 */
	public boolean collidesWithEntity() {
		return !getCollidingEntities().isEmpty();
	}
}
