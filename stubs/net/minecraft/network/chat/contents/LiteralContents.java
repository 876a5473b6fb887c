// Stand-in of Minecraft 1.20.1's net.minecraft.network.chat.contents.LiteralContents: a fixed text.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public record LiteralContents(String f_237368_) implements ComponentContents { // text
    @Override
    public String resolve() {
        return f_237368_;
    }

    @Override
    public String toString() {
        return "literal{" + f_237368_ + "}";
    }
}
