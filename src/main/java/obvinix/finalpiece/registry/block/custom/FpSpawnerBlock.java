/*
 * Defines the spawner block: a block that has a block entity, with settings and overrides fixed in
 * its constructor. Its ticker runs the spawner logic on the server only. Each server tick of an
 * FP_SPAWNER entity calls FpSpawnerBlockEntity.tick with the server world. All spawning state
 * lives in that entity, not in the block.
 */
package obvinix.finalpiece.registry.block.custom;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

import obvinix.finalpiece.registry.block.FpBlockEntities;
import obvinix.finalpiece.registry.block.entity.FpSpawnerBlockEntity;

/** Invisible, unbreakable spawner block without collision that spawns the entities stored in it. */
public class FpSpawnerBlock extends class_2237 {

    public FpSpawnerBlock(class_4970.class_2251 settings) {
        // Adjusts the incoming settings before passing them on, so every instance gets the same
        // properties, whether FpBlocks or the codec builds it.
        super(settings.method_9634().method_42327().method_9629(-1, 3600000));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        // The codec rebuilds the block through this same constructor, so the settings changes
        // above apply on that path too.
        return method_54094(FpSpawnerBlock::new);
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11455;
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Returns the same shape whatever the state, position or context.
        return class_259.method_1073();
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Each placed block gets its own entity, so spawn lists and progress are kept per
        // position.
        return new FpSpawnerBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // method_31618 hands back a ticker only when type matches FP_SPAWNER. The instanceof
        // checks inside keep tick from running on a client world or on any other block entity.
        return method_31618(type, FpBlockEntities.FP_SPAWNER, (tickWorld, tickPos, tickState, blockEntity) -> {
            if (tickWorld instanceof class_3218 serverWorld && blockEntity instanceof FpSpawnerBlockEntity spawnerBlockEntity) {
                spawnerBlockEntity.tick(serverWorld);
            }
        });
    }
}
