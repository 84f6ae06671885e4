package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.class_3222;
import net.minecraft.class_8710;

/** Stand-in for Fabric API's server networking: encodes a payload and hands the bytes to the player's connection. */
public final class ServerPlayNetworking {

    public static void send(class_3222 player, class_8710 payload) {
        ByteBuf buf = Unpooled.buffer();
        PayloadTypeRegistry.playS2C().codec(payload.method_56479()).encode(buf, payload);
        System.out.println("[server] -> " + player.name + ": " + payload);
        player.connection.accept(payload.method_56479(), buf);
    }
}
