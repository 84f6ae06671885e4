/*
 * Runs both entrypoints and hands each packet sent to alice to the client receiver. It checks four
 * cases. Nothing plays before the client's level holds alice's client player, or for an id without
 * an animation file. A play-once stage ends after exactly its length in ticks. A loop runs until a
 * STOP packet.
 */
package dev.zalvario.bendingposes.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zigythebird.playeranim.animation.PlayerAnimManager;
import dev.zalvario.bendingposes.AnimationKeys;
import dev.zalvario.bendingposes.BendingPoses;
import dev.zalvario.bendingposes.network.packets.AnimationPacket;
import dev.zalvario.bendingposes.network.packets.AnimationPacket.AnimType;

import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class BendingPosesClientTest {

    private final class_3222 alice = new class_3222(new MinecraftServer(), UUID.randomUUID(), "alice");

    private void send(class_2960 animation, AnimType mode) {
        ServerPlayNetworking.send(alice, new AnimationPacket(alice.method_5667(), animation, mode));
    }

    @Test
    void layerPlaysOnceLoopsAndStops() {
        new BendingPoses().onInitialize();
        new BendingPosesClient().onInitializeClient();
        class_310 client = new class_310();
        alice.connection = ClientPlayNetworking::receive;
        // This client player shares alice's UUID, so packets naming her act on its layers.
        class_742 seen = new class_742(alice.method_5667(), "alice");
        PlayerAnimManager layers = seen.playerAnimLib$getAnimManager();

        send(AnimationKeys.FIRE_SHIELD, AnimType.PLAY_ONCE);
        assertFalse(layers.isActive(), "no level yet");

        client.field_1687 = new class_638();
        client.field_1687.method_18456().add(seen);
        send(AnimationKeys.AIR_GUST, AnimType.PLAY_ONCE);
        assertFalse(layers.isActive(), "no animation file");

        send(AnimationKeys.FIRE_SHIELD, AnimType.PLAY_ONCE);
        // A play-once stage ends when its tick count reaches the length, so being active after 19
        // ticks and idle after the 20th means this animation lasts 20 ticks.
        for (int tick = 0; tick < 19; tick++) {
            layers.tick();
        }
        assertTrue(layers.isActive());
        layers.tick();
        assertFalse(layers.isActive(), "a once-only animation ends after its length");

        send(AnimationKeys.FIRE_SHIELD2, AnimType.LOOP);
        // After a hundred ticks a looping stage is still active, since only play-once stages end
        // on their own.
        for (int tick = 0; tick < 100; tick++) {
            layers.tick();
        }
        assertTrue(layers.isActive());
        send(AnimationKeys.FIRE_SHIELD3, AnimType.STOP);
        assertFalse(layers.isActive());
    }
}
