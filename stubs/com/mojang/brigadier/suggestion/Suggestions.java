// Stand-in of Brigadier's com.mojang.brigadier.suggestion.Suggestions: the completion texts, sorted.
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(List<String> texts) {
}
