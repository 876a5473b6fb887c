// Stand-in of Minecraft 1.20.1's com.mojang.blaze3d.platform.InputConstants: key codes and which keys are held (no GLFW).
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class InputConstants {
    public static final int KEY_O = 79;
    public static final int KEY_LSHIFT = 340;
    public static final int KEY_LCONTROL = 341;
    public static final int KEY_RSHIFT = 344;
    public static final int KEY_RCONTROL = 345;

    private static final Set<Integer> HELD = new HashSet<>();

    public static boolean m_84830_(long window, int key) { // isKeyDown
        return HELD.contains(key);
    }

    public static void setKeyDown(int key, boolean down) {
        if (down) HELD.add(key); else HELD.remove(key);
    }

    public record Key(int value) {}
}
