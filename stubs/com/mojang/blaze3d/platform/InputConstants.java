// Stand-in of Minecraft 1.20.1's com.mojang.blaze3d.platform.InputConstants: key codes and which keys are held (no GLFW).
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class InputConstants {
    public static final int KEY_O = 79;
    public static final int KEY_ESCAPE = 256;
    public static final int KEY_BACKSPACE = 259;
    public static final int KEY_DELETE = 261;
    public static final int KEY_RIGHT = 262;
    public static final int KEY_LEFT = 263;
    public static final int KEY_HOME = 268;
    public static final int KEY_END = 269;
    public static final int KEY_LSHIFT = 340;
    public static final int KEY_LCONTROL = 341;
    public static final int KEY_RSHIFT = 344;
    public static final int KEY_RCONTROL = 345;

    private static final Set<Integer> HELD = new HashSet<>();

    /** isKeyDown: whether the key is held (the stand-in has one window; the handle is ignored). */
    public static boolean m_84830_(long window, int key) {
        return HELD.contains(key);
    }

    /** The launcher holds or releases a key (GLFW's key callback in the real client). */
    public static void setKeyDown(int key, boolean down) {
        if (down) HELD.add(key); else HELD.remove(key);
    }

    /** A key or mouse button: its input type and code. */
    public static final class Key {
        private final Type type;
        private final int value;

        private Key(Type type, int value) {
            this.type = type;
            this.value = value;
        }

        public int m_84873_() { // getValue
            return value;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Key k && k.type == type && k.value == value;
        }

        @Override
        public int hashCode() {
            return Objects.hash(type, value);
        }
    }

    public enum Type {
        KEYSYM, SCANCODE, MOUSE;

        public Key m_84895_(int code) { // getOrCreate
            return new Key(this, code);
        }
    }
}
