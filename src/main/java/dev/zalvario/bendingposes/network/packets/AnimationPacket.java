package dev.zalvario.bendingposes.network.packets;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * S2C packet. Sent by elemental ability mixins to all tracking players + the caster.
 * Carries the player UUID, an animation ID, and a play-mode.
 */
public record AnimationPacket(
        UUID playerUUID,
        class_2960 animation,
        AnimType animType
) implements class_8710 {

    /**
     * Only the ordinal is sent, as one byte, so the constant order is the wire format. Reordering
     * or inserting constants changes what already-sent values mean on the other side.
     */
    public enum AnimType {
        PLAY_ONCE,  // play once and stop
        LOOP,       // loop indefinitely (used for holding poses)
        STOP;       // stop the current animation immediately (e.g. canceled flamethrower)
    }

    public static final class_8710.class_9154<AnimationPacket> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("bendingposes", "animation"));

    /**
     * The UUID and animation id travel as strings and are parsed back. The mode byte is masked
     * with 0xFF and used as an index, so byte 2 decodes to STOP.
     */
    public static final class_9139<ByteBuf, AnimationPacket> STREAM_CODEC = class_9139.method_56436(
            class_9135.field_48554.method_56432(UUID::fromString, UUID::toString), AnimationPacket::playerUUID,
            class_9135.field_48554.method_56432(class_2960::method_60654, class_2960::toString), AnimationPacket::animation,
            class_9135.field_48548.method_56432(b -> AnimType.values()[b & 0xFF], t -> (byte) t.ordinal()), AnimationPacket::animType,
            AnimationPacket::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    /**
     * Registers the server-to-client payload type and its codec.
     */
    public static void register() {
        // This must run on both sides before TYPE is sent or received.
        PayloadTypeRegistry.playS2C().register(TYPE, STREAM_CODEC);
    }
}
