package dev.saperate.elementals.entities.fire;

import dev.saperate.elementals.data.Bender;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

/**
 * Stand-in base of the abilities mod's fire entities: spawned into the caster's server, held while controlled,
 * and launched with a velocity from a pitch and a yaw.
 */
public abstract class ControlledFireEntity extends class_1297 {

    private boolean controlled = true;

    protected ControlledFireEntity(class_1657 owner) {
        super(UUID.randomUUID());
        if (owner instanceof class_3222 player) {
            player.field_13995.entities.add(this);
        }
    }

    public void setControlled(boolean controlled) {
        this.controlled = controlled;
    }

    /** Sets the velocity along pitch and yaw (degrees), as a thrown projectile does; the divergence is not used. */
    public void setDeltaMovement(class_1297 shooter, float pitch, float yaw, float roll, float speed, float divergence) {
        double radians = Math.PI / 180;
        double x = -Math.sin(yaw * radians) * Math.cos(pitch * radians) * speed;
        double y = -Math.sin((pitch + roll) * radians) * speed;
        double z = Math.cos(yaw * radians) * Math.cos(pitch * radians) * speed;
        System.out.printf("[elementals] %s launched by %s (controlled=%s, age %d): velocity (%.2f, %.2f, %.2f)%n",
                getClass().getSimpleName(), shooter, controlled, field_6012, x, y, z);
    }

    /** What the original left click does: let go of the held entity and throw it where the player looks. */
    public void throwFrom(Bender bender) {
        setControlled(false);
        setDeltaMovement(bender.player, bender.player.method_36455(), bender.player.method_36454(), 0.0F, 1.0F, 0.0F);
        bender.abilityData = null;
        bender.setCurrAbility(null);
    }
}
