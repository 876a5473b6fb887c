/*
 * Static energy snapshot that the anvil and forge screens read; set clamps current to at least 0
 * and max to at least 1, and stamps the time.
 */
package org.example.roleplay.rolecraft.client;

/**
 * 客户端：锻炉能量显示数据（最新一次同步）
 */
public class ClientBlacksmithPower {
    public static int CURRENT = 100;    // 当前能量（客户端快照）
    public static int MAX     = 100;    // 最大能量
    public static long LAST_UPDATE = 0L;

    public static void set(int current, int max) {
        CURRENT = Math.max(0, current);
        MAX     = Math.max(1, max);
        LAST_UPDATE = System.currentTimeMillis();
    }
}
