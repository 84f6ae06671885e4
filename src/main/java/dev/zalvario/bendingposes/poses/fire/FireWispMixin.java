/*
 * Holds back the fire wisp ability for DELAY_TICKS after broadcasting a one-shot FIRE_WISP
 * animation for class_3222 players. The first onCall cancels itself and schedules a replay through
 * DelayedAbilityManager. The replay marks the player in IS_DELAYED_EXECUTION and calls onCall
 * again, which consumes the mark and runs the real ability.
 */
package dev.zalvario.bendingposes.poses.fire;

import dev.zalvario.bendingposes.AnimationKeys;
import dev.zalvario.bendingposes.handler.DelayedAbilityManager;
import dev.zalvario.bendingposes.handler.SneakHandler;
import dev.zalvario.bendingposes.network.packets.AnimationPacket;
import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.elements.fire.AbilityFireWisp;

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

@Mixin(value = AbilityFireWisp.class, remap = false)
public abstract class FireWispMixin {

    @Unique
    private static final int DELAY_TICKS = 3;

    @Unique
    private static final Set<UUID> IS_DELAYED_EXECUTION = Collections.newSetFromMap(new ConcurrentHashMap<>());

    @Inject(method = "onCall", at = @At("HEAD"), remap = false, cancellable = true)
    private void onWispCall(Bender bender, long deltaT, CallbackInfo ci) {
        if (!(bender.player instanceof class_3222 serverPlayer)) return;
        UUID playerId = serverPlayer.method_5667();

        // A present mark is removed and the call passes to the original code, so each replay gets
        // through exactly once.
        if (IS_DELAYED_EXECUTION.remove(playerId)) {
            return;
        }

        SneakHandler.sendToTrackingAndSelf(serverPlayer.field_13995, serverPlayer,
                new AnimationPacket(playerId, AnimationKeys.FIRE_WISP, AnimationPacket.AnimType.PLAY_ONCE));

        ci.cancel();
        AbilityFireWisp ability = (AbilityFireWisp) (Object) this;
        DelayedAbilityManager.scheduleAbility(bender, deltaT, (b, dt) -> {
            // Marking before onCall keeps this injector from cancelling the replay and
            // rescheduling it again.
            IS_DELAYED_EXECUTION.add(b.player.method_5667());
            ability.onCall(b, dt);
        }, DELAY_TICKS);
    }
}
