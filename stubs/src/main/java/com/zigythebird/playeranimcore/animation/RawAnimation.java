package com.zigythebird.playeranimcore.animation;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the animation library's animation queue: the stages to play, in order. */
public final class RawAnimation {

    final List<Stage> stages = new ArrayList<>();

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation then(Animation animation, Animation.LoopType loopType) {
        stages.add(new Stage(animation, loopType));
        return this;
    }

    public RawAnimation thenLoop(Animation animation) {
        return then(animation, Animation.LoopType.LOOP);
    }

    record Stage(Animation animation, Animation.LoopType loopType) {}
}
