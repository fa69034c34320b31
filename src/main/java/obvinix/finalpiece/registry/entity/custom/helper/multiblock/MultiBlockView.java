/*
 * Block view that answers block, fluid and colour queries from a render state's map and passes
 * shading and light queries to the real client world. Positions missing from the map read as the
 * default state of class_2246.field_10124, and block-entity lookups always return null.
 */
package obvinix.finalpiece.registry.entity.custom.helper.multiblock;

import net.minecraft.class_1920;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3568;
import net.minecraft.class_3610;
import net.minecraft.class_638;
import net.minecraft.class_6539;
import net.minecraft.class_6880;

import org.jetbrains.annotations.Nullable;

public class MultiBlockView implements class_1920 {
    private final class_638 world;
    private final MultiBlockEntityRenderState state;

    public MultiBlockView(class_638 world, MultiBlockEntityRenderState state) {
        this.world = world;
        this.state = state;
    }

    @Override
    public float method_24852(class_2350 direction, boolean shaded) {
        return this.world.method_24852(direction, shaded);
    }

    @Override
    public class_3568 method_22336() {
        return this.world.method_22336();
    }

    @Override
    public int method_23752(class_2338 pos, class_6539 colorResolver) {
        class_6880<class_1959> biome = this.state.biome;
        // With no captured biome the colour is -1. Otherwise the resolver gets that one biome
        // along with the queried x and z, so only the coordinates vary between blocks.
        return biome == null ? -1 : colorResolver.getColor(biome.comp_349(), pos.method_10263(), pos.method_10260());
    }

    @Override
    public @Nullable class_2586 method_8321(class_2338 pos) {
        return null;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        // Keys are offsets relative to the entity, the same ones the renderer passes, so a world
        // coordinate only matches if it equals one of those offsets.
        return this.state.multiBlockMap.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    @Override
    public class_3610 method_8316(class_2338 blockPos) {
        // The fluid is derived from the resolved block state, so unmapped positions report the
        // fluid of the fallback state.
        return this.method_8320(blockPos).method_26227();
    }

    @Override
    public int method_31605() {
        return 1;
    }

    @Override
    public int method_31607() {
        return -10;
    }
}
