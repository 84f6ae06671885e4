package dev.saperate.elementals.elements.fire;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.entities.fire.FireArcEntity;

/** Stand-in for the abilities mod's fire arc: the call spawns a held arc, a left click throws it. */
public class AbilityFireArc {

    public void onCall(Bender bender, long deltaT) {
        System.out.println("[elementals] AbilityFireArc.onCall " + bender.player + " deltaT=" + deltaT);
        bender.abilityData = new FireArcEntity(bender.player);
        bender.setCurrAbility(this);
    }

    public void onLeftClick(Bender bender, boolean started) {
        System.out.println("[elementals] AbilityFireArc.onLeftClick " + bender.player + " started=" + started);
        if (started && bender.abilityData instanceof FireArcEntity arc) {
            arc.throwFrom(bender);
        }
    }
}
