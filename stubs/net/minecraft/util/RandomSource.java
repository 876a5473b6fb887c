// Stand-in of Minecraft 1.20.1's net.minecraft.util.RandomSource: the random number source (backed by java.util.Random).
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource m_216327_() { // create
        return new JavaRandom(new Random());
    }

    static RandomSource m_216335_(long seed) { // create
        return new JavaRandom(new Random(seed));
    }

    void m_188584_(long seed); // setSeed

    int m_188502_(); // nextInt

    int m_188503_(int bound); // nextInt

    default int m_216332_(int origin, int bound) { // nextInt(origin, bound)
        if (origin >= bound) throw new IllegalArgumentException("bound - origin is non positive");
        return origin + m_188503_(bound - origin);
    }

    default int m_216339_(int min, int maxInclusive) { // nextIntBetweenInclusive
        return m_188503_(maxInclusive - min + 1) + min;
    }

    long m_188505_(); // nextLong

    boolean m_188499_(); // nextBoolean

    float m_188501_(); // nextFloat

    double m_188500_(); // nextDouble

    double m_188583_(); // nextGaussian

    /** The stand-in's implementation (vanilla uses LegacyRandomSource; same LCG as java.util.Random). */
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
        public boolean m_188499_() {
            return random.nextBoolean();
        }

        @Override
        public float m_188501_() {
            return random.nextFloat();
        }

        @Override
        public double m_188500_() {
            return random.nextDouble();
        }

        @Override
        public double m_188583_() {
            return random.nextGaussian();
        }
    }
}
