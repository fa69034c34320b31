// Stand-in for Fabric API's EventFactory (makes events backed by an array of listeners).
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.function.Function;

public final class EventFactory {

    private EventFactory() {
    }

    /** {@code invokerFactory} turns the current listeners into the one callback that calls them. */
    public static <T> Event<T> createArrayBacked(Class<? super T> type, Function<T[], T> invokerFactory) {
        return new ArrayBackedEvent<>(type, invokerFactory);
    }

    private static final class ArrayBackedEvent<T> extends Event<T> {
        private final Function<T[], T> invokerFactory;
        private T[] listeners;
        private T invoker;

        @SuppressWarnings("unchecked")
        ArrayBackedEvent(Class<? super T> type, Function<T[], T> invokerFactory) {
            this.invokerFactory = invokerFactory;
            this.listeners = (T[]) Array.newInstance(type, 0);
            this.invoker = invokerFactory.apply(listeners);
        }

        @Override
        public void register(T listener) {
            // A null listener is stored here; Fabric throws NullPointerException.
            T[] grown = java.util.Arrays.copyOf(listeners, listeners.length + 1);
            grown[listeners.length] = listener;
            listeners = grown;
            invoker = invokerFactory.apply(listeners);
        }

        @Override
        public T invoker() {
            return invoker;
        }
    }
}
