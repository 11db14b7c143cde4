// Stand-in for Minecraft's ResourceLocation: only what Ender Codex and the stand-in call.
package net.minecraft.resources;

public record ResourceLocation(String getNamespace, String getPath) {
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    /**
     * Accepts any characters, while Minecraft throws on an invalid namespace or path.
     */
    public static ResourceLocation parse(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? new ResourceLocation("minecraft", id)
                : new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
    }

    @Override
    public String toString() {
        return getNamespace + ":" + getPath;
    }
}
