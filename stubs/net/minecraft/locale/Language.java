// Stand-in for Minecraft's Language: the en_us translations loaded off the classpath.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class Language {
    private static final Language INSTANCE = new Language();

    // Vanilla's own names for what the stand-in registers and draws.
    private final Map<String, String> translations = new HashMap<>(Map.of(
            "item.minecraft.writable_book", "Book and Quill", "item.minecraft.written_book", "Written Book",
            "item.minecraft.book", "Book", "item.minecraft.enchanted_book", "Enchanted Book",
            "item.minecraft.stone", "Stone", "gui.done", "Done",
            "book.signButton", "Sign", "book.finalizeButton", "Sign and Close"));

    public static Language getInstance() {
        return INSTANCE;
    }

    public void putAll(Map<String, String> loaded) {
        translations.putAll(loaded);
    }

    public String getOrDefault(String key) {
        return translations.getOrDefault(key, key);
    }

    /**
     * Keeps no styling or bidirectional reordering, unlike Minecraft's client language, which
     * keeps both.
     */
    public FormattedCharSequence getVisualOrder(FormattedText text) {
        return text::getString;
    }
}
