// Stand-in for Minecraft (not the game): a namespaced id.
package net.minecraft.resources;

/**
 * This constructor accepts any strings; the game's throws on disallowed characters.
 */
public record ResourceLocation(String namespace, String path) {
    /** tryParse(id): "ns:path", namespace minecraft without a colon, null when a character is not allowed. */
    public static ResourceLocation m_135820_(String id) {
        int colon = id.indexOf(':');
        String namespace = colon > 0 ? id.substring(0, colon) : "minecraft";
        String path = id.substring(colon + 1);
        if (!namespace.matches("[a-z0-9_.-]*") || !path.matches("[a-z0-9_./-]*")) return null;
        return new ResourceLocation(namespace, path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
