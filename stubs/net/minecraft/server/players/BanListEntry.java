// Stand-in of Minecraft 1.20.1's net.minecraft.server.players.BanListEntry: a ban of some user: until when, why.
package net.minecraft.server.players;

import java.util.Date;

import javax.annotation.Nullable;

public abstract class BanListEntry<T> {
    @Nullable
    private final T f_11370_; // user
    @Nullable
    protected final Date f_10945_; // expires
    protected final String f_10946_; // reason

    public BanListEntry(@Nullable T user, @Nullable Date created, @Nullable String source, @Nullable Date expires, @Nullable String reason) {
        this.f_11370_ = user;
        this.f_10945_ = expires;
        this.f_10946_ = reason == null ? "Banned by an operator." : reason;
    }

    @Nullable
    T m_11373_() { return f_11370_; } // getUser

    boolean m_7524_() { return f_10945_ != null && f_10945_.before(new Date()); } // hasExpired
}
