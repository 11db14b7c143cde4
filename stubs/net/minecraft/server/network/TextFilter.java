// Stand-in for Minecraft's TextFilter: with no filter service, every text passes through unchanged.
package net.minecraft.server.network;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public interface TextFilter {
    TextFilter DUMMY = new TextFilter() {
    };

    default CompletableFuture<List<FilteredText>> processMessageBundle(List<String> texts) {
        return CompletableFuture.completedFuture(texts.stream().map(FilteredText::passThrough).toList());
    }
}
