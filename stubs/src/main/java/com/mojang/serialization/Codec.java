// Stand-in for DataFixerUpper's Codec (turns a value into a serialized form and back).
// Plain form used here: encode(value) returns the serialized object (an NBT element such as a
// class_2487 compound, a String, a number ...) and decode(serialized) reads a value back from it;
// the world's saved-state manager calls exactly these two to write and read its states.
package com.mojang.serialization;

import java.util.function.Function;

public interface Codec<A> {
    Object encode(A value);

    A decode(Object serialized);

    static <A> Codec<A> of(Function<? super A, ?> encoder, Function<Object, ? extends A> decoder) {
        return new Codec<>() {
            @Override
            public Object encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decode(Object serialized) {
                return decoder.apply(serialized);
            }
        };
    }

    /** A codec of S stored as this codec's A: {@code to} turns a decoded A into S, {@code from} turns S back to A. */
    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(value -> encode(from.apply(value)), serialized -> to.apply(decode(serialized)));
    }
}
