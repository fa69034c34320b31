// Stand-in for Minecraft's PacketByteBuf (a growable byte buffer with a write and a read position).
package net.minecraft;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

public class class_2540 {
    private byte[] data = new byte[64];
    private int writerIndex;
    private int readerIndex;

    /** Bytes written and not read yet. */
    public int readableBytes() {
        return writerIndex - readerIndex;
    }

    public class_2540 writeByte(int value) {
        return writeBytes(new byte[] {(byte) value});
    }

    public byte readByte() {
        return readBytes(1)[0];
    }

    public class_2540 writeBytes(byte[] bytes) {
        if (writerIndex + bytes.length > data.length) {
            data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + bytes.length));
        }
        System.arraycopy(bytes, 0, data, writerIndex, bytes.length);
        writerIndex += bytes.length;
        return this;
    }

    public byte[] readBytes(int length) {
        if (length < 0 || readerIndex + length > writerIndex) {
            throw new IndexOutOfBoundsException("Reading " + length + " bytes at " + readerIndex + " of " + writerIndex);
        }
        byte[] bytes = Arrays.copyOfRange(data, readerIndex, readerIndex + length);
        readerIndex += length;
        return bytes;
    }

    public class_2540 method_53002(int value) {
        for (int shift = 24; shift >= 0; shift -= 8) {
            writeByte(value >>> shift);
        }
        return this;
    }

    public int readInt() {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            value = value << 8 | readByte() & 0xFF;
        }
        return value;
    }

    public class_2540 writeLong(long value) {
        method_53002((int) (value >>> 32));
        return method_53002((int) value);
    }

    public long readLong() {
        return (long) readInt() << 32 | readInt() & 0xFFFFFFFFL;
    }

    public class_2540 writeDouble(double value) {
        return writeLong(Double.doubleToLongBits(value));
    }

    public double readDouble() {
        return Double.longBitsToDouble(readLong());
    }

    public class_2540 method_52964(boolean value) {
        return writeByte(value ? 1 : 0);
    }

    public boolean readBoolean() {
        return readByte() != 0;
    }

    /** UTF-8 bytes after their count. */
    public class_2540 method_10814(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        // Real PacketByteBuf writes the byte count as a VarInt and caps the string length; this
        // stub writes a fixed four-byte count with no cap.
        method_53002(bytes.length);
        return writeBytes(bytes);
    }

    public String method_19772() {
        return new String(readBytes(readInt()), StandardCharsets.UTF_8);
    }

    public class_2540 method_10797(UUID uuid) {
        writeLong(uuid.getMostSignificantBits());
        return writeLong(uuid.getLeastSignificantBits());
    }

    public UUID method_10790() {
        return new UUID(readLong(), readLong());
    }

    public class_2540 method_10807(class_2338 pos) {
        // Three four-byte ints here, whereas real PacketByteBuf packs a BlockPos into one long.
        method_53002(pos.method_10263());
        method_53002(pos.method_10264());
        return method_53002(pos.method_10260());
    }

    public class_2338 method_10811() {
        return new class_2338(readInt(), readInt(), readInt());
    }

    public class_2540 method_10812(class_2960 id) {
        return method_10814(id.toString());
    }

    public class_2960 method_10810() {
        return class_2960.method_60654(method_19772());
    }

    /** The constant's ordinal. */
    public class_2540 method_10817(Enum<?> value) {
        // Four bytes here; real PacketByteBuf writes the ordinal as a VarInt.
        return method_53002(value.ordinal());
    }

    public <T extends Enum<T>> T method_10818(Class<T> type) {
        return type.getEnumConstants()[readInt()];
    }

    /** A presence flag, then the element in the NBT stand-in's binary form. */
    public class_2540 method_10794(class_2520 nbt) {
        // Real PacketByteBuf writes no presence flag or length: a null element is a single end-tag
        // byte, and an element goes in the standard NBT network form.
        method_52964(nbt != null);
        if (nbt != null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (DataOutputStream out = new DataOutputStream(bytes)) {
                class_2520.write(nbt, out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            method_53002(bytes.size());
            writeBytes(bytes.toByteArray());
        }
        return this;
    }

    /** The compound written by method_10794, or null when null was written. */
    public class_2487 method_10798() {
        if (!readBoolean()) {
            return null;
        }
        byte[] bytes = readBytes(readInt());
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes))) {
            return (class_2487) class_2520.read(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
