package net.minecraft;

import com.zigythebird.playeranim.accessors.IAnimatedPlayer;
import com.zigythebird.playeranim.animation.PlayerAnimManager;

import java.util.UUID;

/**
 * Stand-in for Minecraft's client-side player. It carries the animation library's manager, as that library's own
 * mixin adds it to the real class; the manager gets its layers as the player joins the client level.
 */
public class class_742 extends class_1657 implements IAnimatedPlayer {

    private final PlayerAnimManager animManager = new PlayerAnimManager(this);

    public class_742(UUID uuid, String name) {
        super(uuid, name);
    }

    @Override
    public PlayerAnimManager playerAnimLib$getAnimManager() {
        return animManager;
    }
}
