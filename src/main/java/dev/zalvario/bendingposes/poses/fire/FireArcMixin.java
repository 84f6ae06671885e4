package dev.zalvario.bendingposes.poses.fire;

import dev.zalvario.bendingposes.AnimationKeys;
import dev.zalvario.bendingposes.handler.DelayedAbilityManager;
import dev.zalvario.bendingposes.handler.SneakHandler;
import dev.zalvario.bendingposes.network.packets.AnimationPacket;
import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.elements.fire.AbilityFireArc;
import dev.saperate.elementals.entities.fire.FireArcEntity;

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
 * Injects into {@link AbilityFireArc#onCall} and {@link AbilityFireArc#onLeftClick}
 * to play fire animations:
 *
 * <ul>
 *   <li><b>onCall HEAD</b> — sends {@link AnimationKeys#FIRE_FIREBALL} to nearby players,
 *       cancels the call and re-invokes it after {@link #DELAY_TICKS}.</li>
 *   <li><b>onLeftClick HEAD</b> — plays {@link AnimationKeys#FIRE_SHOOT}, detaches the arc
 *       from the bender, cancels the original code and launches the arc in the player's
 *       look direction after {@link #LEFT_CLICK_DELAY_TICKS}.</li>
 * </ul>
 */
@Mixin(value = AbilityFireArc.class, remap = false)
public abstract class FireArcMixin {

    @Unique private static final int DELAY_TICKS = 12;
    @Unique private static final int LEFT_CLICK_DELAY_TICKS = 10;

    /**
     * This holds UUIDs whose next onCall is the scheduled re-invocation. The entry is added by the
     * scheduled task just before it calls onCall and consumed by that call, so the re-invocation
     * runs the original body exactly once.
     */
    @Unique
    private static final Set<UUID> IS_CALL_DELAYED = Collections.newSetFromMap(new ConcurrentHashMap<>());

    /**
     * Entries are keyed per player, so a second left click before launch replaces the stored arc.
     */
    @Unique
    private static final Map<UUID, FireArcEntity> PENDING_ARCS = new ConcurrentHashMap<>();

    @Inject(method = "onCall", at = @At("HEAD"), remap = false, cancellable = true)
    private void onArcCall(Bender bender, long deltaT, CallbackInfo ci) {
        // Only server players are handled, and any other caller runs the original method.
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

        // The original onCall is skipped now and runs only through the scheduled call after
        // DELAY_TICKS.
        ci.cancel();
        AbilityFireArc ability = (AbilityFireArc) (Object) this;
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
    private void onArcLeftClick(Bender bender, boolean started, CallbackInfo ci) {
        if (!(bender.player instanceof class_3222 serverPlayer)) return;
        UUID playerId = serverPlayer.method_5667();

        // Only the press is handled, so a release falls through to the original.
        if (!started) return;

        FireArcEntity arc = (FireArcEntity) bender.abilityData;
        if (arc == null) return;

        // Skip if the arc is at most 2 ticks old.
        if (arc.field_6012 <= 2) return;

        // Store arc reference, clear it from the ability so the arc doesn't
        // track the player's movement while the animation plays.
        PENDING_ARCS.put(playerId, arc);
        bender.abilityData = null;
        bender.setCurrAbility(null);

        // Play shoot animation
        SneakHandler.sendToTrackingAndSelf(
                serverPlayer.field_13995,
                serverPlayer,
                new AnimationPacket(playerId, AnimationKeys.FIRE_SHOOT, AnimationPacket.AnimType.PLAY_ONCE)
        );

        // The original left-click logic never runs, and the scheduled task replaces it.
        ci.cancel();

        // deltaT is passed as 0 because the task ignores dt.
        DelayedAbilityManager.scheduleAbility(
                bender, 0L,
                (b, dt) -> {
                    // remove makes the launch happen once per stored arc. If the arc is missing or
                    // method_31481 returns true, nothing is launched.
                    FireArcEntity storedArc = PENDING_ARCS.remove(playerId);
                    if (storedArc == null || storedArc.method_31481()) return;
                    // The direction comes from b.player when the task runs, so turning during the
                    // delay changes the aim.
                    storedArc.setControlled(false);
                    storedArc.setDeltaMovement(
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
