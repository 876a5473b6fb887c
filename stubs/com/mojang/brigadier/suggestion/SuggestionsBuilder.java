// Stand-in of Brigadier's com.mojang.brigadier.suggestion.SuggestionsBuilder: collects completions for the text after `start`.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final int start;
    private final String remaining;
    private final List<String> result = new ArrayList<>();

    public SuggestionsBuilder(String input, int start) {
        this.start = start;
        this.remaining = input.substring(start);
    }

    public String getRemaining() {
        return remaining;
    }

    public CompletableFuture<Suggestions> buildFuture() {
        result.sort(String::compareToIgnoreCase);
        return CompletableFuture.completedFuture(new Suggestions(List.copyOf(result)));
    }

    public SuggestionsBuilder suggest(String text) {
        if (!text.equals(remaining) && !result.contains(text)) result.add(text);
        return this;
    }
}
