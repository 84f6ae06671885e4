package dev.saperate.elementals.data;

import net.minecraft.class_1657;

/** Stand-in for the abilities mod's per-player bending state: the player, the current ability and its data. */
public class Bender {

    public class_1657 player;
    public Object abilityData;
    public Object currAbility;

    public Bender(class_1657 player) {
        this.player = player;
    }

    public void setCurrAbility(Object ability) {
        currAbility = ability;
    }
}
