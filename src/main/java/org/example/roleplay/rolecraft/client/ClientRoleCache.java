package org.example.roleplay.rolecraft.client;

import org.example.roleplay.rolecraft.role.JobType;
import org.example.roleplay.rolecraft.role.RoleType;

/**
 * What the client knows of its own player (filled by SyncRolePacket and SyncPlayerProfilePacket).
 * No client-only imports: common code reads it.
 */
public class ClientRoleCache {
    public static volatile RoleType ROLE = RoleType.NONE;
    public static volatile JobType JOB = JobType.NONE;
    public static volatile int ROLE_LEVEL = 0;
    public static volatile int ROLE_XP_PROGRESS = 0;
    public static volatile int ROLE_XP_PER_LEVEL = 1;
    public static volatile String FULL_NAME = "";
    public static volatile boolean PRIVATE_PLAYER_LIST_ENABLED = false;
    public static volatile boolean CAN_SEE_FULL_PLAYER_LIST = false;
    private ClientRoleCache(){}
}
