package org.example.roleplay.rolecraft.client;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/** Client-side cache of players currently vanished. */
public class VanishClientCache {
    /**
     * UUIDs of vanished players; a player is held at most once.
     */
    public static final Set<UUID> VANISHED = new HashSet<>();

    /** True if the local player is vanished. */
    public static boolean SELF_VANISHED = false;
}
