/*
 * Turns a box into a random devil fruit when used, and lists the odds for each rarity in its
 * tooltip. The constructor multiplies every FruitRarity chance by luck, caps the result at 1 and
 * caches it in a map that the tooltip walks. Using the box calls getRandomDevilFruit. That method
 * first rolls a rarity with getRandomFruitRarity, then picks a fruit of that rarity with
 * getRandomFruitByRarity. The rolls read getChance() times luck directly and never consult the
 * cached map.
 */
package obvinix.finalpiece.registry.item.custom;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3414;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.helper.SoundPlayer;
import obvinix.finalpiece.core.fruit.DevilFruit;
import obvinix.finalpiece.core.fruit.FpDevilFruits;
import obvinix.finalpiece.core.fruit.FruitRarity;

public class BoxItem extends class_1792 {
    /**
     * Multiplier for every rarity's base chance, used both for the cached tooltip odds and for
     * each roll made in method_7836.
     */
    private final double luck;
    /**
     * The reversed comparator makes iteration run from the last-declared rarity to the first, so
     * the tooltip lists rarities in that order.
     */
    private final Map<FruitRarity, Double> cachedChances = new TreeMap<>(Comparator.reverseOrder());

    public BoxItem(class_1792.class_1793 settings, float luck) {
        super(settings.method_7889(1));
        this.luck = luck;
        var rarities = FruitRarity.values();
        for (int i = 0, raritiesLength = rarities.length; i < raritiesLength; i++) {
            FruitRarity rarity = rarities[i];
            // Products above 1 are clamped so the tooltip never shows more than 100%; for example,
            // a base of 0.6 with luck 2 gives 1.2, which is stored as 1.
            double chance = rarity.getChance() * luck;
            if (chance > 1) chance = 1;
            // A guaranteed rarity hides the one listed before it
            if (i > 0 && chance == 1) {
                // Only the directly preceding rarity is dropped; when several rarities in a row
                // reach 1, each one removes the one before it in turn.
                cachedChances.remove(rarities[i - 1]);
            }
            cachedChances.put(rarity, chance);
        }
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // The roll and the hand swap happen only when field_9236 is false; otherwise the method
        // returns field_5811 and leaves the stack untouched.
        if (!world.field_9236) {
            DevilFruit devilFruit = getRandomDevilFruit(luck);
            // Either no rarity passed its roll or the rolled rarity has no fruits; the box stays
            // in the hand, yet field_52422 is still returned.
            if (devilFruit == null) {
                return class_1269.field_52422;
            }
            // Hands method_6122 the fruit's stack from method_7854() for the used hand, putting
            // the fruit where the box was.
            user.method_6122(hand, devilFruit.method_7854());
            class_3414 dropSound = devilFruit.getFruitRarity().getDropSound();
            // Rarities without a drop sound stay silent; otherwise the sound plays in the user's
            // world at the user's position.
            if (dropSound != null) SoundPlayer.of(user.method_37908()).setPos(user.method_19538()).setSound(dropSound).play();
            return class_1269.field_52422;
        }

        return class_1269.field_5811;
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        // Each cached entry becomes one line made of the name, a separator, the percentage to one
        // decimal and a 1-in-N figure with N = 1 / chance truncated; a chance of 0.25 shows
        // "25.0%" and "(1/4)", and a capped chance of 1 shows "100.0%" and "(1/1)".
        cachedChances.forEach((rarity, chance) -> {
                    textConsumer.accept(class_2561.method_43473().method_10852(rarity.getName())
                            .method_10852(class_2561.method_43470(" - ").method_54663(-1))
                            .method_10852(class_2561.method_43470(String.format("%.1f", chance * 100) + "%").method_54663(0xFF57FFE1))
                            .method_10852(class_2561.method_43470(" (1/" + (int) (1 / chance) + ")").method_54663(0xFF807F80))
                    );
                }
        );
    }

    /**
     * Rolls each rarity independently in declaration order and keeps the last one that succeeds,
     * so later rarities override earlier ones, and returns null when none succeed. Because
     * Math.random() stays below 1, a product of 1 or more always succeeds, so no rarity before it
     * can ever be the result.
     */
    public static FruitRarity getRandomFruitRarity(double luck) {
        FruitRarity rarity = null;

        for (FruitRarity candidate : FruitRarity.values()) {
            if (Math.random() <= candidate.getChance() * luck) {
                rarity = candidate;
            }
        }

        return rarity;
    }

    /**
     * Filters the full fruit list by exact rarity on every call and picks uniformly; Math.random()
     * * size truncated gives an index from 0 to size - 1, for example 0.74 * 4 gives index 2.
     */
    public static DevilFruit getRandomFruitByRarity(FruitRarity rarity) {
        List<DevilFruit> devilFruits = FpDevilFruits.getDevilFruits().stream().filter(devilFruit -> devilFruit.getFruitRarity() == rarity).toList();
        // An empty rarity logs a warning and yields null, which method_7836 treats as no fruit.
        if (devilFruits.isEmpty()) {
            FinalPiece.LOGGER.warn("Rarity {} has 0 fruits", rarity);
            return null;
        }
        return devilFruits.get((int) (Math.random() * devilFruits.size()));
    }

    /**
     * Returns null if either stage finds nothing.
     */
    public static DevilFruit getRandomDevilFruit(double luck) {
        FruitRarity rarity = getRandomFruitRarity(luck);
        if (rarity == null) return null;
        return getRandomFruitByRarity(rarity);
    }
}
