// Stand-in for Minecraft's CommandSourceStack: who a written book's text is resolved for.
package net.minecraft.commands;

public class CommandSourceStack {
}
