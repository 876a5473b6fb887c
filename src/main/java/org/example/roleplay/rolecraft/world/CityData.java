/*
 * Keeps a per-level list of cities and saves it as NBT under KEY. Each City has a mayor, clerk and
 * resident sets, a name, an optional spawn point and an optional dimension-plus-XZ rectangle that
 * counts only when hasBounds is set. Lookups scan the list in insertion order and return the first
 * match, so when bounds overlap, or a player belongs to several cities, the city added earliest
 * wins. add and remove mark the data dirty, but direct edits to a City or to the list from all()
 * do not.
 */
package org.example.roleplay.rolecraft.world;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Persists cities: bounds (dimension + rectangle), mayor, clerks/residents.
 */
public class CityData extends SavedData {
	private static final String KEY = "rolecraft_cities";

	public static class City {
		public UUID id;
		public UUID mayor;
		public final Set<UUID> clerks = new HashSet<>();
		public final Set<UUID> residents = new HashSet<>();
		public String name;
		public ResourceKey<Level> dimension;
		public int minX, minZ, maxX, maxZ;
		public boolean hasBounds = false; // Indica si tiene bounds definidos
		public BlockPos spawnPos;

		/**
		 * Creates a city with no bounds: dimension stays null and hasBounds false, so contains and
		 * containsRect reject everything. A null name becomes an empty string.
		 */
		public City(UUID mayor, String name) {
			this.id = UUID.randomUUID();
			this.mayor = mayor;
			this.name = name == null ? "" : name;
		}

		/**
		 * Orders the corners so min never exceeds max, e.g. minX 10, maxX -5 becomes minX -5, maxX
		 * 10. The rectangle covers only X and Z, edges included.
		 */
		public City(UUID mayor, String name, ResourceKey<Level> dim, int minX, int minZ, int maxX, int maxZ) {
			this.id = UUID.randomUUID();
			this.mayor = mayor;
			this.name = name == null ? "" : name;
			this.dimension = dim;
			this.minX = Math.min(minX, maxX);
			this.minZ = Math.min(minZ, maxZ);
			this.maxX = Math.max(minX, maxX);
			this.maxZ = Math.max(minZ, maxZ);
			this.hasBounds = true;
		}

		public boolean contains(BlockPos pos, ResourceKey<Level> dim) {
			if (!hasBounds) return false; // Si no tiene bounds, no contiene nada
			if (!Objects.equals(dim, dimension)) return false;
			return pos.m_123341_() >= minX && pos.m_123341_() <= maxX && pos.m_123343_() >= minZ && pos.m_123343_() <= maxZ;
		}

		/**
		 * True only when the whole query rectangle lies inside the city's, edges included; the
		 * query's min and max are not swapped here, so they must already be ordered.
		 */
		public boolean containsRect(ResourceKey<Level> dim, int aMinX, int aMinZ, int aMaxX, int aMaxZ) {
			if (!hasBounds) return false; // Si no tiene bounds, no contiene nada
			if (!Objects.equals(dim, dimension)) return false;
			return aMinX >= minX && aMaxX <= maxX && aMinZ >= minZ && aMaxZ <= maxZ;
		}
	}

	private final List<City> cities = new ArrayList<>();

	public static CityData get(ServerLevel level) {
		return level.m_8895_().m_164861_(CityData::load, CityData::new, KEY);
	}

	/**
	 * Returns the backing list itself, so changes made through it are not marked dirty by this
	 * class.
	 */
	public List<City> all() { return cities; }

	public void add(City c) {
		cities.add(c);
		m_77762_();
	}

	public void remove(City c) {
		cities.remove(c);
		m_77762_();
	}

	public City findAt(ResourceKey<Level> dim, BlockPos pos) {
		for (City c : cities) if (c.contains(pos, dim)) return c;
		return null;
	}

	public City findByMayor(UUID mayor) {
		for (City c : cities) if (Objects.equals(c.mayor, mayor)) return c;
		return null;
	}

	/**
	 * For each city, the mayor, then clerks, then residents are checked before moving on to the
	 * next city.
	 */
	public City findByResident(UUID uuid) {
		for (City c : cities) {
			if (Objects.equals(c.mayor, uuid)) return c;
			if (c.clerks.contains(uuid)) return c;
			if (c.residents.contains(uuid)) return c;
		}
		return null;
	}

	public static CityData load(CompoundTag tag) {
		CityData data = new CityData();
		// 10 is the NBT compound type; the 8 used below is the string type. If any part of a city
		// fails to parse, such as a malformed UUID, that whole city is dropped and loading goes on
		// with the next.
		ListTag list = tag.m_128437_("cities", 10);
		for (int i = 0; i < list.size(); i++) {
			CompoundTag t = list.m_128728_(i);
			try {
				UUID id = UUID.fromString(t.m_128461_("id"));
				UUID mayor = UUID.fromString(t.m_128461_("mayor"));
				ResourceKey<Level> dim = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(t.m_128461_("dim")));
				int minX = t.m_128451_("minX");
				int minZ = t.m_128451_("minZ");
				int maxX = t.m_128451_("maxX");
				int maxZ = t.m_128451_("maxZ");
				String name = t.m_128461_("name");
				City c = new City(mayor, name, dim, minX, minZ, maxX, maxZ);
				// Replaces the constructor's random id with the stored one, so the city keeps its
				// identity across loads.
				c.id = id;
				// The constructor always sets hasBounds to true, so the stored flag is read
				// afterward to restore cities that were saved without bounds.
				c.hasBounds = t.m_128471_("hasBounds");
				// cargar spawn si existe
				if (t.m_128441_("spawnX") && t.m_128441_("spawnY") && t.m_128441_("spawnZ")) {
					c.spawnPos = new BlockPos(t.m_128451_("spawnX"), t.m_128451_("spawnY"), t.m_128451_("spawnZ"));
				}
				// clerks
				ListTag clerks = t.m_128437_("clerks", 8);
				for (int j = 0; j < clerks.size(); j++) {
					c.clerks.add(UUID.fromString(clerks.m_128778_(j)));
				}
				// residents
				ListTag res = t.m_128437_("residents", 8);
				for (int j = 0; j < res.size(); j++) {
					c.residents.add(UUID.fromString(res.m_128778_(j)));
				}
				data.cities.add(c);
			} catch (Exception ignored) {}
		}
		return data;
	}

	@Override
	public CompoundTag m_7176_(CompoundTag tag) {
		ListTag list = new ListTag();
		for (City c : cities) {
			CompoundTag t = new CompoundTag();
			t.m_128359_("id", c.id.toString());
			// A null mayor is written as a UUID built from two zero longs, so UUID.fromString in
			// load still succeeds.
			t.m_128359_("mayor", c.mayor == null ? new UUID(0,0).toString() : c.mayor.toString());
			t.m_128359_("name", c.name == null ? "" : c.name);
			t.m_128359_("dim", c.dimension == null ? "" : c.dimension.m_135782_().toString());
			t.m_128405_("minX", c.minX);
			t.m_128405_("minZ", c.minZ);
			t.m_128405_("maxX", c.maxX);
			t.m_128405_("maxZ", c.maxZ);
			t.m_128379_("hasBounds", c.hasBounds);
			// guardar spawn (opcional)
			if (c.spawnPos != null) {
				t.m_128405_("spawnX", c.spawnPos.m_123341_());
				t.m_128405_("spawnY", c.spawnPos.m_123342_());
				t.m_128405_("spawnZ", c.spawnPos.m_123343_());
			}
			// clerks
			ListTag clerks = new ListTag();
			for (UUID u : c.clerks) clerks.add(StringTag.m_129297_(u.toString()));
			t.m_128365_("clerks", clerks);
			// residents
			ListTag res = new ListTag();
			for (UUID u : c.residents) res.add(StringTag.m_129297_(u.toString()));
			t.m_128365_("residents", res);
			list.add(t);
		}
		tag.m_128365_("cities", list);
		return tag;
	}

	/**
	 * Unlike findByResident, plain residents are not matched; only the mayor or a clerk counts.
	 */
	public City findByMember(UUID uuid) {
		for (City c : cities) {
			if (Objects.equals(c.mayor, uuid)) return c;
			if (c.clerks.contains(uuid)) return c;
		}
		return null;
	}
}
