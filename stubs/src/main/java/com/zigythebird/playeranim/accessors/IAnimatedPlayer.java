package com.zigythebird.playeranim.accessors;

import com.zigythebird.playeranim.animation.PlayerAnimManager;

/** Stand-in for the animation library's view of a client player that carries animation layers. */
public interface IAnimatedPlayer {

    PlayerAnimManager playerAnimLib$getAnimManager();
}
