package com.zigythebird.playeranim.api;

import com.zigythebird.playeranim.accessors.IAnimatedPlayer;
import com.zigythebird.playeranimcore.animation.layered.IAnimation;

import net.minecraft.class_2960;
import net.minecraft.class_742;

/** Stand-in for the animation library's access to a player's layers. */
public final class PlayerAnimationAccess {

    public static IAnimation getPlayerAnimationLayer(class_742 player, class_2960 layerId) {
        return ((IAnimatedPlayer) player).playerAnimLib$getAnimManager().get(layerId);
    }
}
