package com.garvavo.kievanrusageofcolonization.utils;

import java.util.Random;

/**
 * Random numbers for the game's chances.
 */
public class RandomHelper {

    private static final Random random = new Random();

    /**
     * A whole number from min to max, both included.
     */
    public static int randomBetween(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }

    /**
     * A number from min up to max.
     */
    public static double randomBetween(double min, double max) {
        return min + random.nextDouble() * (max - min);
    }
}
