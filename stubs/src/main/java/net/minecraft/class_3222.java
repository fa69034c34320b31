// Stand-in for Minecraft's ServerPlayerEntity (a connected player on the server: game mode, permission level, chat received).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_3222 extends class_1657 {
    private static final class_5321<class_8110> PLAYER_ATTACK = class_5321.method_29179(class_7924.field_42534, class_2960.method_60655("minecraft", "player_attack"));
    private final List<class_2561> receivedMessages = new ArrayList<>();
    private class_3244 networkHandler;
    private int permissionLevel;
    private class_1934 gameMode = class_1934.SURVIVAL;

    public class_3222(class_3218 world, String name, UUID uuid) {
        super(world, name, uuid);
    }

    public class_3244 getNetworkHandler() {
        return networkHandler;
    }

    void setNetworkHandler(class_3244 networkHandler) {
        this.networkHandler = networkHandler;
    }

    public int getPermissionLevel() {
        return permissionLevel;
    }

    public void setPermissionLevel(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    public class_1934 method_68876() {
        return gameMode;
    }

    /** Switches the game mode, resets the abilities it decides and tells the client. */
    public void setGameMode(class_1934 gameMode) {
        this.gameMode = gameMode;
        gameMode.method_8382(method_31549());
        method_7355();
    }

    /** Copies the abilities to this player's client player, when the client in this process plays as this player. */
    @Override
    public void method_7355() {
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null && client.field_1724.method_5667().equals(method_5667())) {
            client.field_1724.method_31549().copyFrom(method_31549());
        }
    }

    /** A right click with the stack in the hand: the item's use (which may start using it over time). */
    public class_1269 interactItem(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        return stack.method_7960() ? class_1269.field_5811 : stack.method_7909().method_7836(method_37908(), this, hand);
    }

    /** A right click on a block face: the item's use on the block, else its plain use. */
    public class_1269 interactBlock(class_1268 hand, class_2338 pos, class_2350 side) {
        class_1799 stack = method_5998(hand);
        // The block's own use is never tried here, while the game asks the block before the item.
        class_1269 result = stack.method_7960() ? class_1269.field_5811 : stack.method_7909().useOnBlock(this, hand, pos, side);
        return result.isAccepted() ? result : interactItem(hand);
    }

    /** A left click on an entity: a hit for the attack damage plus the main-hand weapon's; when it hurts, the weapon's after-hit effect. */
    public boolean attack(class_1297 target) {
        class_1799 weapon = method_6047();
        // The game's attack also scales damage by the attack cooldown and adds critical hits,
        // enchantments and knockback, but here the hit is only base plus weapon damage.
        float damage = (float) getAttributeValue(class_5134.field_23721) + weapon.method_7909().getAttackDamage();
        method_23667(class_1268.field_5808, false);
        class_3218 world = (class_3218) method_37908();
        boolean hurt = target.method_64397(world, new class_1282(world.method_30349().method_66874(PLAYER_ATTACK), this), damage);
        if (hurt && target instanceof class_1309 living && !weapon.method_7960()) {
            weapon.method_7909().method_7873(weapon, living, this);
        }
        return hurt;
    }

    /** A command source that runs as this player, at its position and permission level; feedback goes to its messages. */
    public class_2168 getCommandSource() {
        return new class_2168(method_5682(), (class_3218) method_37908(), method_19538(), this, permissionLevel, receivedMessages::add);
    }

    /** Everything sent to this player as chat or command feedback, oldest first. */
    public List<class_2561> getReceivedMessages() {
        return receivedMessages;
    }
}
