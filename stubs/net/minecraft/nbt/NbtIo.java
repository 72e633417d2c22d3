// Stand-in for Minecraft's NbtIo: gzip over the NBT binary layout (type byte, name, payload).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class NbtIo {
    private static final byte END = 0, LONG = 4, BYTE_ARRAY = 7, STRING = 8, LIST = 9, COMPOUND = 10;

    public static void writeCompressed(CompoundTag tag, OutputStream out) throws IOException {
        try (var data = new DataOutputStream(new GZIPOutputStream(out))) {
            data.writeByte(COMPOUND);
            data.writeUTF("");
            write(tag, data);
        }
    }
    public static void writeCompressed(CompoundTag tag, Path path) throws IOException { writeCompressed(tag, Files.newOutputStream(path)); }

    public static CompoundTag readCompressed(InputStream in, NbtAccounter accounter) throws IOException {
        try (var data = new DataInputStream(new GZIPInputStream(in))) {
            if (data.readByte() != COMPOUND) throw new IOException("Root tag must be a compound");
            data.readUTF();
            return (CompoundTag) read(COMPOUND, data, accounter);
        }
    }
    public static CompoundTag readCompressed(Path path, NbtAccounter accounter) throws IOException {
        return readCompressed(Files.newInputStream(path), accounter);
    }

    private static byte id(Tag tag) {
        if (tag instanceof LongTag) return LONG;
        if (tag instanceof ByteArrayTag) return BYTE_ARRAY;
        if (tag instanceof StringTag) return STRING;
        if (tag instanceof ListTag) return LIST;
        return tag instanceof CompoundTag ? COMPOUND : END;
    }
    private static void write(Tag tag, DataOutput out) throws IOException {
        if (tag instanceof LongTag value) {
            out.writeLong(value.value());
        } else if (tag instanceof ByteArrayTag value) {
            out.writeInt(value.data().length);
            out.write(value.data());
        } else if (tag instanceof StringTag value) {
            out.writeUTF(value.value());
        } else if (tag instanceof ListTag list) {
            out.writeByte(list.isEmpty() ? END : id(list.get(0)));
            out.writeInt(list.size());
            for (Tag element : list) write(element, out);
        } else if (tag instanceof CompoundTag compound) {
            for (var entry : compound.entrySet()) {
                out.writeByte(id(entry.getValue()));
                out.writeUTF(entry.getKey());
                write(entry.getValue(), out);
            }
            out.writeByte(END);
        }
    }
    /**
     * No nesting depth is counted here, whereas Minecraft's accounter also rejects NBT nested more
     * than 512 deep.
     */
    private static Tag read(byte id, DataInput in, NbtAccounter accounter) throws IOException {
        switch (id) {
            case END: return EndTag.INSTANCE;
            case LONG: accounter.accountBytes(8); return new LongTag(in.readLong());
            case BYTE_ARRAY: {
                int length = in.readInt();
                accounter.accountBytes(length);
                byte[] data = new byte[length];
                in.readFully(data);
                return new ByteArrayTag(data);
            }
            case STRING: {
                String value = in.readUTF();
                accounter.accountBytes(2L * value.length());
                return new StringTag(value);
            }
            case LIST: {
                // Minecraft rejects a list that declares END as its element type with a nonzero
                // size; here it reads that many EndTag values.
                byte type = in.readByte();
                int size = in.readInt();
                accounter.accountBytes(4L * size);
                ListTag list = new ListTag();
                for (int i = 0; i < size; i++) list.add(read(type, in, accounter));
                return list;
            }
            case COMPOUND: {
                CompoundTag compound = new CompoundTag();
                for (byte type; (type = in.readByte()) != END; ) {
                    String key = in.readUTF();
                    accounter.accountBytes(2L * key.length());
                    compound.put(key, read(type, in, accounter));
                }
                return compound;
            }
            default: throw new IOException("Unknown NBT tag type " + id);
        }
    }
}
