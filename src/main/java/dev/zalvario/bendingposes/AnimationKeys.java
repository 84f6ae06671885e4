/*
 * Holds the identifiers, all in the "bendingposes" namespace, that name each pose animation. They
 * are built once when the class loads, through the rl helper. The ability mixins put one of them
 * into an AnimationPacket. The client then resolves it with PlayerAnimResources.getAnimation, so
 * the path here must match the path of a loaded animation resource.
 */
package dev.zalvario.bendingposes;

import net.minecraft.class_2960;

public final class AnimationKeys {

    /**
     * The class only carries static constants, so it is never instantiated.
     */
    private AnimationKeys() {}

    /**
     * Builds an identifier from the fixed namespace and the given path, so rl("fire_shoot") names
     * bendingposes:fire_shoot.
     */
    private static class_2960 rl(String path) {
        // If no animation is loaded under the resulting identifier, the client trigger methods
        // find null and play nothing, without an error.
        return class_2960.method_60655("bendingposes", path);
    }

    // ── Fire Element ──────────────────────────────────────────────────────────

    public static final class_2960 FIRE_SHOOT             = rl("fire_shoot");
    public static final class_2960 FIRE_IGNITION          = rl("fire_ignition");
    public static final class_2960 FIRE_IGNITION2         = rl("fire_ignition2");
    /**
     * A path may hold a slash, as here. The whole of "fire_wall/spikes" stays one path of the
     * identifier, and it is sent over the network as a string.
     */
    public static final class_2960 FIRE_WALL_SPIKES       = rl("fire_wall/spikes");
    public static final class_2960 FIRE_SHIELD             = rl("fire_shield");
    public static final class_2960 FIRE_SHIELD2           = rl("fire_shield2");
    public static final class_2960 FIRE_SHIELD3           = rl("fire_shield3");
    /**
     * Numbered variants are separate animations used in sequence. The flamethrower mixin plays
     * FIRE_FLAMETHROWER once on wind-up, loops FIRE_FLAMETHROWER2 while holding, and plays
     * FIRE_FLAMETHROWER3 on release.
     */
    public static final class_2960 FIRE_FLAMETHROWER      = rl("fire_flamethrower");
    public static final class_2960 FIRE_FLAMETHROWER2     = rl("fire_flamethrower2");
    public static final class_2960 FIRE_FLAMETHROWER3     = rl("fire_flamethrower3");
    public static final class_2960 FIRE_FIREBALL           = rl("fire_fireball");
    public static final class_2960 FIRE_WISP              = rl("fire_wisp");

    // ── Air Element ───────────────────────────────────────────────────────────

    public static final class_2960 AIR_GUST               = rl("air_gust");
    public static final class_2960 AIR_GUST2              = rl("air_gust2");
    public static final class_2960 AIR_GUST3              = rl("air_gust3");
    public static final class_2960 AIR_GUST_AG            = rl("air_gust_ag");
    public static final class_2960 AIR_GUST_AG2           = rl("air_gust_ag2");
    public static final class_2960 AIR_GUST_AG3           = rl("air_gust_ag3");
    public static final class_2960 AIR_GUST_AG4           = rl("air_gust_ag4");
    public static final class_2960 AIR_SHIELD              = rl("air_shield");
    public static final class_2960 AIR_SHIELD2            = rl("air_shield2");
    public static final class_2960 AIR_SHIELD3            = rl("air_shield3");
    public static final class_2960 AIR_TORNADO            = rl("air_tornado");
    public static final class_2960 AIR_SCOOTER            = rl("air_scooter");
    public static final class_2960 AIR_SCOOTER2           = rl("air_scooter2");
    public static final class_2960 AIR_SCOOTER3           = rl("air_scooter3");
    public static final class_2960 AIR_BALL               = rl("air_ball");
    public static final class_2960 AIR_PUNCH              = rl("air_punch");
    public static final class_2960 AIR_BULLETS            = rl("air_bullets");
    public static final class_2960 AIR_SWIPE_R            = rl("air_swipe_r");
    public static final class_2960 AIR_SWIPE_L            = rl("air_swipe_l");
    /**
     * Because the namespace and path equal those of AIR_BALL, the two constants are equal
     * identifiers, and a client receiving either cannot tell them apart.
     */
    public static final class_2960 AIR_STREAM             = rl("air_ball");   // shares the air_ball animation
    public static final class_2960 AIR_AP                 = rl("air_ap");
    public static final class_2960 AIR_AP2                = rl("air_ap2");
    public static final class_2960 AIR_AP3                = rl("air_ap3");

    // ── Earth Element ─────────────────────────────────────────────────────────

    public static final class_2960 EARTH_PICKUP           = rl("earth_pickup");
    public static final class_2960 EARTH_SHOOT            = rl("earth_shoot");
    public static final class_2960 EARTH_DISMISS          = rl("earth_dismiss");
    public static final class_2960 EARTH_PILLAR            = rl("earth_pillar");
    public static final class_2960 EARTH_PILLAR2          = rl("earth_pillar2");
    public static final class_2960 EARTH_PILLAR3          = rl("earth_pillar3");
    public static final class_2960 EARTH_JUMP             = rl("earth_jump");
    public static final class_2960 EARTH_JUMP2            = rl("earth_jump2");
    /**
     * Like the fire wall key, this path holds a slash and stays one path of the identifier.
     */
    public static final class_2960 EARTH_RAVINE_SPIKES    = rl("earth_ravine/spikes");
    public static final class_2960 EARTH_WALL             = rl("earth_wall");
    public static final class_2960 EARTH_STAY             = rl("earth_stay");
    public static final class_2960 EARTH_SENSE            = rl("earth_sense");
}
