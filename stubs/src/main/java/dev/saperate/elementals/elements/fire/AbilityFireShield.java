package dev.saperate.elementals.elements.fire;

import dev.saperate.elementals.data.Bender;

/** Stand-in for the abilities mod's fire shield: raising and dropping it only marks the current ability. */
public class AbilityFireShield {

    public void onCall(Bender bender, long deltaT) {
        System.out.println("[elementals] AbilityFireShield.onCall " + bender.player + " deltaT=" + deltaT);
        bender.setCurrAbility(this);
    }

    public void onRemove(Bender bender) {
        System.out.println("[elementals] AbilityFireShield.onRemove " + bender.player);
        bender.setCurrAbility(null);
    }
}
