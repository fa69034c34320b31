// Stand-in for Minecraft's PersistentStateType (the id, constructor and codec of one kind of saved world data).
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

/** The last value names a data fixer in the game; the stand-in has none and ignores it. */
public record class_10741<T extends class_18>(String id, Supplier<T> constructor, Codec<T> codec, Object dataFixTypes) {
}
