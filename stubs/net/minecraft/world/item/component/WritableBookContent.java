// Stand-in for Minecraft's WritableBookContent: a book and quill's pages.
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.server.network.Filterable;

public record WritableBookContent(List<Filterable<String>> pages) {
}
