package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_3222;

/** Stand-in for Minecraft's integrated server: its players and entities, and the tick that ages them. */
public class MinecraftServer {

    public final List<class_3222> players = new ArrayList<>();
    public final List<class_1297> entities = new ArrayList<>();

    /** One server tick: every entity ages, then the end-of-tick callbacks run. */
    public void tick() {
        entities.forEach(entity -> entity.field_6012++);
        ServerTickEvents.END_SERVER_TICK.listeners.forEach(listener -> listener.onEndTick(this));
    }
}
