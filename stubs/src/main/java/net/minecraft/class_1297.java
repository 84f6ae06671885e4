package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's entity: its id, look angles in degrees, age in ticks and whether it is removed. */
public class class_1297 {

    private final UUID uuid;
    public int field_6012;
    public float pitch;
    public float yaw;
    public boolean sneaking;
    protected boolean removed;

    public class_1297(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID method_5667() {
        return uuid;
    }

    public float method_36455() {
        return pitch;
    }

    public float method_36454() {
        return yaw;
    }

    public boolean method_31481() {
        return removed;
    }
}
