package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_8710;
import net.minecraft.class_9139;

/** Stand-in for Fabric API's payload registry: the codec of each server-to-client payload type. */
public final class PayloadTypeRegistry {

    private static final PayloadTypeRegistry PLAY_S2C = new PayloadTypeRegistry();
    private final Map<class_8710.class_9154<?>, class_9139<? super ByteBuf, ?>> codecs = new HashMap<>();

    public static PayloadTypeRegistry playS2C() {
        return PLAY_S2C;
    }

    public <T extends class_8710> void register(class_8710.class_9154<T> type, class_9139<? super ByteBuf, T> codec) {
        if (codecs.putIfAbsent(type, codec) != null) {
            throw new IllegalArgumentException("Packet type " + type.id() + " is already registered");
        }
    }

    /** The codec of a registered type; an unregistered type cannot be sent or received, as in the real network. */
    @SuppressWarnings("unchecked")
    public <T extends class_8710> class_9139<ByteBuf, T> codec(class_8710.class_9154<?> type) {
        class_9139<? super ByteBuf, ?> codec = codecs.get(type);
        if (codec == null) {
            throw new IllegalArgumentException("Packet type " + type.id() + " is not registered");
        }
        return (class_9139<ByteBuf, T>) codec;
    }
}
