// Stand-in of Minecraft 1.20.1's net.minecraft.server.players.GameProfileCache: the profiles (name <-> uuid) of players the server has seen.
package net.minecraft.server.players;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

public class GameProfileCache {
    private final Map<String, GameProfile> f_10966_ = new LinkedHashMap<>(); // profilesByName
    private final Map<UUID, GameProfile> f_10967_ = new LinkedHashMap<>(); // profilesByUUID

    public void m_10991_(GameProfile profile) { // add
        f_10966_.put(profile.getName().toLowerCase(Locale.ROOT), profile);
        f_10967_.put(profile.getId(), profile);
    }

    public Optional<GameProfile> m_10996_(String name) { // get
        return Optional.ofNullable(f_10966_.get(name.toLowerCase(Locale.ROOT)));
    }

    public Optional<GameProfile> m_11002_(UUID id) { // get
        return Optional.ofNullable(f_10967_.get(id));
    }
}
