package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.libgdx.model.BorderOnMap;
import com.garvavo.kievanrusageofcolonization.libgdx.model.BorderOnMapDecoder;
import com.garvavo.kievanrusageofcolonization.libgdx.model.CountryOnGdx;
import com.garvavo.kievanrusageofcolonization.libgdx.model.CountryOnGdxDecoder;
import com.garvavo.kievanrusageofcolonization.repository.MapBordersRepository;
import com.garvavo.kievanrusageofcolonization.repository.MapColoniesRepository;
import com.garvavo.kievanrusageofcolonization.repository.MapCountriesRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * What the map shows: the countries (MAP_COUNTRY) and colonies (MAP_COLONY) with who annexed or
 * colonized them, and the borders (MAP_BORDER).
 */
public class MapController {

    private static MapController ourInstance;

    private final List<CountryOnGdx> countriesOnGdx = new ArrayList<>();
    private final List<BorderOnMap> bordersOnMap;

    @SuppressWarnings("unchecked")
    private MapController() {
        countriesOnGdx.addAll((List<CountryOnGdx>) new MapCountriesRepository().listAll());
        countriesOnGdx.addAll((List<CountryOnGdx>) new MapColoniesRepository().listAll());
        bordersOnMap = (List<BorderOnMap>) new MapBordersRepository().listAll();
    }

    public static MapController getInstance() {
        if (ourInstance == null) {
            ourInstance = new MapController();
        }
        return ourInstance;
    }

    /**
     * The countries and colonies in the decoder format that the cloud save stores.
     */
    public List<CountryOnGdxDecoder> getCountriesOnGdxDecoder() {
        List<CountryOnGdxDecoder> decoders = new ArrayList<>();
        for (CountryOnGdx country : countriesOnGdx) {
            decoders.add(new CountryOnGdxDecoder(country));
        }
        return decoders;
    }

    /**
     * The borders in the decoder format that the cloud save stores.
     */
    public List<BorderOnMapDecoder> getBordersOnMapDecoder() {
        List<BorderOnMapDecoder> decoders = new ArrayList<>();
        for (BorderOnMap border : bordersOnMap) {
            decoders.add(new BorderOnMapDecoder(border));
        }
        return decoders;
    }

    /**
     * The next getInstance reloads the map from the database.
     */
    public void reset() {
        ourInstance = null;
    }
}
