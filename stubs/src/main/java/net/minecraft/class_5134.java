package net.minecraft;

/** Stand-in for Minecraft's attribute list: the one attribute the mod reads. */
public final class class_5134 {

    public static final String field_23719 = "movement_speed";
}
