// Stand-in for Minecraft's ItemModelManager (finds each item's model and lets it fill item render states).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class class_10442 {
    private final Map<class_1792, class_10430> models = new HashMap<>();

    /**
     * Every item gets a basic model named item/<path> with no tints.
     */
    public class_10430 getModel(class_1792 item) {
        return models.computeIfAbsent(item, i -> new class_10430(class_7923.field_41178.method_10221(i).method_45138("item/"), new ArrayList<>()));
    }

    public void updateForLivingEntity(class_10444 state, class_1799 stack, class_811 mode, class_1309 entity) {
        state.clear();
        if (stack.method_7960()) {
            return;
        }
        class_638 world = entity.method_37908() instanceof class_638 clientWorld ? clientWorld : null;
        // The seed is the mode's ordinal alone; the game adds the entity's id to it.
        getModel(stack.method_7909()).method_65584(state, stack, this, mode, world, entity, mode.ordinal());
    }
}
