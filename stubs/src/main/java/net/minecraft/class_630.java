package net.minecraft;

/** Stand-in for Minecraft's model part: of its pose, the y offset and the pitch (radians). */
public class class_630 {

    public float field_3656;
    public float field_3654;
}
