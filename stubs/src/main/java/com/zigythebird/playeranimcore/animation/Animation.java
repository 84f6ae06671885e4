package com.zigythebird.playeranimcore.animation;

/** Stand-in for the animation library's loaded animation: its id and its length in ticks. */
public record Animation(String id, int lengthTicks) {

    public enum LoopType {
        PLAY_ONCE,
        LOOP
    }
}
