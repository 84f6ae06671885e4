package net.minecraft;

/** Stand-in for Minecraft's custom packet payload, which names its type. */
public interface class_8710 {

    class_9154<? extends class_8710> method_56479();

    /** The payload type: the id it is registered and sent under. */
    record class_9154<T extends class_8710>(class_2960 id) {}
}
