// Stand-in for Minecraft's AbstractBlock (a block's settings and the overridable answers its states give).
package net.minecraft;

import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import com.mojang.serialization.MapCodec;

public abstract class class_4970 {
    final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    protected abstract MapCodec<? extends class_4970> method_53969();

    /** A codec whose values are blocks made by the factory from default settings. */
    protected static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> factory) {
        // Encodes no data: each decode makes a new block from default settings, while Minecraft's
        // codec stores the block's settings.
        return MapCodec.unit(() -> factory.apply(class_2251.method_9637()));
    }

    protected class_2464 method_9604(class_2680 state) {
        return class_2464.MODEL;
    }

    /** How much light the block stops: all of it for an opaque solid block, none otherwise. */
    protected int method_9505(class_2680 state) {
        return settings.opaque && settings.collidable ? 15 : 0;
    }

    /**
     * Ignores the navigation type, so a block is passable exactly when it is not collidable. In
     * Minecraft the answer depends on the type, and for water it asks for a water fluid.
     */
    protected boolean method_9516(class_2680 state, class_10 type) {
        return !settings.collidable;
    }

    protected class_265 method_25959(class_2680 state, class_1922 world, class_2338 pos) {
        return method_9549(state, world, pos, class_3726.absent());
    }

    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return settings.collidable ? class_259.method_1077() : class_259.method_1073();
    }

    // Stand-in for Minecraft's AbstractBlock.Settings (the block properties chosen when a block is made).
    public static class class_2251 {
        float hardness;
        float resistance;
        boolean collidable = true;
        boolean opaque = true;
        boolean dynamicBounds;
        boolean dropsNothing;
        boolean air;
        class_3610 fluid = class_3610.EMPTY;
        class_2498 sounds;
        class_5321<class_2248> registryKey;
        class_4972<class_1299<?>> allowsSpawning = (state, world, pos, type) -> state.method_26212(world, pos);
        class_4973 solidBlock = (state, world, pos) -> state.method_26204().settings.opaque && state.method_26220(world, pos).isFullCube();
        class_4973 suffocates = (state, world, pos) -> state.method_51366() && state.method_26220(world, pos).isFullCube();
        class_4973 blockVision = (state, world, pos) -> state.method_26204().settings.suffocates.test(state, world, pos);

        protected class_2251() {
        }

        public static class_2251 method_9637() {
            return new class_2251();
        }

        public class_2251 method_9629(float hardness, float resistance) {
            this.hardness = hardness;
            this.resistance = Math.max(0.0F, resistance);
            return this;
        }

        public class_2251 method_9632(float strength) {
            return method_9629(strength, strength);
        }

        public class_2251 method_9634() {
            this.collidable = false;
            this.opaque = false;
            return this;
        }

        public class_2251 method_22488() {
            this.opaque = false;
            return this;
        }

        public class_2251 method_42327() {
            this.dropsNothing = true;
            return this;
        }

        public class_2251 method_9624() {
            this.dynamicBounds = true;
            return this;
        }

        public class_2251 method_9626(class_2498 sounds) {
            this.sounds = sounds;
            return this;
        }

        public class_2251 method_26235(class_4972<class_1299<?>> predicate) {
            this.allowsSpawning = predicate;
            return this;
        }

        public class_2251 method_26236(class_4973 predicate) {
            this.solidBlock = predicate;
            return this;
        }

        public class_2251 method_26243(class_4973 predicate) {
            this.suffocates = predicate;
            return this;
        }

        public class_2251 method_26245(class_4973 predicate) {
            this.blockVision = predicate;
            return this;
        }

        public class_2251 method_63500(class_5321<class_2248> key) {
            this.registryKey = key;
            return this;
        }

        /** Marks the block as air (used for the air block only). */
        class_2251 air() {
            this.air = true;
            return method_9634().method_42327();
        }

        /** Marks the block as a liquid holding the given fluid. */
        class_2251 liquid(class_3610 fluid) {
            this.fluid = fluid;
            return method_9634().method_42327();
        }
    }

    // Stand-in for Minecraft's AbstractBlock.TypedContextPredicate (a test on a state at a position with one more argument).
    @FunctionalInterface
    public interface class_4972<A> {
        boolean test(class_2680 state, class_1922 world, class_2338 pos, A type);
    }

    // Stand-in for Minecraft's AbstractBlock.ContextPredicate (a test on a state at a position).
    @FunctionalInterface
    public interface class_4973 {
        boolean test(class_2680 state, class_1922 world, class_2338 pos);
    }

    // Stand-in for Minecraft's AbstractBlock.AbstractBlockState (what a block state answers, mostly from its block).
    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> entries, Map<Map<class_2769<?>, Comparable<?>>, class_2680> table) {
            super(block, entries, table);
        }

        protected abstract class_2680 asBlockState();

        public class_2248 method_26204() {
            return owner;
        }

        public boolean method_27852(class_2248 block) {
            return owner == block;
        }

        public boolean method_26164(class_6862<class_2248> tag) {
            class_2960 id = class_7923.field_41175.method_10221(owner);
            return id != null && tag.contains(id);
        }

        public boolean method_26215() {
            return owner.settings.air;
        }

        public boolean method_51366() {
            return owner.settings.collidable;
        }

        public boolean method_26212(class_1922 world, class_2338 pos) {
            return owner.settings.solidBlock.test(asBlockState(), world, pos);
        }

        public class_265 method_26220(class_1922 world, class_2338 pos) {
            return owner.method_9549(asBlockState(), world, pos, class_3726.absent());
        }

        public float method_26214(class_1922 world, class_2338 pos) {
            return owner.settings.hardness;
        }

        public class_3610 method_26227() {
            return owner.settings.fluid;
        }

        public long method_26190(class_2338 pos) {
            // Objects.hash of the coordinates, so seeds differ from Minecraft's for the same
            // position; only getting the same seed again at one position carries over.
            return Objects.hash(pos.method_10263(), pos.method_10264(), pos.method_10260());
        }

        /** The collision shape seen by the given context (an entity's, or {@link class_3726#absent()}). */
        public class_265 getCollisionShape(class_1922 world, class_2338 pos, class_3726 context) {
            return owner.method_9549(asBlockState(), world, pos, context);
        }

        /** Whether mobs of the given type may spawn on this state. */
        public boolean allowsSpawning(class_1922 world, class_2338 pos, class_1299<?> type) {
            return owner.settings.allowsSpawning.test(asBlockState(), world, pos, type);
        }

        /** Whether an entity whose head is inside this state suffocates. */
        public boolean suffocates(class_1922 world, class_2338 pos) {
            return owner.settings.suffocates.test(asBlockState(), world, pos);
        }

        public boolean canPathfindThrough(class_10 type) {
            return owner.method_9516(asBlockState(), type);
        }
    }
}
