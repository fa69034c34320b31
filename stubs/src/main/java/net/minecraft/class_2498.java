// Stand-in for Minecraft's BlockSoundGroup (the named set of sounds a block makes).
package net.minecraft;

public class class_2498 {
    public static final class_2498 field_27884 = new class_2498("powder_snow");
    public static final class_2498 field_50169 = new class_2498("cobweb");

    /**
     * Holds only a name; Minecraft's sound groups also hold volume, pitch and sounds.
     */
    private final String name;

    public class_2498(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
