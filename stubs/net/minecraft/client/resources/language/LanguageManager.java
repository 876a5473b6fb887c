// Stand-in of Minecraft 1.20.1's net.minecraft.client.resources.language.LanguageManager: the selected language code (en_us).
package net.minecraft.client.resources.language;

public class LanguageManager {
    private final String currentCode;

    public LanguageManager(String currentCode) {
        this.currentCode = currentCode;
    }

    public String m_264236_() { // getSelected
        return currentCode;
    }
}
