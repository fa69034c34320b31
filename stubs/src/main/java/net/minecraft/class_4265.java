// Stand-in for Minecraft's ElementListWidget (an entry list whose rows hold their own child elements).
package net.minecraft;

import java.util.List;

public abstract class class_4265<E extends class_4265.class_4266<E>> extends class_350<E> {
    public class_4265(class_310 client, int width, int height, int y, int itemHeight) {
        super(client, width, height, y, itemHeight);
    }

    public abstract static class class_4266<E extends class_4266<E>> extends class_350.class_351<E> implements class_4069 {
        private class_364 focused;

        public abstract List<? extends class_6379> method_37025();

        @Override
        public class_364 method_25399() {
            return this.focused;
        }

        /**
         * Only stores it; Minecraft's also switches the children's own focus flags.
         */
        @Override
        public void setFocused(class_364 focused) {
            this.focused = focused;
        }
    }
}
