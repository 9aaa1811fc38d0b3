/*
 * Draws distinct positions biased toward low values for ItemSelector's random sampling.
 * sampleDistinct maps each uniform draw through exponentialIndex, steps past taken positions with
 * wraparound, and returns the picks in ascending order; shuffle then swaps each slot with one up
 * to nine places ahead.
 */
package selection;

import java.util.Random;

public final class Randoms {
    public static final Random RANDOM = new Random();

    private static final double DECAY = 3.0;
    private static final int    SHUFFLE_SPAN = 10;

    public static int[] sampleShuffled(int count, int total) {
        int[] positions = sampleDistinct(count, total);
        shuffle(positions);
        return positions;
    }

    public static int[] sampleDistinct(int count, int total) {
        if (count > total)
            throw new IllegalArgumentException("more requested values than possible ones");

        boolean[] flags = new boolean[total];
        int idx;
        for (int z = 0; z < count; ++z) {
            // A draw equal to total wraps to 0 through the modulo, and count <= total guarantees
            // that a free slot is found.
            idx = exponentialIndex(total, RANDOM.nextDouble());
            while (flags[idx % flags.length]) ++idx;
            flags[idx % flags.length] = true;
        }

        int j = 0;
        int[] result = new int[count];
        for (int z = 0; z < flags.length; ++z)
            if (flags[z]) result[j++] = z;
        return result;
    }

    public static int exponentialIndex(double scale, double rand) {
        // Inverse of an exponential distribution cut off at 1 and scaled: rand 0 gives 0, and
        // scale 100 with rand 0.5 gives round(21.49) = 21.
        return (int) Math.round(scale * -Math.log(1 - (1 - Math.exp(-DECAY)) * rand) / DECAY);
    }

    public static void shuffle(int[] positions) {
        for (int i = positions.length - 1; i > 0; i--) {
            int index = (i + RANDOM.nextInt(SHUFFLE_SPAN)) % positions.length;
            int temp = positions[index];
            positions[index] = positions[i];
            positions[i] = temp;
        }
    }
}
