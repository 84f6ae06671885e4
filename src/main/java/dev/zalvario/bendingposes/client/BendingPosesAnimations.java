package dev.zalvario.bendingposes.client;

import com.zigythebird.playeranim.animation.PlayerAnimResources;
import com.zigythebird.playeranim.animation.PlayerAnimationController;
import com.zigythebird.playeranim.api.PlayerAnimationAccess;
import com.zigythebird.playeranim.api.PlayerAnimationFactory;
import com.zigythebird.playeranimcore.animation.Animation;
import com.zigythebird.playeranimcore.animation.AnimationController;
import com.zigythebird.playeranimcore.animation.RawAnimation;
import com.zigythebird.playeranimcore.animation.layered.IAnimation;
import com.zigythebird.playeranimcore.api.firstPerson.FirstPersonConfiguration;
import com.zigythebird.playeranimcore.api.firstPerson.FirstPersonMode;
import com.zigythebird.playeranimcore.enums.PlayState;

import java.util.UUID;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_742;

/**
 * Client-side registration of the bending_animations animation layer.
 *
 *  1. {@link #register()} registers a factory for our layer identifier; it is called from
 *     {@link BendingPosesClient#onInitializeClient()}.
 *  2. The factory creates a {@link PlayerAnimationController} for every player.
 *  3. {@link #triggerAnimation} / {@link #triggerLoopAnimation} / {@link #stopAnimation}
 *     are called from the client packet receiver to drive the controller.
 */
@Environment(EnvType.CLIENT)
public class BendingPosesAnimations {

    /**
     * Layer identifier for the bending poses animation layer.
     */
    private static final class_2960 LAYER_ID = class_2960.method_60655("bendingposes", "bending_animations");

    /**
     * Priority of our animation layer.
     */
    private static final int PRIORITY = 10;

    /**
     * Without this registration getPlayerAnimationLayer finds no AnimationController for LAYER_ID,
     * and every trigger, loop and stop silently does nothing.
     */
    public static void register() {
        PlayerAnimationFactory.ANIMATION_DATA_FACTORY.registerFactory(
                LAYER_ID,
                PRIORITY,
                BendingPosesAnimations::buildController
        );
    }

    /**
     * The state handler always returns STOP, so the controller never starts an animation on its
     * own; only the trigger methods below make it play.
     */
    private static PlayerAnimationController buildController(class_742 player) {
        var controller = new PlayerAnimationController(player, (ctrl, animData, setter) -> PlayState.STOP);
        // In first person the third-person model is drawn with both arms and held items shown and
        // armor hidden.
        controller.setFirstPersonMode(FirstPersonMode.THIRD_PERSON_MODEL);
        controller.setFirstPersonConfiguration(new FirstPersonConfiguration()
                .setShowRightArm(true)
                .setShowLeftArm(true)
                .setShowRightItem(true)
                .setShowLeftItem(true)
                .setShowArmor(false));
        return controller;
    }

    // ── Remote player animation triggers ─────────────────────────────────────

    /**
     * Play a one-shot (PLAY_ONCE) animation on the given player.
     *
     * @param playerUUID the player to animate
     * @param animation the animation resource location
     */
    public static void triggerAnimation(UUID playerUUID, class_2960 animation) {
        withController(playerUUID, ctrl -> {
            // An id with no loaded animation yields null, and the packet is then ignored.
            var anim = PlayerAnimResources.getAnimation(animation);
            if (anim != null) {
                ctrl.triggerAnimation(RawAnimation.begin().then(anim, Animation.LoopType.PLAY_ONCE));
            }
        });
    }

    /**
     * Play a looping animation on the given player (used for holding poses).
     *
     * @param playerUUID the player to animate
     * @param animation the animation resource location
     */
    public static void triggerLoopAnimation(UUID playerUUID, class_2960 animation) {
        withController(playerUUID, ctrl -> {
            var anim = PlayerAnimResources.getAnimation(animation);
            if (anim != null) {
                // This repeats until stopAnimation is called for the same player.
                ctrl.triggerAnimation(RawAnimation.begin().thenLoop(anim));
            }
        });
    }

    /**
     * Stop the currently playing animation on the given player.
     *
     * @param playerUUID the player whose animation to stop
     */
    public static void stopAnimation(UUID playerUUID) {
        withController(playerUUID, AnimationController::stop);
    }

    // ── Internal helper ───────────────────────────────────────────────────────

    private static void withController(UUID playerUUID, Consumer<AnimationController> action) {
        // Packets may arrive while field_1687 is null, and then there is no player to animate.
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        // This is a linear scan of the loaded players. A UUID with no matching player makes the
        // call a no-op.
        mc.field_1687.method_18456().stream()
                .filter(p -> p.method_5667().equals(playerUUID))
                .findFirst()
                .ifPresent(player -> {
                    IAnimation layer = PlayerAnimationAccess.getPlayerAnimationLayer(player, LAYER_ID);
                    // A missing layer or one that is not an AnimationController skips the action
                    // without error.
                    if (layer instanceof AnimationController ctrl) {
                        action.accept(ctrl);
                    }
                });
    }
}
