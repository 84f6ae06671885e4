package com.zigythebird.playeranimcore.animation.layered;

/** Stand-in for the animation library's layer: it ticks, and says whether it plays. */
public interface IAnimation {

    boolean isActive();

    void tick();
}
