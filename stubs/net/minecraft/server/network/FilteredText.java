// Stand-in for Minecraft's FilteredText: a raw text and what the chat filter left of it.
package net.minecraft.server.network;

public record FilteredText(String raw, String filtered) {
    public static FilteredText passThrough(String text) {
        return new FilteredText(text, text);
    }

    public String filteredOrEmpty() {
        return filtered;
    }
}
