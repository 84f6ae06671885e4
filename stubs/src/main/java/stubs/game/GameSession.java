package stubs.game;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.elements.fire.AbilityFireArc;
import dev.saperate.elementals.elements.fire.AbilityFireBall;
import dev.saperate.elementals.elements.fire.AbilityFireShield;
import dev.saperate.elementals.elements.fire.AbilityFireWisp;
import dev.saperate.elementals.elements.fire.AbilityFlameThrower;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for a singleplayer game: an integrated server, the local client, the abilities mod's five fire
 * abilities and the player model, driven by one typed command a line (see README). The first player to join is
 * the local client's player; the client sees every player.
 */
public final class GameSession implements Consumer<String> {

    private final MinecraftServer server = new MinecraftServer();
    private final class_310 client = new class_310();
    private final class_591<class_742> model = new class_591<>(new class_630());
    private final Map<String, Bender> benders = new HashMap<>();
    private final Map<String, class_742> clientPlayers = new HashMap<>();
    private final AbilityFireShield shield = new AbilityFireShield();
    private final AbilityFlameThrower flameThrower = new AbilityFlameThrower();
    private final AbilityFireWisp wisp = new AbilityFireWisp();
    private final AbilityFireBall fireBall = new AbilityFireBall();
    private final AbilityFireArc arc = new AbilityFireArc();
    private long ticks;

    @Override
    public void accept(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            if (words[0].equals("join")) {
                join(words[1]);
            } else if (words[0].equals("tick")) {
                tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
            } else if (!words[0].isEmpty()) {
                command(words);
            }
        } catch (RuntimeException e) {
            System.out.println("error: " + e);
        }
    }

    private void join(String name) {
        if (benders.containsKey(name)) {
            throw new IllegalArgumentException(name + " has already joined");
        }
        UUID uuid = UUID.randomUUID();
        class_3222 player = new class_3222(server, uuid, name);
        boolean local = client.field_1687 == null;
        if (local) {
            client.field_1687 = new class_638();
            player.connection = ClientPlayNetworking::receive;
        }
        server.players.add(player);
        benders.put(name, new Bender(player));
        class_742 seen = new class_742(uuid, name);
        client.field_1687.method_18456().add(seen);
        clientPlayers.put(name, seen);
        System.out.println("[game] " + name + " joined" + (local ? " as the local client's player" : ""));
    }

    private void tick(int count) {
        for (int i = 0; i < count; i++) {
            server.tick();
            client.field_1687.method_18456().forEach(player -> player.playerAnimLib$getAnimManager().tick());
        }
        ticks += count;
        System.out.println("[game] tick " + ticks);
    }

    private void command(String[] words) {
        Bender bender = benders.get(words[0]);
        class_742 seen = clientPlayers.get(words[0]);
        if (bender == null) {
            throw new IllegalArgumentException("no player " + words[0]);
        }
        switch (String.join(" ", Arrays.copyOfRange(words, 1, Math.min(words.length, 3)))) {
            case "shield call" -> shield.onCall(bender, ticks);
            case "shield remove" -> shield.onRemove(bender);
            case "wisp call" -> wisp.onCall(bender, ticks);
            case "fireball call" -> fireBall.onCall(bender, ticks);
            case "fireball left" -> fireBall.onLeftClick(bender, true);
            case "fireball left-release" -> fireBall.onLeftClick(bender, false);
            case "arc call" -> arc.onCall(bender, ticks);
            case "arc left" -> arc.onLeftClick(bender, true);
            case "arc left-release" -> arc.onLeftClick(bender, false);
            case "flamethrower right" -> flameThrower.onRightClick(bender, true);
            case "flamethrower right-release" -> flameThrower.onRightClick(bender, false);
            case "flamethrower remove" -> flameThrower.onRemove(bender);
            case "sneak on", "sneak off" -> bender.player.sneaking = seen.sneaking = words[2].equals("on");
            case "render" -> render(seen);
            default -> {
                if (!words[1].equals("look")) {
                    throw new IllegalArgumentException("unknown command: " + String.join(" ", words));
                }
                bender.player.pitch = seen.pitch = Float.parseFloat(words[2]);
                bender.player.yaw = seen.yaw = Float.parseFloat(words[3]);
            }
        }
    }

    /** setupAnim on the player model for this player as the client sees them, then its parts. */
    private void render(class_742 player) {
        model.method_17087(player, 0.0F, 0.0F, player.field_6012, 0.0F, player.method_36455());
        System.out.printf("[render] %s body y=%.2f head y=%.2f hat y=%.2f body tilt=%.2f head pitch=%.4f%n", player.name,
                model.field_3391.field_3656, model.field_3398.field_3656, model.field_3394.field_3656,
                model.field_3391.field_3654, model.field_3398.field_3654);
    }
}
