// Stand-in for Minecraft's ToolMaterial (how long a tool of the material lasts and how much damage it adds).
package net.minecraft;

public record class_9886(int durability, float attackDamageBonus) {
    public static final class_9886 field_52587 = new class_9886(250, 2.0F);
    public static final class_9886 field_52588 = new class_9886(1561, 3.0F);
}
