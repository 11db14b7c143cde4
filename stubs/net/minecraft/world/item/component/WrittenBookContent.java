// Stand-in for Minecraft's WrittenBookContent: a signed book's title, author, pages and resolved flag.
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.network.Filterable;

public record WrittenBookContent(Filterable<String> title, String author, int generation,
        List<Filterable<Component>> pages, boolean resolved) {
    public WrittenBookContent resolve() {
        return new WrittenBookContent(title, author, generation, pages, true);
    }
}
