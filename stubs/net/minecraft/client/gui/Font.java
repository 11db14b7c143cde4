// Stand-in for Minecraft's Font: every character 6 pixels wide, lines 9 high.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

/**
 * Every character counts as 6 pixels, unlike real glyph widths, and split never breaks a word
 * wider than the line, where the real Font does.
 */
public class Font {
    public static final int CHAR_WIDTH = 6;
    public final int lineHeight = 9;

    public int width(String text) {
        return text.length() * CHAR_WIDTH;
    }

    public int width(FormattedText text) {
        return width(text.getString());
    }

    public int width(FormattedCharSequence text) {
        return width(text.text());
    }

    public FormattedText substrByWidth(FormattedText text, int width) {
        String string = text.getString();
        return FormattedText.of(string.substring(0, Math.min(string.length(), Math.max(0, width / CHAR_WIDTH))));
    }

    /** Wraps at spaces to lines no wider than {@code width}. */
    public List<FormattedCharSequence> split(FormattedText text, int width) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.getString().split(" ")) {
            if (!line.isEmpty() && width(line + " " + word) > width) {
                String done = line.toString();
                lines.add(() -> done);
                line.setLength(0);
            }
            line.append(line.isEmpty() ? "" : " ").append(word);
        }
        String last = line.toString();
        lines.add(() -> last);
        return lines;
    }
}
