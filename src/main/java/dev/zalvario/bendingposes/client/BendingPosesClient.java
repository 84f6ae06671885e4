/*
 * Registers the client side at start-up: first the bending animation layer, then a receiver for
 * AnimationPacket that turns each play-mode into one call on BendingPosesAnimations.
 */
package dev.zalvario.bendingposes.client;

import dev.zalvario.bendingposes.network.packets.AnimationPacket;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

@Environment(EnvType.CLIENT)
public class BendingPosesClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Without this factory, withController finds no AnimationController on the layer and every
        // received packet does nothing.
        BendingPosesAnimations.register();

        ClientPlayNetworking.registerGlobalReceiver(AnimationPacket.TYPE, (payload, context) -> {
            context.client().execute(() -> {
                // There is one branch for each of the three AnimType values. STOP ignores the
                // packet's animation id and stops whatever plays on the layer.
                switch (payload.animType()) {
                    case PLAY_ONCE -> BendingPosesAnimations.triggerAnimation(payload.playerUUID(), payload.animation());
                    case LOOP      -> BendingPosesAnimations.triggerLoopAnimation(payload.playerUUID(), payload.animation());
                    case STOP      -> BendingPosesAnimations.stopAnimation(payload.playerUUID());
                }
            });
        });

        System.out.println("[BendingPoses] Client initialized");
    }
}
