package com.zigythebird.playeranimcore.enums;

/** Stand-in for the animation library's answer of a state handler. */
public enum PlayState {
    CONTINUE,
    STOP
}
