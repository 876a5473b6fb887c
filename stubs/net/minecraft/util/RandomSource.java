// Stand-in of Minecraft 1.20.1's net.minecraft.util.RandomSource: the random number source (backed by java.util.Random).
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource m_216327_() { // create
        return new JavaRandom(new Random());
    }

    void m_188584_(long seed); // setSeed

    int m_188502_(); // nextInt

    int m_188503_(int bound); // nextInt

    long m_188505_(); // nextLong

    float m_188501_(); // nextFloat

    double m_188500_(); // nextDouble

    final class JavaRandom implements RandomSource {
        private final Random random;

        JavaRandom(Random random) {
            this.random = random;
        }

        @Override
        public void m_188584_(long seed) {
            random.setSeed(seed);
        }

        @Override
        public int m_188502_() {
            return random.nextInt();
        }

        @Override
        public int m_188503_(int bound) {
            return random.nextInt(bound);
        }

        @Override
        public long m_188505_() {
            return random.nextLong();
        }

        @Override
        public float m_188501_() {
            return random.nextFloat();
        }

        @Override
        public double m_188500_() {
            return random.nextDouble();
        }

    }
}
