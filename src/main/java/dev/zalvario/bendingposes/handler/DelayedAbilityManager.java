package dev.zalvario.bendingposes.handler;

import dev.saperate.elementals.data.Bender;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Holds ability calls back for a number of server ticks. {@link #tick()} runs at the end of every server tick.
 */
public final class DelayedAbilityManager {

    @FunctionalInterface
    public interface DelayedAbility {
        void run(Bender bender, long deltaT);
    }

    private record Pending(UUID playerId, Bender bender, long deltaT, DelayedAbility ability, long dueTick) {}

    private static final List<Pending> PENDING = new ArrayList<>();
    private static long currentTick;

    private DelayedAbilityManager() {}

    /** Runs the ability once, with this bender and deltaT, after delayTicks server ticks. */
    public static void scheduleAbility(Bender bender, long deltaT, DelayedAbility ability, int delayTicks) {
        PENDING.add(new Pending(bender.player.method_5667(), bender, deltaT, ability, currentTick + delayTicks));
    }

    /** Drops every call still pending for this player. */
    public static void cancelAbility(UUID playerId) {
        PENDING.removeIf(pending -> pending.playerId().equals(playerId));
    }

    public static void tick() {
        currentTick++;
        // A call may schedule or cancel calls while it runs, so the list is searched again after each one.
        for (Pending due; (due = nextDue()) != null; ) {
            due.ability().run(due.bender(), due.deltaT());
        }
    }

    private static Pending nextDue() {
        for (Iterator<Pending> it = PENDING.iterator(); it.hasNext(); ) {
            Pending pending = it.next();
            if (pending.dueTick() <= currentTick) {
                it.remove();
                return pending;
            }
        }
        return null;
    }
}
