package dev.zalvario.bendingposes.poses.fire;

import dev.zalvario.bendingposes.AnimationKeys;
import dev.zalvario.bendingposes.handler.DelayedAbilityManager;
import dev.zalvario.bendingposes.handler.SneakHandler;
import dev.zalvario.bendingposes.network.packets.AnimationPacket;
import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.elements.fire.AbilityFlameThrower;

import java.util.Collections;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1324;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Injects into {@link AbilityFlameThrower#onRightClick} and {@link AbilityFlameThrower#onRemove}
 * to play fire animations:
 *
 * <ul>
 *   <li><b>RightClick START (HEAD)</b> — delays the original {@code onRightClick(started=true)}
 *       call by {@link #DELAY_TICKS}, sending {@link AnimationKeys#FIRE_FLAMETHROWER} at the
 *       start; once the delayed call runs, {@link AnimationKeys#FIRE_FLAMETHROWER2} loops.</li>
 *   <li><b>RightClick STOP (HEAD)</b> — sends STOP packets for a pending wind-up or a held
 *       pose, unlocks movement and plays {@link AnimationKeys#FIRE_FLAMETHROWER3}.</li>
 *   <li><b>onRemove</b> — cancels any pending delayed execution and performs the same
 *       cleanup as a right-click release.</li>
 * </ul>
 */
@Mixin(value = AbilityFlameThrower.class, remap = false)
public abstract class FireFlameThrowerMixin {

    /**
     * This is the gap in ticks between the wind-up animation and the delayed original
     * onRightClick.
     */
    @Unique private static final int DELAY_TICKS = 10;

    /** Players whose next started onRightClick call is the delayed original call. */
    @Unique
    private static final Set<UUID> IS_DELAYED_EXECUTION = Collections.newSetFromMap(new ConcurrentHashMap<>());

    /** Players who started winding up but haven't begun holding yet. */
    @Unique
    private static final Set<UUID> IS_WINDING_UP = Collections.newSetFromMap(new ConcurrentHashMap<>());

    /** Players in the looping hold pose after the wind-up. */
    @Unique
    private static final Set<UUID> IS_HOLDING = Collections.newSetFromMap(new ConcurrentHashMap<>());

    /** Lock/unlock player movement by setting the base movement speed. */
    @Unique
    private static void setMovementLocked(class_3222 player, boolean locked) {
        class_1324 movementSpeed = player.method_5996(class_5134.field_23719);
        if (locked) {
            // A base value of 0 holds the player in place during the wind-up and the hold.
            movementSpeed.method_6192(0.0);
        } else {
            movementSpeed.method_6192(0.1);
        }
    }

    @Inject(method = "onRightClick", at = @At("HEAD"), remap = false, cancellable = true)
    private void onFlameThrowerRightClick(Bender bender, boolean started, CallbackInfo ci) {
        if (!(bender.player instanceof class_3222 serverPlayer)) return;
        UUID playerId = serverPlayer.method_5667();

        if (started) {
            // remove returns true only for the scheduled call. Consuming the mark here means the
            // next started call begins a fresh wind-up.
            if (IS_DELAYED_EXECUTION.remove(playerId)) {
                // Second pass: the delayed original call. Let it through unchanged.
                IS_HOLDING.add(playerId);
                setMovementLocked(serverPlayer, true);
                SneakHandler.sendToTrackingAndSelf(
                        serverPlayer.field_13995,
                        serverPlayer,
                        new AnimationPacket(playerId, AnimationKeys.FIRE_FLAMETHROWER2, AnimationPacket.AnimType.LOOP)
                );
            } else {
                // Ignore duplicate first-pass calls so we only start one delayed charge-up animation.
                if (IS_WINDING_UP.contains(playerId)) {
                    ci.cancel();
                    return;
                }

                // First pass: delay the original call by DELAY_TICKS and play the start animation.
                IS_WINDING_UP.add(playerId);
                // Movement is locked from the first pass and stays locked through the hold until a
                // release or onRemove.
                setMovementLocked(serverPlayer, true);
                SneakHandler.sendToTrackingAndSelf(
                        serverPlayer.field_13995,
                        serverPlayer,
                        new AnimationPacket(playerId, AnimationKeys.FIRE_FLAMETHROWER, AnimationPacket.AnimType.PLAY_ONCE)
                );

                // The original call is blocked until the scheduled task re-invokes it.
                ci.cancel();

                AbilityFlameThrower ability = (AbilityFlameThrower) (Object) this;
                DelayedAbilityManager.scheduleAbility(
                        bender, 0L,
                        (b, dt) -> {
                            // Order matters here. The player leaves IS_WINDING_UP and is marked in
                            // IS_DELAYED_EXECUTION before onRightClick is called, because that
                            // call re-enters this injector and must take the second-pass branch.
                            IS_WINDING_UP.remove(playerId);
                            IS_DELAYED_EXECUTION.add(playerId);
                            ability.onRightClick(b, true);
                        },
                        DELAY_TICKS
                );
            }
        } else {
            // Player released right click (stopped charging)
            if (IS_WINDING_UP.remove(playerId)) {
                // Dropping the pending task means the delayed original call never runs if the
                // button is released during the wind-up.
                DelayedAbilityManager.cancelAbility(playerId);
                SneakHandler.sendToTrackingAndSelf(
                        serverPlayer.field_13995,
                        serverPlayer,
                        new AnimationPacket(playerId, AnimationKeys.FIRE_FLAMETHROWER, AnimationPacket.AnimType.STOP)
                );
            }
            // Both checks run independently, so a player in either state gets the matching STOP.
            if (IS_HOLDING.remove(playerId)) {
                SneakHandler.sendToTrackingAndSelf(
                        serverPlayer.field_13995,
                        serverPlayer,
                        new AnimationPacket(playerId, AnimationKeys.FIRE_FLAMETHROWER2, AnimationPacket.AnimType.STOP)
                );
            }
            IS_DELAYED_EXECUTION.remove(playerId);
            // Movement is unlocked and FIRE_FLAMETHROWER3 is sent on every release, even when the
            // player was in neither set.
            setMovementLocked(serverPlayer, false);

            SneakHandler.sendToTrackingAndSelf(
                    serverPlayer.field_13995,
                    serverPlayer,
                    new AnimationPacket(playerId, AnimationKeys.FIRE_FLAMETHROWER3, AnimationPacket.AnimType.PLAY_ONCE)
            );
        }
    }

    /**
     * Called when the ability is removed.
     * Cancels any pending delayed execution and stops any charging or holding animation.
     */
    @Inject(method = "onRemove", at = @At("HEAD"), remap = false)
    private void onFlameThrowerStop(Bender bender, CallbackInfo ci) {
        if (!(bender.player instanceof class_3222 serverPlayer)) return;
        UUID playerId = serverPlayer.method_5667();

        // This does not cancel onRemove and repeats the release cleanup, so removal during the
        // wind-up also cancels the pending call.
        if (IS_WINDING_UP.remove(playerId)) {
            DelayedAbilityManager.cancelAbility(playerId);
            SneakHandler.sendToTrackingAndSelf(
                    serverPlayer.field_13995,
                    serverPlayer,
                    new AnimationPacket(playerId, AnimationKeys.FIRE_FLAMETHROWER, AnimationPacket.AnimType.STOP)
            );
        }
        if (IS_HOLDING.remove(playerId)) {
            SneakHandler.sendToTrackingAndSelf(
                    serverPlayer.field_13995,
                    serverPlayer,
                    new AnimationPacket(playerId, AnimationKeys.FIRE_FLAMETHROWER2, AnimationPacket.AnimType.STOP)
            );
        }
        IS_DELAYED_EXECUTION.remove(playerId);
        setMovementLocked(serverPlayer, false);

        // The release animation also plays when the ability is removed without a release.
        SneakHandler.sendToTrackingAndSelf(
                serverPlayer.field_13995,
                serverPlayer,
                new AnimationPacket(playerId, AnimationKeys.FIRE_FLAMETHROWER3, AnimationPacket.AnimType.PLAY_ONCE)
        );
    }
}
