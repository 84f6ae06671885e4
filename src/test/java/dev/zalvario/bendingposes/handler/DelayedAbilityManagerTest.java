/*
 * Drives the delay manager's static methods tick by tick and records each ability run in a list,
 * to check when and how often it runs.
 */
package dev.zalvario.bendingposes.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.saperate.elementals.data.Bender;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1657;

import org.junit.jupiter.api.Test;

class DelayedAbilityManagerTest {

    private final List<String> ran = new ArrayList<>();

    private static Bender bender(String name) {
        return new Bender(new class_1657(UUID.randomUUID(), name));
    }

    private static void tick(int count) {
        for (int i = 0; i < count; i++) {
            DelayedAbilityManager.tick();
        }
    }

    @Test
    void runsOnceOnItsTickAndNeverOnceCancelled() {
        Bender bob = bender("bob");
        // The record is the name plus deltaT, so a run with deltaT 7 records alice7 and shows that
        // both arguments were passed through.
        DelayedAbilityManager.scheduleAbility(bender("alice"), 7L, (b, dt) -> ran.add(b.player.name + dt), 3);
        DelayedAbilityManager.scheduleAbility(bob, 0L, (b, dt) -> ran.add(b.player.name), 3);
        DelayedAbilityManager.cancelAbility(bob.player.method_5667());
        tick(2);
        assertEquals(List.of(), ran);
        // The call is due at the scheduling tick plus 3, so it has not run after two ticks and
        // runs on the third.
        tick(1);
        assertEquals(List.of("alice7"), ran);
        tick(5);
        assertEquals(List.of("alice7"), ran);
    }

    @Test
    void aCallScheduledWhileRunningWaitsForItsOwnDelay() {
        DelayedAbilityManager.scheduleAbility(bender("alice"), 0L, (b, dt) -> {
            ran.add("first");
            // Made during a tick, this call is due one tick later, so the manager's repeated
            // search in that same tick skips it because its due tick is still ahead.
            DelayedAbilityManager.scheduleAbility(b, dt, (again, t) -> ran.add("second"), 1);
        }, 1);
        tick(1);
        assertEquals(List.of("first"), ran);
        tick(1);
        assertEquals(List.of("first", "second"), ran);
    }
}
