package dev.saperate.elementals.elements.fire;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.entities.fire.FireBallEntity;

/** Stand-in for the abilities mod's fireball: the call spawns a held ball, a left click throws it. */
public class AbilityFireBall {

    public void onCall(Bender bender, long deltaT) {
        System.out.println("[elementals] AbilityFireBall.onCall " + bender.player + " deltaT=" + deltaT);
        bender.abilityData = new FireBallEntity(bender.player);
        bender.setCurrAbility(this);
    }

    public void onLeftClick(Bender bender, boolean started) {
        System.out.println("[elementals] AbilityFireBall.onLeftClick " + bender.player + " started=" + started);
        if (started && bender.abilityData instanceof FireBallEntity ball) {
            ball.throwFrom(bender);
        }
    }
}
