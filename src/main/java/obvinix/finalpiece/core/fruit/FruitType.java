/*
 * Names the three fruit categories, each with a coloured text built from the key
 * fruit_type.finalpiece plus its type, which DevilFruit adds to its tooltip after the ability
 * lines.
 */
package obvinix.finalpiece.core.fruit;

import net.minecraft.class_2561;

public enum FruitType {
    PARAMECIA(class_2561.method_43471("fruit_type.finalpiece.paramecia").method_54663(0xFFDF5050)),
    ZOAN(class_2561.method_43471("fruit_type.finalpiece.zoan").method_54663(-16711936)),
    LOGIA(class_2561.method_43471("fruit_type.finalpiece.logia").method_54663(-256));

    private final class_2561 name;

    FruitType(class_2561 name) {
        this.name = name;
    }

    public class_2561 getName() {
        return this.name;
    }

}
