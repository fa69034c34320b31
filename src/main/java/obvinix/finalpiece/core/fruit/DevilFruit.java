/*
 * Defines a fruit item that stores an id, a FruitType, a FruitRarity and a list of abilities, and
 * exposes the id and abilities through AbilityContainer. When method_7861 runs for a class_3222
 * user, the fruit is written to that player's FpData. The player's abilities are then validated,
 * passives are enabled and the data is sent to the client. A player who already has a fruit is
 * killed instead, unless the method_68876().method_8386() check passes. The stack's consumable
 * component then runs, and the tooltip lists each ability name, then the type and rarity labels.
 */
package obvinix.finalpiece.core.fruit;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_10124;
import net.minecraft.class_10712;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4174;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

import obvinix.finalpiece.core.ability.Ability;
import obvinix.finalpiece.core.ability.AbilityContainer;
import obvinix.finalpiece.core.ability.FpAbilities;
import obvinix.finalpiece.data.FpData;
import obvinix.finalpiece.data.FpServerData;

public class DevilFruit extends class_1792 implements AbilityContainer {
    /**
     * Every fruit shares this one FOOD value, because the constructor always applies it to the
     * settings it is given.
     */
    public static final class_4174 FOOD = new class_4174.class_4175()
            .method_19238(10)
            .method_19237(0.9f)
            .method_19240()
            .method_19242();

    private final class_2960 id;
    private final FruitType fruitType;
    private final FruitRarity fruitRarity;
    /**
     * Stored exactly as passed in, with no copy, and getAbilities returns this same list, so later
     * changes to the caller's list show through here.
     */
    private final List<Ability> abilities;

    public DevilFruit(class_1792.class_1793 settings, class_2960 id, FruitType fruitType, FruitRarity fruitRarity, List<Ability> abilities) {
        // The settings are adjusted before reaching super: FOOD, the item rarity taken from
        // fruitRarity, and method_7889(1) are applied whatever the caller already set on them.
        super(settings
                .method_19265(FOOD)
                .method_7894(fruitRarity.getItemRarity())
                .method_7889(1)
        );

        this.id = id;
        this.fruitType = fruitType;
        this.fruitRarity = fruitRarity;
        this.abilities = abilities;
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // Users that are not class_3222 skip all data changes but still reach the consumable step
        // and get field_8037 back.
        if (user instanceof class_3222 player) {
            MinecraftServer server = player.method_5682();

            if (server != null) {
                FpServerData serverData = FpServerData.get(server);
                FpData playerData = serverData.getPlayerData(player);

                // With no FpData for the player, nothing is stored or synced, yet the consumable
                // component still runs and the stack is still replaced.
                if (playerData != null) {
                    // Eating a second fruit kills the player unless in creative mode
                    if (!player.method_68876().method_8386() && playerData.getDevilFruit() != null) {
                        player.method_5768((class_3218) world);
                    } else {
                        // The fruit is stored before the two FpAbilities calls, and
                        // sendDataPayload comes last, so the payload is built only after all the
                        // changes to playerData.
                        playerData.setDevilFruit(this);
                        FpAbilities.validateAbilities(playerData);
                        FpAbilities.enablePassives(playerData, this);
                        serverData.sendDataPayload(player);
                    }
                }
            }
        }

        // This runs for every user and on both branches, including the one where the player was
        // just killed.
        class_10124 consumableComponent = stack.method_58694(class_9334.field_53964);
        if (consumableComponent != null) {
            consumableComponent.method_62847(world, user, stack);
        }

        // Always returns field_8037, whatever the stack held.
        return class_1799.field_8037;
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        abilities.forEach((ability) -> {
            // Each ability becomes its own line, prefixed with "- " and coloured -8355712, the
            // same value FruitRarity uses for the unfilled stars.
            textConsumer.accept(class_2561.method_43470("- ").method_10852(ability.getName()).method_54663(-8355712));
        });

        textConsumer.accept(fruitType.getName());
        textConsumer.accept(fruitRarity.getName());
    }

    @Override
    public class_2960 getId() {
        return this.id;
    }

    @Override
    public List<Ability> getAbilities() {
        return this.abilities;
    }

    public FruitRarity getFruitRarity() {
        return this.fruitRarity;
    }

    public FruitType getFruitType() {
        return this.fruitType;
    }
}
