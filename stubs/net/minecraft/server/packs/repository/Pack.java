// Stand-in of Minecraft 1.20.1's net.minecraft.server.packs.repository.Pack: a resource/data pack's id and title.
package net.minecraft.server.packs.repository;

import net.minecraft.network.chat.Component;

public class Pack {
    private final String f_10397_; // id
    private final Component f_10400_; // title

    public Pack(String id, Component title) {
        this.f_10397_ = id;
        this.f_10400_ = title;
    }

    public String m_10446_() { return f_10397_; } // getId

    public Component m_10429_() { return f_10400_; } // getTitle
}
