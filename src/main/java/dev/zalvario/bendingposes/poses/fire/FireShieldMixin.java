/*
 * Plays a fire shield wind-up animation before the shield itself starts. A first onCall from a
 * class_3222 player broadcasts FIRE_SHIELD, cancels the real call and schedules a replay
 * DELAY_TICKS later through DelayedAbilityManager. The replay marks the player in
 * IS_DELAYED_EXECUTION, starts the FIRE_SHIELD2 loop and calls onCall again, which the mark lets
 * through. onRemove clears the mark and the pending replay, stops the loop and plays FIRE_SHIELD3.
 */
package dev.zalvario.bendingposes.poses.fire;

import dev.zalvario.bendingposes.AnimationKeys;
import dev.zalvario.bendingposes.handler.DelayedAbilityManager;
import dev.zalvario.bendingposes.handler.SneakHandler;
import dev.zalvario.bendingposes.network.packets.AnimationPacket;
import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.elements.fire.AbilityFireShield;

import java.util.Collections;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = AbilityFireShield.class, remap = false)
public abstract class FireShieldMixin {

    @Unique
    private static final int DELAY_TICKS = 20;

    @Unique
    private static final Set<UUID> IS_DELAYED_EXECUTION = Collections.newSetFromMap(new ConcurrentHashMap<>());

    @Inject(method = "onCall", at = @At("HEAD"), remap = false, cancellable = true)
    private void onShieldStart(Bender bender, long deltaT, CallbackInfo ci) {
        System.out.println("[FireShieldMixin] onCall fired, player: " + bender.player);
        // Other players return without cancelling, so the original onCall runs at once with no
        // animation.
        if (!(bender.player instanceof class_3222 serverPlayer)) {
            System.out.println("[FireShieldMixin] player is NOT ServerPlayer, skipping");
            return;
        }
        UUID playerId = serverPlayer.method_5667();
        System.out.println("[FireShieldMixin] playerId: " + playerId);

        // remove is true only when the mark existed, so the check and the clearing happen in one
        // step.
        if (IS_DELAYED_EXECUTION.remove(playerId)) {
            System.out.println("[FireShieldMixin] delayed execution gate \u2014 letting real onCall through");
            return;
        }

        System.out.println("[FireShieldMixin] sending FIRE_SHIELD packet");
        SneakHandler.sendToTrackingAndSelf(serverPlayer.field_13995, serverPlayer,
                new AnimationPacket(playerId, AnimationKeys.FIRE_SHIELD, AnimationPacket.AnimType.PLAY_ONCE));

        ci.cancel();
        AbilityFireShield ability = (AbilityFireShield) (Object) this;
        System.out.println("[FireShieldMixin] scheduling delayed ability for " + DELAY_TICKS + " ticks");
        DelayedAbilityManager.scheduleAbility(bender, deltaT, (b, dt) -> {
            System.out.println("[FireShieldMixin] delay complete, sending FIRE_SHIELD2 loop + calling real onCall");
            // The mark must be set before onCall below; otherwise the replay would hit this
            // injector again, cancel itself and schedule yet another delay.
            IS_DELAYED_EXECUTION.add(b.player.method_5667());
            SneakHandler.sendToTrackingAndSelf(serverPlayer.field_13995, serverPlayer,
                    new AnimationPacket(playerId, AnimationKeys.FIRE_SHIELD2, AnimationPacket.AnimType.LOOP));
            ability.onCall(b, dt);
        }, DELAY_TICKS);
    }

    @Inject(method = "onRemove", at = @At("HEAD"), remap = false)
    private void onShieldStop(Bender bender, CallbackInfo ci) {
        System.out.println("[FireShieldMixin] onRemove fired, player: " + bender.player);
        if (!(bender.player instanceof class_3222 serverPlayer)) {
            System.out.println("[FireShieldMixin] onRemove: player is NOT ServerPlayer, skipping");
            return;
        }
        UUID playerId = serverPlayer.method_5667();
        // Clearing the mark and any pending replay keeps a later onCall from skipping the wind-up,
        // and keeps a replay from starting after removal.
        IS_DELAYED_EXECUTION.remove(playerId);
        DelayedAbilityManager.cancelAbility(playerId);
        System.out.println("[FireShieldMixin] sending FIRE_SHIELD2 STOP + FIRE_SHIELD3 PLAY_ONCE");
        // The loop is stopped before FIRE_SHIELD3 plays once.
        SneakHandler.sendToTrackingAndSelf(serverPlayer.field_13995, serverPlayer,
                new AnimationPacket(playerId, AnimationKeys.FIRE_SHIELD2, AnimationPacket.AnimType.STOP));
        SneakHandler.sendToTrackingAndSelf(serverPlayer.field_13995, serverPlayer,
                new AnimationPacket(playerId, AnimationKeys.FIRE_SHIELD3, AnimationPacket.AnimType.PLAY_ONCE));
    }
}
