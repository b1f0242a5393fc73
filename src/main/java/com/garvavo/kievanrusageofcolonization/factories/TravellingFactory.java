/*
 * Returns CountryDistances.distances at row countryIndex and column targetCountryId; an index
 * outside the table throws ArrayIndexOutOfBoundsException.
 */
package com.garvavo.kievanrusageofcolonization.factories;

import com.garvavo.kievanrusageofcolonization.CountryDistances;

public class TravellingFactory {

    public static int getTime(int countryIndex, int targetCountryId) {
        return CountryDistances.distances[countryIndex][targetCountryId];
    }
}
