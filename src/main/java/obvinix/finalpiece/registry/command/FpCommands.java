/*
 * Builds the operator-only /finalpiece command tree: update_data edits FpData on selected
 * entities, and cooldowns either clears their cooldowns or toggles bypassing. initialise registers
 * the argument types first and then hooks onRegistrationCallback into Fabric's registration event,
 * which is where the tree is built. Every update_data leaf comes from one of two updateDataCommand
 * overloads that run the same per-entity sequence: apply the change, resync health, validate
 * abilities, send data to players and refresh NPCs. Selected entities that do not implement
 * FpCombatInfo are skipped and are not counted in the feedback message.
 */
package obvinix.finalpiece.registry.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;
import net.minecraft.server.MinecraftServer;

import obvinix.finalpiece.core.FpHealthManager;
import obvinix.finalpiece.core.ability.FpAbilities;
import obvinix.finalpiece.core.cooldown.Cooldowns;
import obvinix.finalpiece.core.entity.FpCombatInfo;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.data.FpData;
import obvinix.finalpiece.data.FpServerData;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.command.argument.AbilityContainerArgumentType;
import obvinix.finalpiece.registry.command.argument.DevilFruitArgumentType;
import obvinix.finalpiece.registry.command.argument.FactionArgumentType;

public class FpCommands {

    /**
     * The order matters: the custom argument types are registered before any tree that references
     * them can be built.
     */
    public static void initialise() {
        FpArgumentTypes.initialise();

        CommandRegistrationCallback.EVENT.register(FpCommands::onRegistrationCallback);
    }

    private static void onRegistrationCallback(CommandDispatcher<class_2168> dispatcher, class_7157 access, class_2170.class_5364 environment) {
        // The whole tree is gated by comparing the source's permission level with the op level the
        // server reports. Every leaf sits beneath an "entities" argument node, so the handlers can
        // read "entities" from the context.
        dispatcher.register(class_2170.method_9247("finalpiece").requires(source -> source.method_9259(source.method_9211().method_3798()))
                .then(class_2170.method_9247("update_data")
                        .then(class_2170.method_9244("entities", class_2186.method_9306())
                                .then(updateDataCommand("level", IntegerArgumentType.integer(), IntegerArgumentType::getInteger, FpData::setLevel))
                                .then(updateDataCommand("xp", IntegerArgumentType.integer(), IntegerArgumentType::getInteger, FpData::setXp))
                                .then(updateDataCommand("skillPoints", IntegerArgumentType.integer(), IntegerArgumentType::getInteger, FpData::setSkillPoints))
                                .then(updateDataCommand("healthLevel", IntegerArgumentType.integer(), IntegerArgumentType::getInteger, (data, value) -> data.setStat(FpStat.HEALTH, value)))
                                .then(updateDataCommand("devilFruitLevel", IntegerArgumentType.integer(), IntegerArgumentType::getInteger, (data, value) -> data.setStat(FpStat.DEVIL_FRUIT, value)))
                                .then(updateDataCommand("meleeLevel", IntegerArgumentType.integer(), IntegerArgumentType::getInteger, (data, value) -> data.setStat(FpStat.MELEE, value)))
                                .then(updateDataCommand("hakiLevel", IntegerArgumentType.integer(), IntegerArgumentType::getInteger, (data, value) -> data.setStat(FpStat.HAKI, value)))
                                .then(updateDataCommand("devilFruit", DevilFruitArgumentType.devilFruit(), DevilFruitArgumentType::getDevilFruit, (fpData, fruit) -> {
                                    // The fruit is stored before its passives are enabled, so
                                    // enablePassives sees FpData that already holds the new fruit.
                                    fpData.setDevilFruit(fruit);
                                    FpAbilities.enablePassives(fpData, fruit);
                                }))
                                .then(updateDataCommand("removeDevilFruit", fpData -> fpData.setDevilFruit(null)))
                                .then(updateDataCommand("faction", FactionArgumentType.faction(), FactionArgumentType::getFaction, FpData::setFaction))
                                .then(updateDataCommand("add_container", AbilityContainerArgumentType.abilityContainer(), AbilityContainerArgumentType::getContainer, (data, container) -> {
                                    // This is a duplicate guard: running add_container twice with
                                    // the same container leaves a single entry in getContainers.
                                    if (data.getContainers().contains(container)) {
                                        return;
                                    }
                                    data.getContainers().add(container);
                                }))
                                .then(updateDataCommand("remove_container", AbilityContainerArgumentType.abilityContainer(), AbilityContainerArgumentType::getContainer, (data, container) -> data.getContainers().remove(container)))))
                .then(class_2170.method_9247("cooldowns")
                        .then(class_2170.method_9247("clear").then(class_2170.method_9244("entities", class_2186.method_9306()).executes(FpCommands::clearCooldownCommand)))
                        .then(class_2170.method_9247("set_bypass").then(class_2170.method_9244("entities", class_2186.method_9306()).then(class_2170.method_9244("value", BoolArgumentType.bool()).executes(FpCommands::setBypassCommand))))));
    }

    /**
     * Clears cooldowns on every selected FpCombatInfo entity. The bypass flag is left unchanged.
     */
    private static int clearCooldownCommand(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        Collection<? extends class_1297> entities = class_2186.method_9317(ctx, "entities");

        // Counts only the entities that were actually affected. For example, if a selector matches
        // 3 entities and 2 of them implement FpCombatInfo, the message reports 2.
        int counter = 0;
        for (class_1297 entity : entities) {
            if (entity instanceof FpCombatInfo combatEntity) {
                combatEntity.getCooldowns().clear();
                counter++;
            }
        }

        ctx.getSource().method_45068(class_2561.method_43470("You've cleared cooldowns for " + counter + " entities"));

        // Returns 0 whatever the count, so the result value does not reflect how many entities
        // were affected.
        return 0;
    }

    /**
     * Sets the cooldown bypass flag on each selected FpCombatInfo entity from the boolean "value"
     * argument.
     */
    private static int setBypassCommand(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        Collection<? extends class_1297> entities = class_2186.method_9317(ctx, "entities");
        boolean value = BoolArgumentType.getBool(ctx, "value");

        int counter = 0;
        for (class_1297 entity : entities) {
            if (entity instanceof FpCombatInfo combatEntity) {
                Cooldowns cooldowns = combatEntity.getCooldowns();

                // Turning bypass on also wipes existing cooldowns. Turning it off only clears the
                // flag, so any cooldowns already stored remain.
                if (value) {
                    cooldowns.clear();
                }

                cooldowns.setBypassing(value);

                counter++;
            }
        }

        ctx.getSource().method_45068(class_2561.method_43470("You've set bypassing cooldowns to " + value + " for " + counter + " entities"));

        return 0;
    }

    /**
     * Builds a literal leaf with no value argument, such as removeDevilFruit. The change is a
     * Consumer applied to each entity's FpData, followed by the same resync steps as the overload
     * that takes a value.
     */
    private static LiteralArgumentBuilder<class_2168> updateDataCommand(String name, Consumer<FpData> consumer) {
        return class_2170.method_9247(name).executes(ctx -> {
            Collection<? extends class_1297> entities = class_2186.method_9317(ctx, "entities");

            int counter = 0;
            for (class_1297 entity : entities) {
                if (entity instanceof FpCombatInfo combatEntity) {
                    FpData fpData = combatEntity.getFpData();
                    consumer.accept(fpData);
                    // Health is resynced right after the data change, because fields like
                    // healthLevel can change what the entity's health should be.
                    if (entity instanceof class_1309 livingEntity) {
                        FpHealthManager.syncHealth(livingEntity);
                    }

                    // Validation runs after the consumer, so abilities are checked against the
                    // data as it now stands, for example after a devil fruit is removed.
                    FpAbilities.validateAbilities(fpData);

                    // The payload is sent after validation and the health sync, so the player
                    // receives the final state rather than an intermediate one.
                    if (entity instanceof class_3222 player) {
                        MinecraftServer server = entity.method_5682();
                        // The server lookup can yield null, and in that case no payload is sent.
                        if (server != null) {
                            FpServerData.get(server).sendDataPayload(player);
                        }
                    }

                    // NPCs rebuild their cached combat info from the updated data instead of
                    // receiving a payload.
                    if (entity instanceof NpcEntity npc) {
                        npc.refreshCombatInfo();
                    }

                    counter++;
                }
            }

            ctx.getSource().method_45068(class_2561.method_43470("You've updated " + counter + " entities"));

            return 0;
        });
    }

    /**
     * Builds a literal with a child "value" argument of the given type. function reads that
     * argument, and consumer writes it into each FpData.
     */
    private static <T> LiteralArgumentBuilder<class_2168> updateDataCommand(String name, ArgumentType<T> argumentType, BiFunction<CommandContext<class_2168>, String, T> function, BiConsumer<FpData, T> consumer) {
        return class_2170.method_9247(name).then(class_2170.method_9244("value", argumentType).executes(ctx -> {
            Collection<? extends class_1297> entities = class_2186.method_9317(ctx, "entities");
            // The value is read once, before the loop, and the same instance is handed to every
            // selected entity.
            T value = function.apply(ctx, "value");

            int counter = 0;
            for (class_1297 entity : entities) {
                if (entity instanceof FpCombatInfo combatEntity) {
                    FpData fpData = combatEntity.getFpData();
                    // Each entity runs the same sequence as in the no-value overload: apply,
                    // resync health, validate abilities, send the payload and refresh the NPC.
                    consumer.accept(fpData, value);
                    if (entity instanceof class_1309 livingEntity) {
                        FpHealthManager.syncHealth(livingEntity);
                    }

                    FpAbilities.validateAbilities(fpData);

                    if (entity instanceof class_3222 player) {
                        MinecraftServer server = entity.method_5682();
                        if (server != null) {
                            FpServerData.get(server).sendDataPayload(player);
                        }
                    }

                    if (entity instanceof NpcEntity npc) {
                        npc.refreshCombatInfo();
                    }

                    counter++;
                }
            }

            ctx.getSource().method_45068(class_2561.method_43470("You've updated " + counter + " entities"));

            return 0;
        }));
    }

}
