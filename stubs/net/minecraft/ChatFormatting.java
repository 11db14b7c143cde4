// Stand-in for Minecraft's ChatFormatting: the styles Ender Codex names; the stand-in draws no styling.
package net.minecraft;

public enum ChatFormatting {
    GRAY, BOLD, UNDERLINE
}
