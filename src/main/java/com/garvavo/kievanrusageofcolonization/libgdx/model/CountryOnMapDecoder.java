package com.garvavo.kievanrusageofcolonization.libgdx.model;

/**
 * The decoder form of CountryOnMap in older saves (key "mapCountriesDecoder").
 */
public class CountryOnMapDecoder extends CountryOnMap {
}
