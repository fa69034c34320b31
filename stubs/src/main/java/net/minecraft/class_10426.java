// Stand-in for Minecraft's ArmedEntityRenderState (render state holding what the entity has in its hands).
package net.minecraft;

public class class_10426 extends class_10042 {
    public final class_10444 rightHandItemState = new class_10444();
    public final class_10444 leftHandItemState = new class_10444();

    /**
     * Fills both hand item states from the entity's main (right) and off (left) hand stacks.
     */
    public static void method_65577(class_1309 entity, class_10426 state, class_10442 itemModelManager) {
        // The main hand always fills the right state; the game follows the entity's main arm.
        itemModelManager.updateForLivingEntity(state.rightHandItemState, entity.method_6047(), class_811.THIRD_PERSON_RIGHT_HAND, entity);
        itemModelManager.updateForLivingEntity(state.leftHandItemState, entity.method_6079(), class_811.THIRD_PERSON_LEFT_HAND, entity);
    }
}
