// Stand-in for Minecraft's SpawnEggItem (an item naming the mob type it spawns).
package net.minecraft;

public class class_1826 extends class_1792 {
    private final class_1299<? extends class_1308> type;

    public class_1826(class_1299<? extends class_1308> type, class_1792.class_1793 settings) {
        super(settings);
        this.type = type;
    }

    public class_1299<? extends class_1308> getEntityType() {
        return type;
    }

    /** On the server, spawns its mob on the face of the block that was clicked; a player not in creative mode uses up one egg. */
    @Override
    public class_1269 useOnBlock(class_1657 user, class_1268 hand, class_2338 pos, class_2350 side) {
        if (!(user.method_37908() instanceof class_3218 world)) {
            return class_1269.field_5811;
        }
        // Unlike Minecraft's spawn egg, a clicked spawner is not set to this mob here.
        class_2382 step = side.getVector();
        if (type.method_47821(world, pos.method_10069(step.method_10263(), step.method_10264(), step.method_10260()), class_3730.SPAWN_ITEM_USE) == null) {
            return class_1269.field_5811;
        }
        if (!(user instanceof class_3222 player && player.method_68876().method_8386())) {
            user.method_5998(hand).method_7934(1);
        }
        return class_1269.field_52422;
    }
}
