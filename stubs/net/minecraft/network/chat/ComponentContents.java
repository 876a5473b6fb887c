// Stand-in of Minecraft 1.20.1's net.minecraft.network.chat.ComponentContents: what a component says (literal or translatable), as plain text.
package net.minecraft.network.chat;

public interface ComponentContents {
    ComponentContents f_237124_ = new ComponentContents() { // EMPTY
        @Override
        public String resolve() {
            return "";
        }

        @Override
        public String toString() {
            return "empty";
        }
    };

    String resolve();
}
