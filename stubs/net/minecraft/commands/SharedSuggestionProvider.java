// Stand-in of Minecraft 1.20.1's net.minecraft.commands.SharedSuggestionProvider: a command source that can be asked for permissions, and the suggest helper.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.concurrent.CompletableFuture;

public interface SharedSuggestionProvider {
    boolean m_6761_(int level); // hasPermission

    static CompletableFuture<Suggestions> m_82970_(Iterable<String> values, SuggestionsBuilder builder) { // suggest
        for (String value : values) builder.suggest(value);
        return builder.buildFuture();
    }
}
