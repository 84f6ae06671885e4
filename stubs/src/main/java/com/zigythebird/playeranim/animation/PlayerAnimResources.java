package com.zigythebird.playeranim.animation;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zigythebird.playeranimcore.animation.Animation;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.class_2960;

/**
 * Stand-in for the animation library's resources: reads assets/NAMESPACE/player_animations/PATH.json (Bedrock
 * animation format) from the class path; null where there is no such file.
 */
public final class PlayerAnimResources {

    public static Animation getAnimation(class_2960 id) {
        String file = "assets/" + id.namespace() + "/player_animations/" + id.path() + ".json";
        InputStream in = PlayerAnimResources.class.getClassLoader().getResourceAsStream(file);
        if (in == null) return null;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject animation = JsonParser.parseReader(reader).getAsJsonObject()
                    .getAsJsonObject("animations").getAsJsonObject(id.path());
            // Keeps only the id and a whole-tick length (0.96 s gives ceil(19.2) = 20); the
            // library's animation also holds bone keyframes.
            return new Animation(id.toString(), (int) Math.ceil(animation.get("animation_length").getAsDouble() * 20));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
