/*
 * Declares per-player roleplay data as getter and setter pairs: role and job types, role XP, role
 * level, a level balance version and a full name.
 */
package org.example.roleplay.rolecraft.capability;

import org.example.roleplay.rolecraft.role.JobType;
import org.example.roleplay.rolecraft.role.RoleType;

public interface IPlayerRoles {
    RoleType getRole();
    void setRole(RoleType role);

    JobType getJob();
    void setJob(JobType job);

    int getRoleXp();
    void setRoleXp(int roleXp);

    int getRoleLevel();
    void setRoleLevel(int roleLevel);

    int getLevelBalanceVersion();
    void setLevelBalanceVersion(int version);

    String getFullName();
    void setFullName(String fullName);
}
