// Stand-in for Minecraft's LivingEntityRenderState (render state of a living entity).
package net.minecraft;

public class class_10042 extends class_10017 {
}
