package com.zigythebird.playeranimcore.animation;

import com.zigythebird.playeranimcore.animation.layered.IAnimation;
import com.zigythebird.playeranimcore.api.firstPerson.FirstPersonConfiguration;
import com.zigythebird.playeranimcore.api.firstPerson.FirstPersonMode;
import com.zigythebird.playeranimcore.enums.PlayState;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Stand-in for the animation library's controller: it remembers what it plays, ends a play-once stage after its
 * length in ticks, loops a looping one until stopped, and prints each change under its name.
 */
public abstract class AnimationController implements IAnimation {

    private final String name;
    private final Deque<RawAnimation.Stage> stages = new ArrayDeque<>();
    private int ticks;
    private FirstPersonMode firstPersonMode;
    private FirstPersonConfiguration firstPersonConfiguration;

    /** Only triggered animations play in the stand-in, so the state handler is never asked. */
    protected AnimationController(String name, AnimationStateHandler stateHandler) {
        this.name = name;
    }

    public void triggerAnimation(RawAnimation animation) {
        stages.clear();
        stages.addAll(animation.stages);
        ticks = 0;
        report();
    }

    public void stop() {
        stages.clear();
        report();
    }

    @Override
    public boolean isActive() {
        return !stages.isEmpty();
    }

    @Override
    public void tick() {
        RawAnimation.Stage stage = stages.peek();
        if (stage != null && stage.loopType() == Animation.LoopType.PLAY_ONCE && ++ticks >= stage.animation().lengthTicks()) {
            stages.poll();
            ticks = 0;
            report();
        }
    }

    private void report() {
        RawAnimation.Stage stage = stages.peek();
        System.out.println("[anim] " + name + (stage == null ? " plays nothing"
                : " plays " + stage.animation().id() + (stage.loopType() == Animation.LoopType.LOOP ? " looping" : " once")));
    }

    public void setFirstPersonMode(FirstPersonMode mode) {
        firstPersonMode = mode;
    }

    public void setFirstPersonConfiguration(FirstPersonConfiguration configuration) {
        firstPersonConfiguration = configuration;
    }

    public interface AnimationStateHandler {
        PlayState handle(AnimationController controller, Object animationData, Object animationSetter);
    }
}
