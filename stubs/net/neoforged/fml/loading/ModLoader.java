// Stand-in for FML's mod loading: reads each mods.toml, constructs the @Mod classes, registers their
// @EventBusSubscriber classes, posts the mod-bus events, and loads tags, translations and configs.
package net.neoforged.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforgespi.language.IModInfo;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public final class ModLoader {
    private static final String MOD = "Lnet/neoforged/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/neoforged/fml/common/EventBusSubscriber;";
    private static final String GAME_TESTS = "Lnet/neoforged/neoforge/gametest/GameTestHolder;";

    private static final List<Class<?>> gameTestHolders = new ArrayList<>();
    private static boolean loaded;

    private record Info(String getModId, String getDisplayName) implements IModInfo {
    }

    private ModLoader() {
    }

    public static List<Class<?>> gameTestHolders() {
        return Collections.unmodifiableList(gameTestHolders);
    }

    public static synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        MixinBoot.boot();
        // Vanilla's own #minecraft:lectern_books entries.
        BuiltInRegistries.ITEM.tag(ItemTags.LECTERN_BOOKS).addAll(List.of(Items.WRITTEN_BOOK, Items.WRITABLE_BOOK));

        List<Path> roots = new ArrayList<>();
        List<ClassNode> all = new ArrayList<>();
        try {
            for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
                Path root = root(url.toURI());
                roots.add(root);
                Config toml = new TomlParser().parse(url);
                List<ClassNode> classes = classes(root);
                all.addAll(classes);
                for (Config mod : toml.<List<Config>>get("mods")) {
                    String modId = mod.get("modId");
                    construct(new Info(modId, mod.getOrElse("displayName", modId)), classes);
                }
            }
            // Create is stood in for beside the mod, and loaded as if its own mods.toml named it.
            construct(new Info("create", "Create"), all);
        } catch (Exception e) {
            throw new IllegalStateException("Loading the mods failed", e);
        }

        // RegisterEvent is posted once per mod and fills only items, while FML posts one for each
        // registry.
        ModList.get().getMods().forEach(mod -> mod.getEventBus().post(new RegisterEvent()));
        // Tags and translations are read once from each mod root, not from data and resource packs
        // on each reload as in Minecraft.
        roots.forEach(ModLoader::loadTags);
        roots.forEach(ModLoader::loadLanguage);
        reloadConfigs();
        ModList.get().getMods().forEach(mod -> mod.getEventBus().post(new RegisterPayloadHandlersEvent()));
        // Only these two tabs get the contents event here, while NeoForge posts it for every
        // creative tab.
        for (ResourceKey<CreativeModeTab> tab : List.of(CreativeModeTabs.INGREDIENTS, CreativeModeTabs.TOOLS_AND_UTILITIES)) {
            BuildCreativeModeTabContentsEvent event =
                    new BuildCreativeModeTabContentsEvent(tab, BuiltInRegistries.CREATIVE_MODE_TAB.get(tab.location()));
            ModList.get().getMods().forEach(mod -> mod.getEventBus().post(event));
        }
    }

    /** Reads every registered config from its file again, as NeoForge does when a config file changes. */
    public static void reloadConfigs() {
        ModList.get().getMods().forEach(mod -> mod.getConfigs().forEach(ModConfig::load));
    }

    private static void construct(IModInfo info, List<ClassNode> classes) throws ReflectiveOperationException {
        IEventBus bus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(info, bus);
        ModList.get().getMods().add(container);
        for (ClassNode node : classes) {
            if (info.getModId().equals(value(node, MOD, "value"))) {
                // Only a constructor taking exactly an IEventBus and a ModContainer works here,
                // while FML also accepts other parameter lists.
                Class.forName(node.name.replace('/', '.')).getConstructor(IEventBus.class, ModContainer.class)
                        .newInstance(bus, container);
            }
        }
        for (ClassNode node : classes) {
            // FML also registers a subscriber without a modid for its own mod, and skips one meant
            // for the other dist; here it must name this mod id.
            if (info.getModId().equals(value(node, SUBSCRIBER, "modid"))) {
                NeoForge.EVENT_BUS.register(Class.forName(node.name.replace('/', '.')));
            }
            if (info.getModId().equals(value(node, GAME_TESTS, "value"))) {
                gameTestHolders.add(Class.forName(node.name.replace('/', '.')));
            }
        }
    }

    private static Object value(ClassNode node, String annotation, String name) {
        if (node.visibleAnnotations != null) {
            for (AnnotationNode found : node.visibleAnnotations) {
                for (int i = 0; found.desc.equals(annotation) && found.values != null && i < found.values.size(); i += 2) {
                    if (found.values.get(i).equals(name)) {
                        return found.values.get(i + 1);
                    }
                }
            }
        }
        return null;
    }

    private static Path root(URI toml) throws IOException {
        if (toml.getScheme().equals("jar")) {
            return FileSystems.newFileSystem(toml, Map.of()).getPath("/");
        }
        return Path.of(toml).getParent().getParent();
    }

    private static List<ClassNode> classes(Path root) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            return files.filter(file -> file.toString().endsWith(".class")).map(file -> {
                ClassNode node = new ClassNode();
                try {
                    new ClassReader(Files.readAllBytes(file)).accept(node,
                            ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                return node;
            }).toList();
        }
    }

    /** Files under {@code root} whose path, from the root, matches {@code pattern} (a glob). */
    private static List<Path> resources(Path root, String pattern) {
        var matcher = root.getFileSystem().getPathMatcher("glob:" + pattern);
        try (Stream<Path> files = Files.walk(root)) {
            return files.filter(file -> matcher.matches(root.relativize(file))).toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonObject json(Path file) {
        try {
            return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Item tags: entries naming an unregistered item are skipped when optional, and fail the tag when required. */
    private static void loadTags(Path root) {
        for (Path file : resources(root, "data/*/tags/item/*.json")) {
            String namespace = root.relativize(file).getName(1).toString();
            String name = file.getFileName().toString().replace(".json", "");
            TagKey<Item> tag = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath(namespace, name));
            JsonObject json = json(file);
            Set<Item> items = new HashSet<>();
            for (JsonElement entry : json.getAsJsonArray("values")) {
                boolean required = !entry.isJsonObject() || !entry.getAsJsonObject().has("required")
                        || entry.getAsJsonObject().get("required").getAsBoolean();
                // Plain strings are always taken as item ids here, while Minecraft also accepts
                // #-prefixed tag references as entries.
                String id = entry.isJsonObject() ? entry.getAsJsonObject().get("id").getAsString() : entry.getAsString();
                Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
                if (item != null) {
                    items.add(item);
                } else if (required) {
                    // A missing required item aborts the whole load here, while Minecraft logs the
                    // error and leaves just that tag out.
                    throw new IllegalStateException("Tag " + tag.location() + " names missing item " + id);
                }
            }
            Set<Item> tagged = BuiltInRegistries.ITEM.tag(tag);
            if (json.has("replace") && json.get("replace").getAsBoolean()) {
                tagged.clear();
            }
            tagged.addAll(items);
        }
    }

    private static void loadLanguage(Path root) {
        // Only English is read, while Minecraft layers the selected language over en_us.
        for (Path file : resources(root, "assets/*/lang/en_us.json")) {
            Language.getInstance().putAll(new com.google.gson.Gson().fromJson(json(file),
                    new TypeToken<Map<String, String>>() {
                    }.getType()));
        }
    }
}
