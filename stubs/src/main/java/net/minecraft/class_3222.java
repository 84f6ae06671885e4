package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.util.UUID;
import java.util.function.BiConsumer;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's server-side player: its server, and the connection that carries packets to its client. */
public class class_3222 extends class_1657 {

    public final MinecraftServer field_13995;
    /** Takes each encoded packet for this player; only the local client's player has a client behind it. */
    public BiConsumer<class_8710.class_9154<?>, ByteBuf> connection = (type, buf) -> {};

    public class_3222(MinecraftServer server, UUID uuid, String name) {
        super(uuid, name);
        this.field_13995 = server;
    }
}
