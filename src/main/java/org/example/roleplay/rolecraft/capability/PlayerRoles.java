/*
 * Holds one player's role data in memory, starting at NONE, an empty name and zeros. Each setter
 * normalizes its input, so the getters never return null for the role, job or name and never
 * return a negative number. Code that sets values needs no null or range checks of its own.
 */
package org.example.roleplay.rolecraft.capability;

import org.example.roleplay.rolecraft.role.JobType;
import org.example.roleplay.rolecraft.role.RoleType;

public class PlayerRoles implements IPlayerRoles {
    private RoleType role = RoleType.NONE;
    private JobType job = JobType.NONE;
    private String fullName = "";
    private int roleXp = 0;
    private int roleLevel = 0;
    private int levelBalanceVersion = 0;

    @Override
    public RoleType getRole() { return role; }

    @Override
    public void setRole(RoleType role) {
        // A null role maps to NONE, so callers can compare the result without checking for null;
        // setJob does the same for JobType.
        this.role = role == null ? RoleType.NONE : role;
    }

    @Override
    public JobType getJob() { return job; }

    @Override
    public void setJob(JobType job) {
        this.job = job == null ? JobType.NONE : job;
    }

    @Override
    public int getRoleXp() {
        return roleXp;
    }

    @Override
    public void setRoleXp(int roleXp) {
        // Negative input clamps to 0, so setRoleXp(-5) stores 0; the level and balance-version
        // setters clamp the same way.
        this.roleXp = Math.max(0, roleXp);
    }

    @Override
    public int getRoleLevel() {
        return roleLevel;
    }

    @Override
    public void setRoleLevel(int roleLevel) {
        this.roleLevel = Math.max(0, roleLevel);
    }

    @Override
    public int getLevelBalanceVersion() {
        return levelBalanceVersion;
    }

    @Override
    public void setLevelBalanceVersion(int levelBalanceVersion) {
        this.levelBalanceVersion = Math.max(0, levelBalanceVersion);
    }

    @Override
    public String getFullName() {
        return fullName;
    }

    @Override
    public void setFullName(String fullName) {
        this.fullName = normalizeFullName(fullName);
    }

    /**
     * Trims both ends and collapses each run of whitespace to one space, so "  Red   Fox " becomes
     * "Red Fox"; null becomes "".
     */
    private static String normalizeFullName(String raw) {
        if (raw == null) return "";
        return raw.trim().replaceAll("\\s+", " ");
    }
}
