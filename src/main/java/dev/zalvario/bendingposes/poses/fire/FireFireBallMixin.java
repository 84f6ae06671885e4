package dev.zalvario.bendingposes.poses.fire;

import dev.zalvario.bendingposes.AnimationKeys;
import dev.zalvario.bendingposes.handler.DelayedAbilityManager;
import dev.zalvario.bendingposes.handler.SneakHandler;
import dev.zalvario.bendingposes.network.packets.AnimationPacket;
import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.elements.fire.AbilityFireBall;
import dev.saperate.elementals.entities.fire.FireBallEntity;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Injects into {@link AbilityFireBall#onCall} and {@link AbilityFireBall#onLeftClick}
 * to play fire animations:
 *
 * <ul>
 *   <li><b>onCall HEAD</b> — sends {@link AnimationKeys#FIRE_FIREBALL} to nearby players,
 *       cancels the call and re-invokes it after {@link #DELAY_TICKS}.</li>
 *   <li><b>onLeftClick HEAD</b> — plays {@link AnimationKeys#FIRE_SHOOT}, detaches the ball
 *       from the bender, cancels the original code and launches the ball in the player's
 *       look direction after {@link #LEFT_CLICK_DELAY_TICKS}.</li>
 * </ul>
 */
@Mixin(value = AbilityFireBall.class, remap = false)
public abstract class FireFireBallMixin {

    @Unique private static final int DELAY_TICKS = 12;
    @Unique private static final int LEFT_CLICK_DELAY_TICKS = 10;

    /**
     * This holds UUIDs whose next onCall is the scheduled re-invocation. It is added by the
     * scheduled task just before it calls onCall and removed by that call, so the original body
     * runs once.
     */
    @Unique
    private static final Set<UUID> IS_CALL_DELAYED = Collections.newSetFromMap(new ConcurrentHashMap<>());

    /**
     * Keyed per player, so a new left click before launch overwrites the pending ball.
     */
    @Unique
    private static final Map<UUID, FireBallEntity> PENDING_BALLS = new ConcurrentHashMap<>();

    @Inject(method = "onCall", at = @At("HEAD"), remap = false, cancellable = true)
    private void onFireBallCall(Bender bender, long deltaT, CallbackInfo ci) {
        // Non-server callers run the original method.
        if (!(bender.player instanceof class_3222 serverPlayer)) return;
        UUID playerId = serverPlayer.method_5667();

        // The delayed re-invocation passes through unchanged.
        if (IS_CALL_DELAYED.contains(playerId)) {
            IS_CALL_DELAYED.remove(playerId);
            return;
        }

        SneakHandler.sendToTrackingAndSelf(
                serverPlayer.field_13995,
                serverPlayer,
                new AnimationPacket(playerId, AnimationKeys.FIRE_FIREBALL, AnimationPacket.AnimType.PLAY_ONCE)
        );

        // The original onCall is skipped here and re-run by the scheduled call after DELAY_TICKS.
        ci.cancel();
        AbilityFireBall ability = (AbilityFireBall) (Object) this;
        DelayedAbilityManager.scheduleAbility(
                bender, deltaT,
                (b, dt) -> {
                    IS_CALL_DELAYED.add(playerId);
                    ability.onCall(b, dt);
                },
                DELAY_TICKS
        );
    }

    @Inject(method = "onLeftClick", at = @At("HEAD"), remap = false, cancellable = true)
    private void onFireBallLeftClick(Bender bender, boolean started, CallbackInfo ci) {
        if (!(bender.player instanceof class_3222 serverPlayer)) return;
        UUID playerId = serverPlayer.method_5667();

        // Releases fall through to the original.
        if (!started) return;

        // Unlike the arc, a ball of any age is taken, as long as abilityData is not null.
        FireBallEntity ball = (FireBallEntity) bender.abilityData;
        if (ball == null) return;

        // Store ball reference, clear it from the ability so it doesn't
        // track the player's movement while the animation plays.
        PENDING_BALLS.put(playerId, ball);
        bender.abilityData = null;
        bender.setCurrAbility(null);

        // Play shoot animation
        SneakHandler.sendToTrackingAndSelf(
                serverPlayer.field_13995,
                serverPlayer,
                new AnimationPacket(playerId, AnimationKeys.FIRE_SHOOT, AnimationPacket.AnimType.PLAY_ONCE)
        );

        // The original left-click code never runs, and the scheduled task performs the launch
        // instead.
        ci.cancel();

        DelayedAbilityManager.scheduleAbility(
                bender, 0L,
                (b, dt) -> {
                    // remove ensures a single launch per stored ball, and a missing ball or one
                    // for which method_31481 returns true is skipped.
                    FireBallEntity storedBall = PENDING_BALLS.remove(playerId);
                    if (storedBall == null || storedBall.method_31481()) return;
                    storedBall.setControlled(false);
                    // The aim is read from b.player when the task fires, not when the click
                    // happened.
                    storedBall.setDeltaMovement(
                            b.player,
                            b.player.method_36455(),
                            b.player.method_36454(),
                            0.0F,
                            1.0F,
                            0.0F
                    );
                },
                LEFT_CLICK_DELAY_TICKS
        );
    }
}
