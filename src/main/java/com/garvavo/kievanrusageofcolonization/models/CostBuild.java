package com.garvavo.kievanrusageofcolonization.models;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The recipe of one building, good or unit: the days it takes, its daily output where it has one,
 * and the amount of each resource it costs (keyed by the resource's type, e.g. a
 * FossilBuildingType, OtherResourceType.GOLD or PopulationSegmentType.WARRIORS), in the order
 * they were put.
 */
public class CostBuild {

    private final double time;
    private final double production;
    private final Map<Enum<?>, BigDecimal> costs = new LinkedHashMap<>();

    public CostBuild(double time) {
        this(time, 0);
    }

    public CostBuild(double time, double production) {
        this.time = time;
        this.production = production;
    }

    /**
     * Adds a cost and returns this recipe, so the costs of one recipe can be chained.
     */
    public CostBuild put(Enum<?> type, double amount) {
        costs.put(type, BigDecimal.valueOf(amount));
        return this;
    }

    public double getTime() {
        return time;
    }

    public double getProduction() {
        return production;
    }

    /**
     * The cost in the given resource, zero when the recipe does not use it.
     */
    public BigDecimal getCost(Enum<?> type) {
        BigDecimal cost = costs.get(type);
        return cost == null ? BigDecimal.ZERO : cost;
    }

    public Map<Enum<?>, BigDecimal> getCosts() {
        return costs;
    }
}
