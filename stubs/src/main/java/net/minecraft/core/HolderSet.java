// Stand-in for Minecraft's HolderSet (see README): only what Seven Curses calls.
package net.minecraft.core;

import java.util.List;
import java.util.stream.Stream;

public class HolderSet<T> {
    private final List<Holder<T>> contents;

    private HolderSet(List<Holder<T>> contents) {
        this.contents = contents;
    }

    public static <T> HolderSet<T> direct(List<Holder<T>> contents) {
        return new HolderSet<>(List.copyOf(contents));
    }

    public Stream<Holder<T>> stream() {
        return contents.stream();
    }
}
