package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

/** Stand-in for Minecraft's basic buffer codecs. */
public final class class_9135 {

    /** A UTF-8 string after its length in bytes. */
    public static final class_9139<ByteBuf, String> field_48554 = new class_9139<>() {
        public String decode(ByteBuf buf) {
            return buf.readCharSequence(buf.readInt(), StandardCharsets.UTF_8).toString();
        }

        public void encode(ByteBuf buf, String value) {
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            // Minecraft writes a VarInt length and caps the string; this stub writes a plain int.
            buf.writeInt(bytes.length).writeBytes(bytes);
        }
    };

    /** One byte. */
    public static final class_9139<ByteBuf, Byte> field_48548 = new class_9139<>() {
        public Byte decode(ByteBuf buf) {
            return buf.readByte();
        }

        public void encode(ByteBuf buf, Byte value) {
            buf.writeByte(value);
        }
    };
}
