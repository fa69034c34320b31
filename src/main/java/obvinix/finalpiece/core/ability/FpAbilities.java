/*
 * Static registries for abilities and ability containers keyed by id, plus helpers that gather the
 * abilities open to one FpData. The two built-in containers are registered by static field
 * initializers when the class loads. initialise is empty, and calling it only forces that loading.
 * The per-data helpers all start from getContainers(fpData) and flatten or filter its result.
 * enablePassives and validateAbilities edit FpPlayerData's lists in place.
 */
package obvinix.finalpiece.core.ability;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.class_2960;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.ability.haki.busoshoku.BusoshokuCoveringAbility;
import obvinix.finalpiece.ability.haki.kenbushoku.ObservationAbility;
import obvinix.finalpiece.core.ability.custom.SimpleAbilityContainer;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.type.PassiveAbility;
import obvinix.finalpiece.data.FpData;
import obvinix.finalpiece.data.FpPlayerData;

public class FpAbilities {
    /**
     * Both maps must stay declared above the container fields. Static initializers run in textual
     * order, so registerContainer would otherwise find a null map and throw NullPointerException.
     */
    private static final Map<class_2960, Ability> abilityRegistry = new HashMap<>();
    private static final Map<class_2960, AbilityContainer> containerRegistry = new HashMap<>();
    public static final AbilityContainer BUSOSHOKU_HAKI = registerContainer(FinalPiece.id("busoshoku_haki"), BusoshokuCoveringAbility.INSTANCE);
    public static final AbilityContainer KENBUSHOKU_HAKI = registerContainer(FinalPiece.id("kenbushoku_haki"), ObservationAbility.INSTANCE);

    public static void initialise() {}

    public static Ability registerAbility(Ability ability) {
        class_2960 id = ability.getId();
        // A duplicate id throws, and the first registration stays in place.
        if (abilityRegistry.containsKey(id)) throw new IllegalStateException("Cannot register duplicate ability: " + id);
        abilityRegistry.put(id, ability);
        return ability;
    }

    public static AbilityContainer registerContainer(AbilityContainer container) {
        class_2960 id = container.getId();
        if (containerRegistry.containsKey(id)) throw new IllegalStateException("Cannot register duplicate ability container: " + id);
        containerRegistry.put(id, container);
        return container;
    }

    public static AbilityContainer registerContainer(class_2960 id, Ability... abilities) {
        // Wraps the abilities in a SimpleAbilityContainer. This method itself does not call
        // registerAbility for them.
        return registerContainer(new SimpleAbilityContainer(id, abilities));
    }

    public static Ability getAbility(class_2960 id) {
        // Returns null for an id that was never registered.
        return abilityRegistry.get(id);
    }

    public static AbilityContainer getContainer(class_2960 id) {
        return containerRegistry.get(id);
    }

    public static Set<AbilityContainer> getContainers() {
        // Returns a fresh set, so changes to it do not reach the registry.
        return new HashSet<>(containerRegistry.values());
    }

    public static List<AbilityContainer> getContainers(FpData fpData) {
        // Copies the data's containers so that appending the devil fruit leaves FpData's own list
        // unchanged. Containers [A] with a fruit F give [A, F], and with no fruit give [A].
        List<AbilityContainer> list = new ArrayList<>(fpData.getContainers());
        if (fpData.getDevilFruit() != null) list.add(fpData.getDevilFruit());
        return list;
    }

    public static List<Ability> getAbilities(FpData fpData) {
        // An ability held by two containers appears twice, once per container, in container order.
        return getContainers(fpData).stream().flatMap(container -> container.getAbilities().stream()).collect(Collectors.toList());
    }

    public static List<ActiveAbility> getActiveAbilities(FpData fpData) {
        // toList yields an unmodifiable list.
        return getAbilities(fpData).stream().filter(ability -> ability instanceof ActiveAbility).map(ability -> (ActiveAbility)ability).toList();
    }

    public static List<PassiveAbility> getPassiveAbilities(FpData fpData) {
        return getAbilities(fpData).stream().filter(ability -> ability instanceof PassiveAbility).map(ability -> (PassiveAbility)ability).toList();
    }

    public static void enablePassives(FpData fpData, AbilityContainer container) {
        // Data without player data is skipped, and nothing is enabled.
        if (fpData.getPlayerData() == null) return;
        List<PassiveAbility> list = container.getAbilities().stream().filter(ability -> ability instanceof PassiveAbility).map(ability -> (PassiveAbility)ability).toList();
        // Appends every passive of the container, in the container's order, to the player's
        // enabled list.
        fpData.getPlayerData().getEnabledPassives().addAll(list);
    }

    /**
     * Removes chosen actives and enabled passives which no longer
     * belong to any of the data's ability containers.
     */
    public static void validateAbilities(FpData fpData) {
        FpPlayerData playerData = fpData.getPlayerData();
        if (playerData == null) return;
        List<Ability> abilities = FpAbilities.getAbilities(fpData);
        List<ActiveAbility> chosenActives = playerData.getChosenActives();
        List<PassiveAbility> enabledPassives = playerData.getEnabledPassives();
        // Matching uses equals against the current ability list. Chosen [X, Y] with abilities [X,
        // Z] leaves [X].
        chosenActives.removeIf(ability -> !abilities.contains(ability));
        enabledPassives.removeIf(ability -> !abilities.contains(ability));
    }
}
