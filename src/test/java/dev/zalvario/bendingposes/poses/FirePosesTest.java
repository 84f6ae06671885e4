/*
 * Sends text commands to a game session and asserts on what it prints: packets per player, client
 * animation lines, ability callbacks, movement speed and launches. Each ability call is held back
 * some ticks after its pose starts. So the tests tick to one short of that delay, check that
 * nothing fired, then tick once more.
 */
package dev.zalvario.bendingposes.poses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.Consumer;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import stubs.host.Launcher;

/** The mixins as the stand-in host loads them: one new game session a test, driven by README's commands. */
class FirePosesTest {

    private final Consumer<String> game;

    FirePosesTest() throws Exception {
        game = Launcher.start();
    }

    /** Leaves no held-back call to run in the next test's session. */
    @AfterEach
    void drain() {
        // Forty ticks outlast the longest delay these tests wait on, which is the shield's twenty.
        run("tick 40");
    }

    private String run(String... commands) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush makes each println reach the buffer at once, and the finally block restores
        // the real stream even if a command throws.
        System.setOut(new PrintStream(printed, true));
        try {
            for (String command : commands) {
                game.accept(command);
            }
        } finally {
            System.setOut(out);
        }
        out.print(printed);
        return printed.toString();
    }

    private static int count(String text, String part) {
        // The -1 limit keeps trailing empty pieces, so a match at the very end still counts:
        // "a;b;" split on ";" gives three pieces, which is two matches. Pattern.quote makes
        // brackets and dots literal.
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    private static String packet(String animation, String mode) {
        // The closing bracket follows the mode in the printed packet, so the mode has to match
        // whole.
        return "animation=bendingposes:" + animation + ", animType=" + mode + "]";
    }

    @Test
    void packetReachesCasterAndEachTrackingPlayerOnce() {
        String out = run("join alice", "join bob", "join carol", "bob wisp call");
        for (String player : new String[] {"alice", "bob", "carol"}) {
            // Each player gets exactly one delivery: the caster gets its own copy and the two
            // watchers get one apiece, with none duplicated.
            assertEquals(1, count(out, "-> " + player + ": "), player);
        }
        assertTrue(out.contains("[anim] bob plays bendingposes:fire_wisp once"), "alice's client plays it on bob");
    }

    @Test
    void shieldPlaysIntroThenRaisesOnceAndCloses() {
        String out = run("join dana", "dana shield call", "tick 19");
        assertTrue(out.contains(packet("fire_shield", "PLAY_ONCE")));
        assertFalse(out.contains("AbilityFireShield.onCall"));
        // The call fires on the 20th tick after the cast, and the extra 40 ticks show that it
        // fires only once.
        out = run("tick 1", "tick 40");
        assertEquals(1, count(out, "AbilityFireShield.onCall"));
        assertTrue(out.contains("[anim] dana plays bendingposes:fire_shield2 looping"));
        out = run("dana shield remove");
        assertTrue(out.contains(packet("fire_shield2", "STOP")));
        assertTrue(out.contains("[anim] dana plays bendingposes:fire_shield3 once"));
    }

    @Test
    void shieldRemovedDuringIntroNeverRaises() {
        // Removing at tick 5 drops the held call, and 30 more ticks run well past its 20-tick due
        // point.
        String out = run("join dana", "dana shield call", "tick 5", "dana shield remove", "tick 30");
        assertFalse(out.contains("AbilityFireShield.onCall"));
    }

    @Test
    void flamethrowerWindsUpOnceLocksMovementThenHoldsUntilRelease() {
        String out = run("join erin", "erin flamethrower right", "erin flamethrower right", "tick 9");
        assertEquals(1, count(out, "[anim] erin plays bendingposes:fire_flamethrower once"), "a second press during the wind-up");
        // The wind-up sets base movement speed to 0.0, and release or removal brings it back to
        // 0.1.
        assertTrue(out.contains("erin movement_speed base = 0.0"));
        assertFalse(out.contains("onRightClick"));
        out = run("tick 1");
        // The call fires on the 10th tick after the first press, and only once, even though there
        // were two presses.
        assertEquals(1, count(out, "AbilityFlameThrower.onRightClick class_3222['erin'] started=true"));
        assertTrue(out.contains(packet("fire_flamethrower2", "LOOP")));
        out = run("erin flamethrower right-release");
        assertTrue(out.contains(packet("fire_flamethrower2", "STOP")));
        assertTrue(out.contains("erin movement_speed base = 0.1"));
        assertTrue(out.contains(packet("fire_flamethrower3", "PLAY_ONCE")));
    }

    @Test
    void flamethrowerReleasedOrRemovedDuringWindUpNeverFires() {
        String out = run("join erin", "erin flamethrower right", "tick 5", "erin flamethrower right-release", "tick 20");
        assertTrue(out.contains(packet("fire_flamethrower", "STOP")));
        assertTrue(out.contains("erin movement_speed base = 0.1"));
        assertTrue(out.contains(packet("fire_flamethrower3", "PLAY_ONCE")));
        out = run("erin flamethrower right", "tick 5", "erin flamethrower remove", "tick 20");
        assertTrue(out.contains(packet("fire_flamethrower", "STOP")));
        assertTrue(out.contains("erin movement_speed base = 0.1"));
        assertFalse(out.contains("started=true"));
    }

    @Test
    void fireballIsCastThenShotAlongTheLookAtLaunch() {
        String out = run("join finn", "finn fireball call", "tick 11");
        assertTrue(out.contains(packet("fire_fireball", "PLAY_ONCE")));
        assertFalse(out.contains("AbilityFireBall.onCall"));
        assertEquals(1, count(run("tick 1"), "AbilityFireBall.onCall"));
        // The look at the click (pitch 0, yaw 90) would give a velocity of about (-1, 0, 0). The
        // launch uses the look ten ticks later instead.
        out = run("finn look 0 90", "finn fireball left", "finn look -30 180", "tick 9");
        assertTrue(out.contains(packet("fire_shoot", "PLAY_ONCE")));
        assertFalse(out.contains("onLeftClick") || out.contains("launched"));
        // With pitch -30 and yaw 180 at speed 1: x = -sin 180° · cos(-30°) ≈ -0.00, y = -sin(-30°)
        // = 0.50, z = cos 180° · cos(-30°) ≈ -0.87.
        assertTrue(run("tick 1").contains("FireBallEntity launched by class_3222['finn'] (controlled=false, age 10): velocity (-0.00, 0.50, -0.87)"));
    }

    @Test
    void leftClickWithNoBallIsLeftToTheAbility() {
        String out = run("join finn", "finn fireball left");
        assertTrue(out.contains("AbilityFireBall.onLeftClick class_3222['finn'] started=true"));
        assertFalse(out.contains("fire_shoot"));
    }

    @Test
    void arcAtMostTwoTicksOldIsLeftToTheAbilityAnOlderOneIsShot() {
        // The arc's call comes 12 ticks after the cast, so the arc is age 0 at this click.
        String out = run("join gus", "gus arc call", "tick 12", "gus arc left");
        assertTrue(out.contains("AbilityFireArc.onLeftClick"));
        assertTrue(out.contains("FireArcEntity launched by class_3222['gus'] (controlled=false, age 0)"));
        assertFalse(out.contains("fire_shoot"));
        // This time the click comes 3 ticks after the arc appears, so it is shot after a 10-tick
        // wind-up, at age 3 + 10 = 13.
        out = run("gus arc call", "tick 15", "gus arc left", "tick 10");
        assertTrue(out.contains(packet("fire_shoot", "PLAY_ONCE")));
        assertFalse(out.contains("AbilityFireArc.onLeftClick"));
        assertTrue(out.contains("FireArcEntity launched by class_3222['gus'] (controlled=false, age 13)"));
        // A second call during the first one's delay waits for its own delay.
        assertFalse(run("gus arc call", "tick 5", "gus arc call").contains("AbilityFireArc.onCall"));
        // The first call is due 12 ticks after it was made and fires here at tick 12. The second,
        // made at tick 5, fires at tick 17.
        assertEquals(1, count(run("tick 7"), "AbilityFireArc.onCall"));
        assertEquals(1, count(run("tick 5"), "AbilityFireArc.onCall"));
    }

    @Test
    void wispPlaysItsPoseThenCallsThreeTicksLater() {
        String out = run("join hana", "hana wisp call", "tick 2");
        assertTrue(out.contains(packet("fire_wisp", "PLAY_ONCE")));
        assertFalse(out.contains("AbilityFireWisp.onCall"));
        assertEquals(1, count(run("tick 1", "tick 10"), "AbilityFireWisp.onCall"));
    }

    @Test
    void sneakOffsetsClearedOnlyWhileAnAnimationPlays() {
        // Pitch 90 degrees shows as 1.5708, which is π/2 radians.
        assertTrue(run("join ida", "ida sneak on", "ida look 90 0", "ida render")
                .contains("body y=3.20 head y=4.20 hat y=4.20 body tilt=0.50 head pitch=1.5708"));
        // While the wisp pose plays, the sneak offsets and the body tilt are zeroed, but the head
        // still follows the look.
        assertTrue(run("ida wisp call", "ida render")
                .contains("body y=0.00 head y=0.00 hat y=0.00 body tilt=0.00 head pitch=1.5708"));
    }
}
