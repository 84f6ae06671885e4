package com.zigythebird.playeranim.animation;

import com.zigythebird.playeranim.api.PlayerAnimationFactory;
import com.zigythebird.playeranimcore.animation.layered.IAnimation;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_742;

/** Stand-in for the animation library's per-player manager: one layer from each registered factory. */
public class PlayerAnimManager {

    /**
     * Kept in registration order, whereas the library orders layers by their priority.
     */
    private final Map<class_2960, IAnimation> layers = new LinkedHashMap<>();

    public PlayerAnimManager(class_742 player) {
        PlayerAnimationFactory.ANIMATION_DATA_FACTORY.factories.forEach((id, factory) -> layers.put(id, factory.invoke(player)));
    }

    public IAnimation get(class_2960 layerId) {
        return layers.get(layerId);
    }

    /** Whether any layer plays. */
    public boolean isActive() {
        return layers.values().stream().anyMatch(IAnimation::isActive);
    }

    public void tick() {
        layers.values().forEach(IAnimation::tick);
    }
}
