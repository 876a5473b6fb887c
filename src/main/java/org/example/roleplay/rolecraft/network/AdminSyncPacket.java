package org.example.roleplay.rolecraft.network;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import org.example.roleplay.rolecraft.client.ClientPacketHandlers;
import org.example.roleplay.rolecraft.config.PermissionConfig;

/**
 * Server -> Client: the item permissions of one context (GLOBAL, ROLES, JOBS or PLAYERS and its id)
 * for the open ItemSearchScreen.
 */
public class AdminSyncPacket {
    public final String type;
    public final String id;
    public final List<String> useAllows;
    public final List<String> useDenies;
    public final List<String> craftAllows;
    public final List<String> craftDenies;

    public AdminSyncPacket(String type, String id, List<String> useAllows, List<String> useDenies,
                           List<String> craftAllows, List<String> craftDenies) {
        this.type = type == null ? "" : type;
        this.id = id == null ? "" : id;
        this.useAllows = useAllows;
        this.useDenies = useDenies;
        this.craftAllows = craftAllows;
        this.craftDenies = craftDenies;
    }

    /** The server's current lists for this context, as PermissionConfig.setPermission files them. */
    public static AdminSyncPacket of(String type, String id) {
        PermissionConfig cfg = PermissionConfig.get();
        if ("GLOBAL".equalsIgnoreCase(type)) {
            return new AdminSyncPacket(type, id,
                    copy(cfg.globalUseAllows), copy(cfg.globalUseDenies),
                    copy(cfg.globalCraftAllows), copy(cfg.globalCraftDenies));
        }
        return switch (type.toUpperCase(Locale.ROOT)) {
            case "ROLES" -> new AdminSyncPacket(type, id,
                    copy(cfg.roleUseAllows, id), copy(cfg.roleUseDenies, id),
                    copy(cfg.roleCraftAllows, id), copy(cfg.roleCraftDenies, id));
            case "JOBS" -> new AdminSyncPacket(type, id,
                    copy(cfg.jobUseAllows, id), copy(cfg.jobUseDenies, id),
                    copy(cfg.jobCraftAllows, id), copy(cfg.jobCraftDenies, id));
            default -> new AdminSyncPacket(type, id,
                    copy(cfg.playerUseAllows, id), copy(cfg.playerUseDenies, id),
                    copy(cfg.playerCraftAllows, id), copy(cfg.playerCraftDenies, id));
        };
    }

    private static List<String> copy(Map<String, Set<String>> map, String id) {
        return copy(map.getOrDefault(id, Collections.emptySet()));
    }

    private static List<String> copy(Collection<String> values) {
        return values == null ? new ArrayList<>() : new ArrayList<>(values);
    }

    public static void encode(AdminSyncPacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.type);
        buf.m_130070_(msg.id);
        writeList(buf, msg.useAllows);
        writeList(buf, msg.useDenies);
        writeList(buf, msg.craftAllows);
        writeList(buf, msg.craftDenies);
    }

    public static AdminSyncPacket decode(FriendlyByteBuf buf) {
        return new AdminSyncPacket(buf.m_130277_(), buf.m_130277_(),
                readList(buf), readList(buf), readList(buf), readList(buf));
    }

    private static void writeList(FriendlyByteBuf buf, List<String> list) {
        buf.m_130130_(list.size());
        for (String s : list) buf.m_130070_(s);
    }

    private static List<String> readList(FriendlyByteBuf buf) {
        int size = buf.m_130242_();
        List<String> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) list.add(buf.m_130277_());
        return list;
    }

    public static void handle(AdminSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            ClientPacketHandlers.handleAdminSync(msg);
        }));
        ctx.get().setPacketHandled(true);
    }
}
