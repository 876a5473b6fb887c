package org.example.roleplay.rolecraft.util;

/**
 * The invisible marker that tags a chat line as a Rolecraft message (ClientModChatStyler detects it).
 */
public final class ModChatUtil {
    public static final String MARKER = "\u200B\u2063\u200B";

    private ModChatUtil() {}

    public static String stripMarker(String text) {
        return text == null ? "" : text.replace(MARKER, "");
    }
}
