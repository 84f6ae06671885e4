package net.minecraft;

/** Stand-in for Minecraft's biped model: the body, head and hat parts. */
public class class_572<T extends class_1309> {

    public final class_630 field_3391 = new class_630();
    public final class_630 field_3398 = new class_630();
    public final class_630 field_3394 = new class_630();

    /** The stand-in builds its three parts itself instead of taking them from the root. */
    public class_572(class_630 root) {
    }
}
