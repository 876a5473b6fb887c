// Stand-in of Minecraft 1.20.1's net.minecraft.commands.SharedSuggestionProvider: a command source that can be asked for permissions, and the suggest helpers.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public interface SharedSuggestionProvider {
    boolean m_6761_(int level); // hasPermission

    static CompletableFuture<Suggestions> m_82970_(Iterable<String> values, SuggestionsBuilder builder) { // suggest
        String remaining = builder.getRemaining().toLowerCase(Locale.ROOT);
        for (String value : values) {
            if (m_82954_(remaining, value.toLowerCase(Locale.ROOT))) builder.suggest(value);
        }
        return builder.buildFuture();
    }

    static boolean m_82954_(String input, String candidate) { // matchesSubStr: at the start or after an '_'
        for (int i = 0; !candidate.startsWith(input, i); ++i) {
            i = candidate.indexOf('_', i);
            if (i < 0) return false;
        }
        return true;
    }
}
