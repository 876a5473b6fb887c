/*
 * Keeps a per-level list of plots, saved as NBT under KEY. Each plot is a dimension plus an
 * inclusive XZ rectangle, with an owner, a member set and a free flag. get loads or creates the
 * store, add and remove mark it dirty, and findAt and countOwned scan the list in insertion order.
 * load builds each plot through the constructor, which always draws a random id, and then writes
 * the stored id back into the final id field.
 */
package org.example.roleplay.rolecraft.world;

import java.lang.reflect.Field;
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
 * Persists plots: owner, members and rectangle bounds (dimension + XZ footprint).
 */
public class PlotData extends SavedData {
	private static final String KEY = "rolecraft_plots";

	public static class Plot {
		public final UUID id;
		public UUID owner;
		public boolean free;
		public final ResourceKey<Level> dimension;
		/**
		 * Dimension and bounds are final, so a plot's area can't change in place; owner, free and
		 * members can.
		 */
		public final int minX, minZ, maxX, maxZ;
		public final Set<UUID> members = new HashSet<>();

		public Plot(UUID owner, ResourceKey<Level> dim, int minX, int minZ, int maxX, int maxZ) {
			this(owner, dim, minX, minZ, maxX, maxZ, false);
		}

		/**
		 * Swaps corners as needed, e.g. corners (5, 0) and (-3, 8) give minX -3, maxX 5, minZ 0,
		 * maxZ 8.
		 */
		public Plot(UUID owner, ResourceKey<Level> dim, int minX, int minZ, int maxX, int maxZ, boolean free) {
			this.id = UUID.randomUUID();
			this.owner = owner;
			this.free = free;
			this.dimension = dim;
			this.minX = Math.min(minX, maxX);
			this.minZ = Math.min(minZ, maxZ);
			this.maxX = Math.max(minX, maxX);
			this.maxZ = Math.max(minZ, maxZ);
		}

		/**
		 * Edges are inclusive: a plot from X 0 to 15 holds 16 columns, so 15 is inside and 16
		 * outside. Height is never checked.
		 */
		public boolean contains(BlockPos pos, ResourceKey<Level> dim) {
			if (!Objects.equals(dim, this.dimension)) return false;
			return pos.m_123341_() >= minX && pos.m_123341_() <= maxX && pos.m_123343_() >= minZ && pos.m_123343_() <= maxZ;
		}
	}

	private final List<Plot> plots = new ArrayList<>();

	public static PlotData get(ServerLevel level) {
		// factory: Function<CompoundTag, T> load, Supplier<T> create, String name
		return level.m_8895_().m_164861_(PlotData::load, PlotData::new, KEY);
	}

	/**
	 * Returns the live list; changes made through it are not marked dirty here.
	 */
	public List<Plot> all() { return plots; }

	public void add(Plot p) {
		plots.add(p);
		m_77762_(); // setDirty
	}

	public void remove(Plot p) {
		plots.remove(p);
		m_77762_();
	}

	public int countOwned(UUID owner) {
		int n = 0;
		// Free plots are skipped. Every non-free plot needs a non-null owner here, because equals
		// is called on it.
		for (Plot p : plots) if (!p.free && p.owner.equals(owner)) n++;
		return n;
	}

	public Plot findAt(ResourceKey<Level> dim, BlockPos pos) {
		// When plots overlap, the first one in list order wins.
		for (Plot p : plots) if (p.contains(pos, dim)) return p;
		return null;
	}

	public static PlotData load(CompoundTag tag) {
		PlotData data = new PlotData();
		ListTag list = tag.m_128437_("plots", 10); // 10 = CompoundTag
		for (int i = 0; i < list.size(); i++) {
			CompoundTag t = list.m_128728_(i);
			try {
				// A plot saved without an id gets a new random one.
				UUID id = t.m_128441_("id") ? UUID.fromString(t.m_128461_("id")) : UUID.randomUUID();
				UUID owner = UUID.fromString(t.m_128461_("owner"));
				ResourceKey<Level> dim = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(t.m_128461_("dim")));
				int minX = t.m_128451_("minX");
				int minZ = t.m_128451_("minZ");
				int maxX = t.m_128451_("maxX");
				int maxZ = t.m_128451_("maxZ");
				// A missing free flag reads as false, so the plot loads as owned.
				boolean free = t.m_128441_("free") && t.m_128471_("free");
				Plot p = new Plot(owner, dim, minX, minZ, maxX, maxZ, free);
				// restore the stored id into the final field
				try {
					// If the reflective write fails, the error is ignored and the plot keeps the
					// constructor's random id.
					Field f = Plot.class.getDeclaredField("id"); f.setAccessible(true); f.set(p, id);
				} catch (Throwable ignored) {}
				// members
				ListTag mem = t.m_128437_("members", 8); // 8 = String
				for (int j = 0; j < mem.size(); j++) {
					String u = mem.m_128778_(j); // ListTag.getString
					// A malformed owner, dimension or member string throws and makes the outer
					// catch skip the whole plot.
					p.members.add(UUID.fromString(u));
				}
				data.plots.add(p);
			} catch (Exception ignored) {}
		}
		return data;
	}

	@Override
	public CompoundTag m_7176_(CompoundTag tag) {
		ListTag list = new ListTag();
		for (Plot p : plots) {
			CompoundTag t = new CompoundTag();
			t.m_128359_("id", p.id.toString());
			t.m_128359_("owner", p.owner.toString());
			t.m_128379_("free", p.free);
			t.m_128359_("dim", p.dimension.m_135782_().toString());
			t.m_128405_("minX", p.minX);
			t.m_128405_("minZ", p.minZ);
			t.m_128405_("maxX", p.maxX);
			t.m_128405_("maxZ", p.maxZ);
			ListTag mem = new ListTag();
			for (UUID u : p.members) mem.add(StringTag.m_129297_(u.toString()));
			t.m_128365_("members", mem);
			list.add(t);
		}
		tag.m_128365_("plots", list);
		return tag;
	}
}
