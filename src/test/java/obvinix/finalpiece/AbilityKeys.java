package obvinix.finalpiece;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.main.SinglePlayer;

import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.registry.payload.custom.c2s.ChosenAbilitiesC2sPayload;

/** Test helper: the player's way to an ability, from the fruit to the held key. */
public final class AbilityKeys {
    /**
     * The array index is the slot. slotKey throws ArrayIndexOutOfBoundsException for any slot
     * outside 0 to 4.
     */
    private static final String[] SLOTS = {"first_ability", "second_ability", "third_ability", "fourth_ability", "fifth_ability"};

    private AbilityKeys() {
    }

    /** Gives the fruit, e.g. "kiro_kiro_no_mi", chooses the actives in slot order and turns combat mode on. */
    public static void ready(SinglePlayer game, String fruit, ActiveAbility... actives) {
        game.command("/finalpiece update_data @s devilFruit finalpiece:" + fruit);
        choose(actives);
        // The key switches the mode, so it is pressed only while combat mode is off.
        if (!FinalPieceClient.isCombatMode()) tap(game, "key.finalpiece.switch_combat");
    }

    /** Chooses the actives in slot order, keeping the enabled passives, as the ability screen's Apply sends them. */
    public static void choose(ActiveAbility... actives) {
        List<ActiveAbility> chosen = List.of(actives);
        // The client's enabled passives are sent along. An empty list would turn them all off, as
        // the Ice Walk check in AbilityUseTest shows. List.of throws on a null ability.
        ClientPlayNetworking.send(new ChosenAbilitiesC2sPayload(chosen, new ArrayList<>(FinalPieceClient.getFpData().getPlayerData().getEnabledPassives())));
    }

    /** The translation key of the ability key of slot 0 to 4 (Z X C V B). */
    public static String slotKey(int slot) {
        return "key.finalpiece." + SLOTS[slot];
    }

    /** A short press, e.g. of "key.finalpiece.switch_combat": down for one tick, then up for one. */
    public static void tap(SinglePlayer game, String key) {
        game.key(key, true);
        game.tick(1);
        game.key(key, false);
        game.tick(1);
    }

    /** Holds the slot's key for the given ticks, then releases it; the release reaches the server on the next tick. */
    public static void hold(SinglePlayer game, int slot, int ticks) {
        game.key(slotKey(slot), true);
        // Unlike tap, there is no tick after the release. The caller must tick again before the
        // server sees it.
        game.tick(ticks);
        game.key(slotKey(slot), false);
    }
}
