/*
 * Client-side morph state per player UUID: TYPES holds an entity type id string, and ENTITIES
 * holds a lazily built entity of that type used for rendering. Both set and clear drop the cached
 * entity, so the next getOrCreateEntity builds a fresh one.
 */
package org.example.roleplay.rolecraft.client;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/** Client-Cache für Morph-Zustände: UUID -> String ID des EntityType. */
public class ClientMorphCache {
    private static final Map<UUID, String> TYPES = new HashMap<>();
    private static final Map<UUID, Entity> ENTITIES = new HashMap<>();

    public static void set(UUID id, String typeId) {
        TYPES.put(id, typeId);
        ENTITIES.remove(id);
    }

    public static void clear(UUID id) {
        TYPES.remove(id);
        ENTITIES.remove(id);
    }

    public static String getType(UUID id) {
        return TYPES.get(id);
    }

    public static Entity getOrCreateEntity(UUID id, Level world) {
        String typeId = TYPES.get(id);
        // A null or empty type means no morph, and null is returned.
        if (typeId == null || typeId.isEmpty()) return null;
        Entity cached = ENTITIES.get(id);
        // The entity is rebuilt when none is cached, when either of the two checks on it applies,
        // or when it belongs to a different level than world.
        if (cached == null || cached.m_213877_() || cached.m_6095_() == null || cached.m_9236_() != world) {
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(typeId));
            // An unknown type returns null without caching anything, so the lookup repeats on
            // every call.
            if (type == null) return null;
            cached = type.m_20615_(world);
            if (cached == null) return null;
            ENTITIES.put(id, cached);
        }
        return cached;
    }
}
