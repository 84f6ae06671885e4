package dev.saperate.elementals.entities.fire;

import net.minecraft.class_1657;

/** Stand-in for the abilities mod's fire arc entity. */
public class FireArcEntity extends ControlledFireEntity {

    public FireArcEntity(class_1657 owner) {
        super(owner);
    }
}
