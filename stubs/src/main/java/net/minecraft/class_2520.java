// Stand-in for Minecraft's NbtElement (a saved value: compound, list, string or int), with a plain binary form.
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Map;
import java.util.Optional;

public interface class_2520 {
    byte INT = 3;
    byte STRING = 8;
    byte LIST = 9;
    byte COMPOUND = 10;

    /** This element as a compound, or empty when it is another kind. */
    default Optional<class_2487> method_68571() {
        return Optional.empty();
    }

    /** This element as a string, or empty when it is another kind. */
    default Optional<String> method_68658() {
        return Optional.empty();
    }

    /** An int value, as putInt stores it. */
    record IntValue(int value) implements class_2520 {
        @Override
        public String toString() {
            return Integer.toString(value);
        }
    }

    /** Writes the element: one type byte, then its contents (compounds and lists are counted). */
    static void write(class_2520 element, DataOutput out) throws IOException {
        if (element instanceof IntValue number) {
            out.writeByte(INT);
            out.writeInt(number.value());
        } else if (element instanceof class_2519 string) {
            out.writeByte(STRING);
            out.writeUTF(string.method_68658().orElseThrow());
        } else if (element instanceof class_2499 list) {
            // Minecraft's NBT puts one element-type byte before a list's count and ends a compound
            // with a zero byte instead of counting it.
            out.writeByte(LIST);
            out.writeInt(list.size());
            for (class_2520 item : list) {
                write(item, out);
            }
        } else if (element instanceof class_2487 compound) {
            out.writeByte(COMPOUND);
            out.writeInt(compound.getKeys().size());
            for (Map.Entry<String, class_2520> entry : compound.entries().entrySet()) {
                out.writeUTF(entry.getKey());
                write(entry.getValue(), out);
            }
        } else {
            throw new IOException("Cannot write NBT element " + element);
        }
    }

    /** Reads an element written by write. */
    static class_2520 read(DataInput in) throws IOException {
        byte type = in.readByte();
        switch (type) {
            case INT:
                return new IntValue(in.readInt());
            case STRING:
                return class_2519.method_23256(in.readUTF());
            case LIST: {
                class_2499 list = new class_2499();
                int size = in.readInt();
                for (int i = 0; i < size; i++) {
                    list.add(read(in));
                }
                return list;
            }
            case COMPOUND: {
                class_2487 compound = new class_2487();
                int size = in.readInt();
                for (int i = 0; i < size; i++) {
                    String key = in.readUTF();
                    compound.method_10566(key, read(in));
                }
                return compound;
            }
            default:
                throw new IOException("Unknown NBT type " + type);
        }
    }
}
