// Stand-in for DataFixerUpper's MapCodec (here only a holder of a factory for the values it stands for).
package com.mojang.serialization;

import java.util.function.Supplier;

public final class MapCodec<A> {
    private final Supplier<? extends A> factory;

    private MapCodec(Supplier<? extends A> factory) {
        this.factory = factory;
    }

    public static <A> MapCodec<A> unit(Supplier<? extends A> factory) {
        return new MapCodec<>(factory);
    }

    /** A new value made by the factory. */
    public A create() {
        return factory.get();
    }
}
