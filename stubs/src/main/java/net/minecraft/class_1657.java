package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's player, on either side: a named living entity. */
public class class_1657 extends class_1309 {

    public final String name;

    public class_1657(UUID uuid, String name) {
        super(uuid, name);
        this.name = name;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + name + "']";
    }
}
