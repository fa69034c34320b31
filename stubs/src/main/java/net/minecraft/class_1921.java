// Stand-in for Minecraft's RenderLayer (a named set of render phases; the same texture gives the same layer).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1921 extends class_4668 {
    private static final Map<class_2960, class_1921> ENTITY_CUTOUT = new HashMap<>();
    private static final Map<class_2960, class_1921> ENTITY_TRANSLUCENT = new HashMap<>();
    private static final Map<class_2960, class_1921> ENTITY_TRANSLUCENT_NO_OUTLINE = new HashMap<>();

    private final int bufferSize;
    private final boolean translucent;
    private final class_10799 pipeline;
    private final class_4688 phases;

    /** The crumbling flag only matters to drawing, which the stand-in leaves out. */
    protected class_1921(String name, int bufferSize, boolean hasCrumbling, boolean translucent, class_10799 pipeline, class_4688 phases) {
        super(name);
        this.bufferSize = bufferSize;
        this.translucent = translucent;
        this.pipeline = pipeline;
        this.phases = phases;
    }

    public static class_1921 method_24049(String name, int bufferSize, boolean hasCrumbling, boolean translucent, class_10799 pipeline, class_4688 phases) {
        return new class_1921(name, bufferSize, hasCrumbling, translucent, pipeline, phases);
    }

    public static class_1921 method_23576(class_2960 texture) {
        // Here the cutout layer does not affect the outline, while Minecraft's entity cutout layer
        // does.
        return ENTITY_CUTOUT.computeIfAbsent(texture, t -> entityLayer("entity_cutout", t, false, class_4750.field_21854));
    }

    public static class_1921 method_23580(class_2960 texture) {
        return method_24294(texture, true);
    }

    public static class_1921 method_24294(class_2960 texture, boolean affectsOutline) {
        Map<class_2960, class_1921> cache = affectsOutline ? ENTITY_TRANSLUCENT : ENTITY_TRANSLUCENT_NO_OUTLINE;
        return cache.computeIfAbsent(texture, t -> entityLayer("entity_translucent", t, true,
                affectsOutline ? class_4750.AFFECTS_OUTLINE : class_4750.field_21854));
    }

    private static class_1921 entityLayer(String name, class_2960 texture, boolean translucent, class_4750 outline) {
        class_4688 phases = class_4688.method_23598()
                .method_34577(new class_4668.class_4683(texture, false))
                .method_23608(field_21383)
                .method_23611(field_21385)
                .method_24297(outline);
        // Non-translucent layers get a null pipeline here, while each of Minecraft's layers has
        // one.
        return new class_1921(name, 1536, true, translucent, translucent ? class_10799.field_56906 : null, phases);
    }

    /** A layer for block drawing, which has no texture phase of its own. */
    static class_1921 blockLayer(String name, boolean translucent) {
        // There is no texture phase and a null pipeline here, unlike Minecraft's block layers,
        // which bind the block atlas.
        return new class_1921(name, 786432, true, translucent, null, class_4688.method_23598().method_23608(field_21383).method_24297(class_4750.field_21854));
    }

    @Override
    public String toString() {
        return name + "[" + phases + ", pipeline=" + pipeline + ", buffer=" + bufferSize + (translucent ? ", translucent]" : "]");
    }

    /** Whether drawing in a layer also draws into the entity outline buffer. */
    public enum class_4750 {
        field_21854,
        AFFECTS_OUTLINE
    }

    /** The phases of one layer. */
    public static final class class_4688 {
        private final List<class_4668> phases;
        private final class_4750 outlineMode;

        private class_4688(List<class_4668> phases, class_4750 outlineMode) {
            this.phases = List.copyOf(phases);
            this.outlineMode = outlineMode;
        }

        public static class_4689 method_23598() {
            return new class_4689();
        }

        @Override
        public String toString() {
            return phases + "," + outlineMode;
        }

        public static final class class_4689 {
            private class_4668.class_5939 texture;
            private class_4668.class_4676 lightmap;
            private class_4668.class_4679 overlay;
            private class_4668.class_4678 target;

            public class_4689 method_34577(class_4668.class_5939 texture) {
                this.texture = texture;
                return this;
            }

            public class_4689 method_23608(class_4668.class_4676 lightmap) {
                this.lightmap = lightmap;
                return this;
            }

            public class_4689 method_23611(class_4668.class_4679 overlay) {
                this.overlay = overlay;
                return this;
            }

            public class_4689 method_23610(class_4668.class_4678 target) {
                this.target = target;
                return this;
            }

            public class_4688 method_24297(class_4750 outlineMode) {
                // Only these four phases are kept, while Minecraft's parameters also carry
                // layering, texturing and line width.
                List<class_4668> set = new ArrayList<>();
                for (class_4668 phase : new class_4668[]{texture, lightmap, overlay, target}) {
                    if (phase != null) {
                        set.add(phase);
                    }
                }
                return new class_4688(set, outlineMode);
            }
        }
    }
}
