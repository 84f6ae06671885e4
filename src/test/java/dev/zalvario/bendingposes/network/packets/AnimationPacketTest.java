/*
 * Round-trips a packet for each mode through the stream codec. It checks that the decoded packet
 * equals the original and that decoding reads every byte written.
 */
package dev.zalvario.bendingposes.network.packets;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.zalvario.bendingposes.AnimationKeys;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class AnimationPacketTest {

    @Test
    void idUuidAndEveryModeSurviveTheWire() {
        for (AnimationPacket.AnimType mode : AnimationPacket.AnimType.values()) {
            AnimationPacket packet = new AnimationPacket(UUID.randomUUID(), AnimationKeys.FIRE_WALL_SPIKES, mode);
            ByteBuf buf = Unpooled.buffer();
            AnimationPacket.STREAM_CODEC.encode(buf, packet);
            assertEquals(packet, AnimationPacket.STREAM_CODEC.decode(buf));
            // Leftover bytes would mean the codec writes something it never reads back.
            assertEquals(0, buf.readableBytes());
        }
    }
}
