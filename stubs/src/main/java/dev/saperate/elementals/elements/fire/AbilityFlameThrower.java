package dev.saperate.elementals.elements.fire;

import dev.saperate.elementals.data.Bender;

/** Stand-in for the abilities mod's flamethrower: right click starts or stops the flame. */
public class AbilityFlameThrower {

    public void onRightClick(Bender bender, boolean started) {
        System.out.println("[elementals] AbilityFlameThrower.onRightClick " + bender.player + " started=" + started);
        bender.setCurrAbility(started ? this : null);
    }

    public void onRemove(Bender bender) {
        System.out.println("[elementals] AbilityFlameThrower.onRemove " + bender.player);
        bender.setCurrAbility(null);
    }
}
