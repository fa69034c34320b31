// Stand-in for Minecraft's DamageType (a kind of damage; here only its registry key matters, so it holds its message id).
package net.minecraft;

public class class_8110 {
    private final String msgId;

    public class_8110(String msgId) {
        this.msgId = msgId;
    }

    @Override
    public String toString() {
        return "DamageType[" + msgId + "]";
    }
}
