// Stand-in for Minecraft's RandomSource (see README): only what Seven Curses calls.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {

    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            @Override
            public int nextInt(int bound) {
                return random.nextInt(bound);
            }

            @Override
            public float nextFloat() {
                return random.nextFloat();
            }
        };
    }

    int nextInt(int bound);

    float nextFloat();

    default int nextInt(int origin, int bound) {
        if (origin >= bound) {
            throw new IllegalArgumentException("bound - origin is non positive");
        }
        return origin + nextInt(bound - origin);
    }
}
