// Stand-in of Minecraft 1.20.1's net.minecraft.client.KeyMapping: a named key binding with its held state and pending click count.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.HashMap;
import java.util.Map;

public class KeyMapping {
    private static final Map<InputConstants.Key, KeyMapping> MAP = new HashMap<>();

    private final String name;
    private final String category;
    private final InputConstants.Key key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this(name, InputConstants.Type.KEYSYM, keyCode, category);
    }

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.category = category;
        this.key = type.m_84895_(keyCode);
        MAP.put(this.key, this);
    }

    /** click: the key was pressed once; its mapping counts a click for consumeClick. */
    public static void m_90835_(InputConstants.Key key) {
        KeyMapping mapping = MAP.get(key);
        if (mapping != null) ++mapping.clickCount;
    }

    /** set: the key is now held or released. */
    public static void m_90837_(InputConstants.Key key, boolean down) {
        KeyMapping mapping = MAP.get(key);
        if (mapping != null) mapping.m_7249_(down);
    }

    public boolean m_90857_() { // isDown
        return isDown;
    }

    public boolean m_90859_() { // consumeClick
        if (clickCount == 0) return false;
        --clickCount;
        return true;
    }

    public void m_7249_(boolean down) { // setDown
        this.isDown = down;
    }

    public String m_90860_() { // getName
        return name;
    }

    public InputConstants.Key getKey() { // Forge
        return key;
    }
}
