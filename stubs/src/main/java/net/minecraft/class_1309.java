package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's living entity: of its attributes, only movement speed (base 0.1). */
public class class_1309 extends class_1297 {

    private final class_1324 movementSpeed;

    public class_1309(UUID uuid, String name) {
        super(uuid);
        movementSpeed = new class_1324(name + " " + class_5134.field_23719, 0.1);
    }

    public class_1324 method_5996(String attribute) {
        return class_5134.field_23719.equals(attribute) ? movementSpeed : null;
    }
}
