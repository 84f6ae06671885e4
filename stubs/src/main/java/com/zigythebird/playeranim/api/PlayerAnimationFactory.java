package com.zigythebird.playeranim.api;

import com.zigythebird.playeranimcore.animation.layered.IAnimation;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_742;

/** Stand-in for the animation library's layer factories: each makes a layer for every client player as it joins. */
public final class PlayerAnimationFactory {

    public static final PlayerAnimationFactory ANIMATION_DATA_FACTORY = new PlayerAnimationFactory();
    public final Map<class_2960, DataFactory> factories = new LinkedHashMap<>();

    /** The stand-in plays one layer at a time, so the priority is not used. */
    public void registerFactory(class_2960 layerId, int priority, DataFactory factory) {
        factories.put(layerId, factory);
    }

    public interface DataFactory {
        IAnimation invoke(class_742 player);
    }
}
