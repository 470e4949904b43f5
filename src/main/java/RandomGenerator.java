/*
 * Supplies random values from 0 to 255 through nextValue, which draws only on java.util.Random;
 * the seed fields are mixed from the clock and free memory at construction.
 */
import java.util.Random;

public final class RandomGenerator
{
    public int seed = 0;
    public int multiplier;
    public int increment;
    private Random random;

    /**
     * Folds the seed to 0..511, then derives a multiplier of the form 4k + 1 and an odd increment.
     * Example: seed 10 gives multiplier 281, increment 451, and a new seed of 3261 % 256 = 189.
     */
    private void reseed()
    {
        this.seed += (int)System.currentTimeMillis();
        this.seed = (int)(this.seed + Runtime.getRuntime().freeMemory());
        if (this.seed < 0) {
            this.seed = -this.seed;
        }
        this.seed %= 512;
        this.multiplier = this.seed * 7;
        this.multiplier %= 256;
        this.multiplier = this.multiplier * 4 + 1;
        this.increment = this.multiplier * 9;
        this.increment = this.increment % 256 * 2 + 1;
        this.seed = this.seed * this.multiplier + this.increment;
        this.seed %= 256;
    }

    public RandomGenerator()
    {
        this.seed += (int)System.currentTimeMillis();
        this.seed = (int)(this.seed + Runtime.getRuntime().freeMemory());
        if (this.seed < 0) {
            this.seed = -this.seed;
        }
        this.random = new Random();
        this.reseed();
    }

    public final int nextValue()
    {
        // nextInt() % 256 lies in -255..255, and Math.abs maps it to 0..255.
        return Math.abs(this.random.nextInt() % 256);
    }
}
