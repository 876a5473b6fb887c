// Stand-in of Brigadier's com.mojang.brigadier.suggestion.SuggestionsBuilder: collects completions.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final List<String> result = new ArrayList<>();

    public CompletableFuture<Suggestions> buildFuture() {
        result.sort(String::compareToIgnoreCase);
        return CompletableFuture.completedFuture(new Suggestions(List.copyOf(result)));
    }

    public SuggestionsBuilder suggest(String text) {
        if (!result.contains(text)) result.add(text);
        return this;
    }
}
