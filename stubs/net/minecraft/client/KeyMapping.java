// Stand-in of Minecraft 1.20.1's net.minecraft.client.KeyMapping: a named key binding with its held state and pending click count.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.HashMap;
import java.util.Map;

public class KeyMapping {
    private static final Map<InputConstants.Key, KeyMapping> MAP = new HashMap<>();

    private final String name;
    private final InputConstants.Key key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        this.key = new InputConstants.Key(keyCode);
        MAP.put(this.key, this);
    }

    public static void m_90835_(InputConstants.Key key) { // click
        KeyMapping mapping = MAP.get(key);
        if (mapping != null) ++mapping.clickCount;
    }

    public static void m_90837_(InputConstants.Key key, boolean down) { // set
        KeyMapping mapping = MAP.get(key);
        if (mapping != null) mapping.isDown = down;
    }

    public boolean m_90857_() { // isDown
        return isDown;
    }

    public boolean m_90859_() { // consumeClick
        if (clickCount == 0) return false;
        --clickCount;
        return true;
    }

    public String m_90860_() { // getName
        return name;
    }

    public InputConstants.Key getKey() { // Forge
        return key;
    }
}
