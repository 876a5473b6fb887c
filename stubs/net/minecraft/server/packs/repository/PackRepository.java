// Stand-in of Minecraft 1.20.1's net.minecraft.server.packs.repository.PackRepository: the available packs and the selected ones, in order (vanilla + Forge's mod resources by default).
package net.minecraft.server.packs.repository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;

public class PackRepository {
    private final Map<String, Pack> f_10497_ = new LinkedHashMap<>(); // available
    private final List<Pack> f_10498_ = new ArrayList<>(); // selected

    public PackRepository() {
        addPack(new Pack("vanilla", Component.m_237113_("Default")));
        addPack(new Pack("mod_resources", Component.m_237113_("Mod Resources")));
        setSelected(List.of("vanilla", "mod_resources"));
    }

    public void addPack(Pack pack) { f_10497_.put(pack.m_10446_(), pack); }

    public void setSelected(Collection<String> ids) {
        f_10498_.clear();
        for (String id : ids) {
            Pack p = f_10497_.get(id);
            if (p != null && !f_10498_.contains(p)) f_10498_.add(p);
        }
    }

    public Collection<Pack> m_10524_() { return Collections.unmodifiableList(f_10498_); } // getSelectedPacks
}
