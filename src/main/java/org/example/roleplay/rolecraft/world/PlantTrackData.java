package org.example.roleplay.rolecraft.world;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Persists the saplings and crops a player planted (owner and kind per position), per level.
 */
public class PlantTrackData extends SavedData {
	private static final String KEY = "rolecraft_plants";

	public enum PlantKind { SAPLING, CROP }

	public static class Entry {
		public final BlockPos pos;
		public final UUID owner;
		public final PlantKind kind;

		public Entry(BlockPos pos, UUID owner, PlantKind kind) {
			this.pos = pos;
			this.owner = owner;
			this.kind = kind;
		}
	}

	private final Map<BlockPos, Entry> entries = new LinkedHashMap<>();

	public static PlantTrackData get(ServerLevel level) {
		return level.m_8895_().m_164861_(PlantTrackData::load, PlantTrackData::new, KEY);
	}

	public Collection<Entry> all() { return new ArrayList<>(entries.values()); }

	public Entry getEntry(BlockPos pos) { return entries.get(pos); }

	public void put(BlockPos pos, UUID owner, PlantKind kind) {
		entries.put(pos, new Entry(pos, owner, kind));
		m_77762_(); // setDirty
	}

	public void remove(BlockPos pos) {
		if (entries.remove(pos) != null) m_77762_();
	}

	public static PlantTrackData load(CompoundTag tag) {
		PlantTrackData data = new PlantTrackData();
		ListTag list = tag.m_128437_("plants", 10); // 10 = CompoundTag
		for (int i = 0; i < list.size(); i++) {
			CompoundTag t = list.m_128728_(i);
			try {
				BlockPos pos = new BlockPos(t.m_128451_("x"), t.m_128451_("y"), t.m_128451_("z"));
				data.entries.put(pos, new Entry(pos, UUID.fromString(t.m_128461_("owner")), PlantKind.valueOf(t.m_128461_("kind"))));
			} catch (Exception ignored) {}
		}
		return data;
	}

	@Override
	public CompoundTag m_7176_(CompoundTag tag) {
		ListTag list = new ListTag();
		for (Entry e : entries.values()) {
			CompoundTag t = new CompoundTag();
			t.m_128405_("x", e.pos.m_123341_());
			t.m_128405_("y", e.pos.m_123342_());
			t.m_128405_("z", e.pos.m_123343_());
			t.m_128359_("owner", e.owner.toString());
			t.m_128359_("kind", e.kind.name());
			list.add(t);
		}
		tag.m_128365_("plants", list);
		return tag;
	}
}
