package com.garvavo.kievanrusageofcolonization;

import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;

/**
 * Travel days between the 56 countries, indexed [from][to] by country id. They are plain and
 * uniform: 30 days between any two countries, 0 within one.
 */
public class CountryDistances {

    public static final int[][] distances = new int[CountryConstants.COUNTRIES_COUNT][CountryConstants.COUNTRIES_COUNT];

    static {
        for (int from = 0; from < CountryConstants.COUNTRIES_COUNT; from++) {
            for (int to = 0; to < CountryConstants.COUNTRIES_COUNT; to++) {
                distances[from][to] = from == to ? 0 : 30;
            }
        }
    }

    /**
     * Days from the player's country to the given one, times factor, rounded up; an envoy, for
     * example, travels a quarter of an army's days.
     */
    public static int getDistancePlayer(int countryId, double factor) {
        return (int) Math.ceil(distances[PlayerCountry.getInstance().getId()][countryId] * factor);
    }
}
