package dev.saperate.elementals.elements.fire;

import dev.saperate.elementals.data.Bender;

/** Stand-in for the abilities mod's fire wisp. */
public class AbilityFireWisp {

    public void onCall(Bender bender, long deltaT) {
        System.out.println("[elementals] AbilityFireWisp.onCall " + bender.player + " deltaT=" + deltaT);
    }
}
