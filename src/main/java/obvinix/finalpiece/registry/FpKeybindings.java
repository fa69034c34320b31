/*
 * Registers the mod's key bindings and polls them at the end of each client tick. The polled keys
 * open the main screen, toggle combat mode, cycle pages and fire five ability slots. An ability
 * key pressed in combat mode sends a hold payload for the chosen active at that page and slot, and
 * is recorded in holdingAbilities. Once that key is no longer down, a stop payload for the
 * recorded ability is sent and the entry is removed.
 */
package obvinix.finalpiece.registry;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

import obvinix.finalpiece.FinalPieceClient;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.gui.screen.FpMainScreen;
import obvinix.finalpiece.registry.payload.custom.c2s.ability.AbilityHoldC2sPayload;
import obvinix.finalpiece.registry.payload.custom.c2s.ability.AbilityStopHoldC2sPayload;

public class FpKeybindings {
    /**
     * Declared before the binding fields because static initializers run in textual order, and
     * abilityKeybinding writes into this map.
     */
    private static final Map<Integer, class_304> abilityKeys = new HashMap<>();
    /**
     * Its keys only ever come from abilityKeys, so it holds at most five entries.
     */
    private static final Map<class_304, ActiveAbility> holdingAbilities = new HashMap<>();


    public static final String KEY_CATEGORY = "category.finalpiece.keys";

    /**
     * The last argument is the slot index on the current page, from 0 to 4.
     */
    public static final class_304 FIRST_ABILITY = abilityKeybinding("first_ability", GLFW.GLFW_KEY_Z, 0);
    public static final class_304 SECOND_ABILITY = abilityKeybinding("second_ability", GLFW.GLFW_KEY_X, 1);
    public static final class_304 THIRD_ABILITY = abilityKeybinding("third_ability", GLFW.GLFW_KEY_C, 2);
    public static final class_304 FOURTH_ABILITY = abilityKeybinding("fourth_ability", GLFW.GLFW_KEY_V, 3);
    public static final class_304 FIFTH_ABILITY = abilityKeybinding("fifth_ability", GLFW.GLFW_KEY_B, 4);

    public static final class_304 SWITCH_COMBAT = registerKeyBinding("switch_combat", GLFW.GLFW_KEY_LEFT_ALT);
    public static final class_304 NEXT_PAGE = registerKeyBinding("next_page", GLFW.GLFW_KEY_RIGHT_BRACKET);
    public static final class_304 PREVIOUS_PAGE = registerKeyBinding("previous_page", GLFW.GLFW_KEY_LEFT_BRACKET);
    public static final class_304 MAIN_SCREEN = registerKeyBinding("main_screen", GLFW.GLFW_KEY_R);

    public static void initialise() {
        // Registers a new handler on every call, so this should be called once.
        ClientTickEvents.END_CLIENT_TICK.register(FpKeybindings::onClientTick);
    }

    private static void onClientTick(class_310 minecraftClient) {
        // Each loop runs until method_1436 returns false, handling every true result in turn.
        while (MAIN_SCREEN.method_1436()) {
            minecraftClient.method_1507(new FpMainScreen());
        }
        while (SWITCH_COMBAT.method_1436()) {
            FinalPieceClient.setCombatMode(!FinalPieceClient.isCombatMode());
        }
        while (NEXT_PAGE.method_1436()) {
            // Paging wraps around. With a max page of 2, next from page 2 goes to 0, and previous
            // from page 0 goes to 2.
            var page = FinalPieceClient.getPage() + 1;
            if (page > FinalPieceClient.getMaxPage()) {
                page = 0;
            }
            FinalPieceClient.setPage(page);
        }
        while (PREVIOUS_PAGE.method_1436()) {
            var page = FinalPieceClient.getPage() - 1;
            if (page < 0) {
                page = FinalPieceClient.getMaxPage();
            }
            FinalPieceClient.setPage(page);
        }

        abilityKeys.forEach((i, key) -> {
            while (key.method_1436()) {
                // A key already holding an ability is ignored, so further presses do not resend
                // the hold payload.
                if (FinalPieceClient.isCombatMode() && !holdingAbilities.containsKey(key)) {
                    // Five slots per page. For example, page 1 slot 2 gives index 7, the eighth
                    // chosen active.
                    var index = FinalPieceClient.getPage() * 5 + i;
                    var abilities = FinalPieceClient.getFpData().getPlayerData().getChosenActives();
                    if (abilities.size() <= index) {
                        // An empty slot sends nothing and moves on to the next loop iteration.
                        continue;
                    }
                    ActiveAbility ability = abilities.get(index);
                    ClientPlayNetworking.send(new AbilityHoldC2sPayload(ability));
                    holdingAbilities.put(key, ability);
                }
            }
        });
        // An explicit iterator lets entries be removed while iterating without a
        // ConcurrentModificationException.
        var it = holdingAbilities.keySet().iterator();
        while (it.hasNext()) {
            var keybinding = it.next();
            if (!keybinding.method_1434()) {
                // Sends the ability recorded at press time, so a page change while the key is held
                // still stops the right ability.
                ClientPlayNetworking.send(new AbilityStopHoldC2sPayload(holdingAbilities.get(keybinding)));
                it.remove();
            }
        }
    }

    private static class_304 registerKeyBinding(String name, int glfw) {
        // The translation key is "key.finalpiece." followed by the name, and every binding shares
        // KEY_CATEGORY.
        return KeyBindingHelper.registerKeyBinding(new class_304("key.finalpiece." + name, class_3675.class_307.field_1668, glfw, KEY_CATEGORY));
    }

    private static class_304 abilityKeybinding(String name, int glfw, int i) {
        var key = registerKeyBinding(name, glfw);
        abilityKeys.put(i, key);
        return key;
    }

    public static class_304 getAbilityKeyBinding(int i) {
        // Returns null for any index outside 0 to 4.
        return abilityKeys.get(i);
    }

    public static boolean isHolding(ActiveAbility ability) {
        // A linear scan over the values, cheap because the map holds at most five entries.
        return holdingAbilities.containsValue(ability);
    }

    /**
     * Forgets the held keys, so a key released after leaving a world sends no stop payload.
     */
    public static void clearHolding() {
        holdingAbilities.clear();
    }
}
