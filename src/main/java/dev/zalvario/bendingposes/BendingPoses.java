/*
 * Sets the mod up on the server side: it registers the animation packet, then hooks the
 * delayed-ability countdown to the end of every server tick, so held-back calls advance once per
 * tick.
 */
package dev.zalvario.bendingposes;

import dev.zalvario.bendingposes.handler.DelayedAbilityManager;
import dev.zalvario.bendingposes.network.packets.AnimationPacket;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

public class BendingPoses implements ModInitializer {

    @Override
    public void onInitialize() {
        AnimationPacket.register();
        // Held-back ability calls count down in server ticks.
        ServerTickEvents.END_SERVER_TICK.register(server -> DelayedAbilityManager.tick());

        System.out.println("[BendingPoses] Initialized");
    }
}
