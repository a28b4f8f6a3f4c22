// Stand-in for Minecraft's ResourceLocation (see README): only what Seven Curses calls.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {

    public static ResourceLocation parse(String location) {
        // Nothing is validated, so an invalid character never throws, unlike the real parse.
        int colon = location.indexOf(':');
        return colon < 0 ? new ResourceLocation("minecraft", location)
                : new ResourceLocation(colon == 0 ? "minecraft" : location.substring(0, colon), location.substring(colon + 1));
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
