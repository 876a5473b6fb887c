// Stand-in of Minecraft 1.20.1's net.minecraft.client.Options: the client options and key mappings the mod reads.
package net.minecraft.client;

public class Options {
    public final KeyMapping f_92099_ = new KeyMapping("key.playerlist", 258, "key.categories.multiplayer"); // keyPlayerList
    private final OptionInstance<Boolean> operatorItemsTab = new OptionInstance<>(false);

    public OptionInstance<Boolean> m_257871_() { // operatorItemsTab
        return operatorItemsTab;
    }
}
