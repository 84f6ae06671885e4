package com.zigythebird.playeranim.animation;

import com.zigythebird.playeranimcore.animation.AnimationController;

import net.minecraft.class_742;

/** Stand-in for the animation library's controller of one player's layer. */
public class PlayerAnimationController extends AnimationController {

    public PlayerAnimationController(class_742 player, AnimationStateHandler stateHandler) {
        super(player.name, stateHandler);
    }
}
