package net.fabricmc.fabric.api.networking.v1;

import java.util.Collection;

import net.minecraft.class_3222;

/** Stand-in for Fabric API's player lookup: on the one small stand-in map every other player tracks a player. */
public final class PlayerLookup {

    public static Collection<class_3222> tracking(class_3222 player) {
        return player.field_13995.players.stream().filter(other -> other != player).toList();
    }
}
