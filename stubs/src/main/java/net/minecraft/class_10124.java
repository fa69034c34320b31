// Stand-in for Minecraft's ConsumableComponent (an item that is used up by eating or drinking it, and how long that takes).
package net.minecraft;

public record class_10124(float consumeSeconds) {
    /** Uses up one item of the stack and returns what is left. */
    public class_1799 method_62847(class_1937 world, class_1309 user, class_1799 stack) {
        // This decrements even for a creative-mode user; the game leaves the stack whole then.
        stack.method_7934(1);
        return stack;
    }
}
