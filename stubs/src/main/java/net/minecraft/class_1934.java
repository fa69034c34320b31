// Stand-in for Minecraft's GameMode (survival, creative, adventure or spectator, and the flight it allows).
package net.minecraft;

public enum class_1934 {
    SURVIVAL,
    CREATIVE,
    ADVENTURE,
    SPECTATOR;

    public boolean method_8386() {
        return this == CREATIVE;
    }

    /** Creative and spectator may fly (spectators always do); the others may not. */
    public void method_8382(class_1656 abilities) {
        // Only flight is set here; Minecraft also sets invulnerability and creative mode.
        abilities.field_7478 = this == CREATIVE || this == SPECTATOR;
        abilities.field_7479 = this == SPECTATOR || (this == CREATIVE && abilities.field_7479);
    }
}
