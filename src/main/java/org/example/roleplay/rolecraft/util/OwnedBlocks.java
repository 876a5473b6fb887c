package org.example.roleplay.rolecraft.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Who placed a block, per level (dimension) and position. OwnershipEvents marks and unmarks.
 */
public final class OwnedBlocks {
    private OwnedBlocks() {}

    public static void markPlaced(ServerPlayer sp, BlockPos pos) {
        Data d = data(sp);
        d.owners.put(pos, sp.m_20148_());
        d.m_77762_(); // setDirty
    }

    public static void unmark(ServerPlayer sp, BlockPos pos) {
        Data d = data(sp);
        if (d.owners.remove(pos) != null) d.m_77762_();
    }

    public static boolean isOwn(ServerPlayer sp, BlockPos pos) {
        return sp.m_20148_().equals(data(sp).owners.get(pos));
    }

    public static boolean isOwnedByOther(ServerPlayer sp, BlockPos pos) {
        UUID owner = data(sp).owners.get(pos);
        return owner != null && !owner.equals(sp.m_20148_());
    }

    public static boolean isPlayerPlaced(ServerPlayer sp, BlockPos pos) {
        return data(sp).owners.containsKey(pos);
    }

    private static Data data(ServerPlayer sp) {
        return sp.m_284548_().m_8895_().m_164861_(Data::load, Data::new, "rolecraft_owned_blocks");
    }

    private static class Data extends SavedData {
        private final Map<BlockPos, UUID> owners = new HashMap<>();

        static Data load(CompoundTag tag) {
            Data data = new Data();
            ListTag list = tag.m_128437_("blocks", 10); // 10 = CompoundTag
            for (int i = 0; i < list.size(); i++) {
                CompoundTag t = list.m_128728_(i);
                try {
                    data.owners.put(new BlockPos(t.m_128451_("x"), t.m_128451_("y"), t.m_128451_("z")), UUID.fromString(t.m_128461_("owner")));
                } catch (Exception ignored) {}
            }
            return data;
        }

        @Override
        public CompoundTag m_7176_(CompoundTag tag) {
            ListTag list = new ListTag();
            for (Map.Entry<BlockPos, UUID> e : owners.entrySet()) {
                CompoundTag t = new CompoundTag();
                t.m_128405_("x", e.getKey().m_123341_());
                t.m_128405_("y", e.getKey().m_123342_());
                t.m_128405_("z", e.getKey().m_123343_());
                t.m_128359_("owner", e.getValue().toString());
                list.add(t);
            }
            tag.m_128365_("blocks", list);
            return tag;
        }
    }
}
