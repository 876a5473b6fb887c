/*
 * Keeps a server-wide moderation log of timestamped action, actor, target, reason and duration
 * strings, saved as NBT under KEY. Entries older than RETENTION_MS are pruned on each add, read,
 * load and save, so expired records are never returned or written. recent returns a filtered view,
 * newest first, capped at a limit.
 */
package org.example.roleplay.rolecraft.world;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public class ModerationLogData extends SavedData {
	private static final String KEY = "rolecraft_moderation_logs";
	/**
	 * 14 days in milliseconds: 14 × 24 × 60 × 60 × 1000 = 1,209,600,000.
	 */
	private static final long RETENTION_MS = 14L * 24L * 60L * 60L * 1000L;

	public static class Entry {
		public long timestamp;
		public String action;
		public String actor;
		public String target;
		public String reason;
		public String duration;

		/**
		 * Null strings become empty strings, so filtering and saving never meet a null field.
		 */
		public Entry(long timestamp, String action, String actor, String target, String reason, String duration) {
			this.timestamp = timestamp;
			this.action = action == null ? "" : action;
			this.actor = actor == null ? "" : actor;
			this.target = target == null ? "" : target;
			this.reason = reason == null ? "" : reason;
			this.duration = duration == null ? "" : duration;
		}
	}

	private final List<Entry> entries = new ArrayList<>();

	public static ModerationLogData get(MinecraftServer server) {
		return server.m_129783_().m_8895_().m_164861_(ModerationLogData::load, ModerationLogData::new, KEY);
	}

	public void add(String action, String actor, String target, String reason, String duration) {
		entries.add(new Entry(System.currentTimeMillis(), action, actor, target, reason, duration));
		prune();
		m_77762_();
	}

	public List<Entry> recent(String filter, int limit) {
		prune();
		// The filter and each entry's actor and target are lowercased with Locale.ROOT, which
		// makes matching a case-insensitive substring test; a null or blank filter keeps every
		// entry. For example, the filter " Admin " matches the actor "serveradmin".
		final String normalized = filter == null ? "" : filter.trim().toLowerCase(Locale.ROOT);
		List<Entry> out = new ArrayList<>();
		for (Entry e : entries) {
			if (!normalized.isEmpty()) {
				boolean matchActor = e.actor != null && e.actor.toLowerCase(Locale.ROOT).contains(normalized);
				boolean matchTarget = e.target != null && e.target.toLowerCase(Locale.ROOT).contains(normalized);
				if (!matchActor && !matchTarget) continue;
			}
			out.add(e);
		}
		// Sorting by descending timestamp puts the newest first whatever the stored order is. The
		// sublist is copied so the caller gets its own list of at most limit entries.
		out.sort(Comparator.comparingLong((Entry e) -> e.timestamp).reversed());
		if (out.size() > limit) return new ArrayList<>(out.subList(0, limit));
		return out;
	}

	public static ModerationLogData load(CompoundTag tag) {
		ModerationLogData data = new ModerationLogData();
		ListTag list = tag.m_128437_("entries", 10);
		for (int i = 0; i < list.size(); i++) {
			CompoundTag t = list.m_128728_(i);
			data.entries.add(new Entry(
					t.m_128454_("timestamp"),
					t.m_128461_("action"),
					t.m_128461_("actor"),
					t.m_128461_("target"),
					t.m_128461_("reason"),
					t.m_128461_("duration")
			));
		}
		data.prune();
		return data;
	}

	@Override
	public CompoundTag m_7176_(CompoundTag tag) {
		prune();
		ListTag list = new ListTag();
		for (Entry e : entries) {
			CompoundTag t = new CompoundTag();
			t.m_128356_("timestamp", e.timestamp);
			t.m_128359_("action", e.action);
			t.m_128359_("actor", e.actor);
			t.m_128359_("target", e.target);
			t.m_128359_("reason", e.reason);
			t.m_128359_("duration", e.duration);
			list.add(t);
		}
		tag.m_128365_("entries", list);
		return tag;
	}

	private void prune() {
		long cutoff = System.currentTimeMillis() - RETENTION_MS;
		// Only entries strictly older than the cutoff are removed; one exactly at the cutoff stays
		// until a later prune.
		entries.removeIf(e -> e.timestamp < cutoff);
	}
}
