// Stand-in of Minecraft 1.20.1's net.minecraft.server.players.GameProfileCache: the profiles of players the server has seen, by name.
package net.minecraft.server.players;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import com.mojang.authlib.GameProfile;

public class GameProfileCache {
    private final Map<String, GameProfile> f_10966_ = new LinkedHashMap<>(); // profilesByName

    public void m_10991_(GameProfile profile) { // add
        f_10966_.put(profile.getName().toLowerCase(Locale.ROOT), profile);
    }

    public Optional<GameProfile> m_10996_(String name) { // get
        return Optional.ofNullable(f_10966_.get(name.toLowerCase(Locale.ROOT)));
    }
}
