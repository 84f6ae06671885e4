package dev.saperate.elementals.entities.fire;

import net.minecraft.class_1657;

/** Stand-in for the abilities mod's fireball entity. */
public class FireBallEntity extends ControlledFireEntity {

    public FireBallEntity(class_1657 owner) {
        super(owner);
    }
}
