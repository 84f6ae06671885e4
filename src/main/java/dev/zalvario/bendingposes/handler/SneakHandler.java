package dev.zalvario.bendingposes.handler;

import dev.zalvario.bendingposes.network.packets.AnimationPacket;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class SneakHandler {

    private SneakHandler() {}

    /** Sends the packet to the player and to every player tracking them, once each. */
    public static void sendToTrackingAndSelf(MinecraftServer server, class_3222 player, AnimationPacket packet) {
        ServerPlayNetworking.send(player, packet);
        for (class_3222 tracking : PlayerLookup.tracking(player)) {
            // The lookup does not promise to leave the player out.
            if (tracking != player) {
                ServerPlayNetworking.send(tracking, packet);
            }
        }
    }
}
