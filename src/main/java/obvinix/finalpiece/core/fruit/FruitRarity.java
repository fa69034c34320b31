/*
 * Lists five rarity tiers, each holding a star label, a class_1814 value, a class_3414 drop sound
 * and a chance. DevilFruit passes getItemRarity to its settings and puts getName in the tooltip.
 * Each label shows five stars in total: the filled count in the tier's colour, then the rest in
 * -8355712. Chances fall from 1.0 for ONE_STAR to 0.001 for FIVE_STAR.
 */
package obvinix.finalpiece.core.fruit;

import net.minecraft.class_1814;
import net.minecraft.class_2561;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

public enum FruitRarity {
    /**
     * The label is built as an empty text with two parts appended: one star in -65536 and four in
     * -8355712, five stars in all.
     */
    ONE_STAR(class_2561.method_43473()
            .method_10852(class_2561.method_43470("★").method_54663(-65536))
            .method_10852(class_2561.method_43470("★★★★").method_54663(-8355712)),
            class_1814.field_8906,
            class_3417.field_14982,
            1.0
    ),

    TWO_STAR(class_2561.method_43473()
            .method_10852(class_2561.method_43470("★★").method_54663(-256))
            .method_10852(class_2561.method_43470("★★★").method_54663(-8355712)),
            class_1814.field_8906,
            class_3417.field_14982,
            0.3
    ),

    /**
     * THREE_STAR, for example, shows three stars in -171 followed by two in -8355712.
     */
    THREE_STAR(class_2561.method_43473()
            .method_10852(class_2561.method_43470("★★★").method_54663(-171))
            .method_10852(class_2561.method_43470("★★").method_54663(-8355712)),
            class_1814.field_8907,
            class_3417.field_15055,
            0.1
    ),

    FOUR_STAR(class_2561.method_43473()
            .method_10852(class_2561.method_43470("★★★★").method_54663(-16776961))
            .method_10852(class_2561.method_43470("★").method_54663(-8355712)),
            class_1814.field_8903,
            class_3417.field_15136,
            0.01
    ),

    /**
     * FIVE_STAR has no unfilled part, so it is a single text of five stars rather than an empty
     * text with two parts appended.
     */
    FIVE_STAR(class_2561.method_43470("★★★★★").method_54663(0xFF500050),
            class_1814.field_8904,
            class_3417.field_14773,
            0.001
    );

    /**
     * Each label is built once per constant, and getName returns that same object on every call.
     */
    private final class_2561 name;
    private final class_1814 itemRarity;
    private final class_3414 dropSound;
    /**
     * The values are 1.0, 0.3, 0.1, 0.01 and 0.001 in tier order, and are read only through
     * getChance.
     */
    private final double chance;

    FruitRarity(class_2561 name, class_1814 itemRarity, class_3414 dropSound, double chance) {
        this.name = name;
        this.itemRarity = itemRarity;
        this.dropSound = dropSound;
        this.chance = chance;
    }

    public class_2561 getName() {
        return this.name;
    }

    public class_1814 getItemRarity() {
        return this.itemRarity;
    }

    public class_3414 getDropSound() {
        return this.dropSound;
    }

    public double getChance() {
        return this.chance;
    }

}
