// Stand-in for Minecraft's ActionResult (the outcome of using an item or block).
package net.minecraft;

public interface class_1269 {
    class_9859 field_5811 = new class_9859();
    class_9860 field_52422 = new class_9860();

    /** True when the action took place. */
    boolean isAccepted();

    /** Nothing happened; the next handler may act. */
    final class class_9859 implements class_1269 {
        private class_9859() {
        }

        @Override
        public boolean isAccepted() {
            return false;
        }
    }

    /** The action took place (on the server). */
    final class class_9860 implements class_1269 {
        private class_9860() {
        }

        @Override
        public boolean isAccepted() {
            return true;
        }
    }
}
