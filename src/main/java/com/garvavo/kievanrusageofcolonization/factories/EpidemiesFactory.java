/*
 * Maps epidemic and counter-measure enums to string resource IDs and tuning numbers, and rolls
 * random outcomes from those numbers. Each getter is a switch over its enum with a fallback
 * branch. getInfected and getRatingChange pass a per-type min/max pair to
 * RandomHelper.randomBetween. getInfected reads the PlayerCountry and PopulationController
 * singletons, so both must be ready before it is called; no other state is kept between calls.
 */
package com.garvavo.kievanrusageofcolonization.factories;

import com.garvavo.kievanrusageofcolonization.CountryConstants;
import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.controllers.PopulationController;
import com.garvavo.kievanrusageofcolonization.enums.EpidemyMeasureType;
import com.garvavo.kievanrusageofcolonization.enums.EpidemyType;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.utils.RandomHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class EpidemiesFactory {

    /**
     * Public rate for skipping; getMeasureRate never returns it, since its switch only yields the
     * four measure rates below.
     */
    public static final double RATE_SKIP = 0.5;
    private static final double RATE_ISOLATION = 0.35;
    private static final double RATE_RELOCATION = 0.3;
    private static final double RATE_DOCTORS = 0.25;
    private static final double RATE_HELP = 0.3;

    /**
     * Lower infection fractions, applied to the country's base population from CountryConstants;
     * all five types share 0.00005.
     */
    private static final double INFECTED_MIN_TUBERCULOSIS = 0.00005;
    private static final double INFECTED_MIN_PLAGUE = 0.00005;
    private static final double INFECTED_MIN_MALARIA = 0.00005;
    private static final double INFECTED_MIN_CAMP_FEVER = 0.00005;
    private static final double INFECTED_MIN_UNKNOWN = 0.00005;

    /**
     * Upper infection fractions, applied to the currently available population in getInfected;
     * plague at 0.04 gives the widest range.
     */
    private static final double INFECTED_MAX_TUBERCULOSIS = 0.002;
    private static final double INFECTED_MAX_PLAGUE = 0.04;
    private static final double INFECTED_MAX_MALARIA = 0.0323;
    private static final double INFECTED_MAX_CAMP_FEVER = 0.00114;
    private static final double INFECTED_MAX_UNKNOWN = 0.004;

    /**
     * Rating-change bounds read by getMinHelp and getMaxHelp; each minimum sits below its maximum,
     * so getRatingChange always gets a proper range.
     */
    private static final double RATING_MIN_ISOLATION = 0.05;
    private static final double RATING_MIN_RELOCATION = 0.10;
    private static final double RATING_MIN_DOCTORS = 0.05;
    private static final double RATING_MIN_HELP = 0.05;

    private static final double RATING_MAX_ISOLATION = 0.4;
    private static final double RATING_MAX_RELOCATION = 0.5;
    private static final double RATING_MAX_DOCTORS = 0.2;
    private static final double RATING_MAX_HELP = 0.3;

    /**
     * Any value without its own case falls back to the relocation text, not to an "unknown"
     * string.
     */
    public static int getEpidemyMeasure(EpidemyMeasureType type) {
        switch (type) {
            case ISOLATION:
                return R.string.epidemy_measure_isolation;
            case RELOCATION:
                return R.string.epidemy_measure_relocation;
            case DOCTORS:
                return R.string.epidemy_measure_doctors;
            case HELP:
                return R.string.epidemy_measure_help;
            default:
                return R.string.epidemy_measure_relocation;
        }
    }

    /**
     * Income is first cut to hundredths (two decimals, HALF_UP), then scaled by a per-measure
     * percent and by 0.125, which is exact in binary. Example: ISOLATION with income 1000 gives
     * 10.00 × 65 = 650.00, then × 0.125 = 81.25. A null income throws inside divide.
     */
    public static BigDecimal getMeasureCost(EpidemyMeasureType type, BigDecimal income) {
        BigDecimal hundred = new BigDecimal(100);
        BigDecimal costShare = new BigDecimal(0.125);
        switch (type) {
            case ISOLATION:
                return income.divide(hundred, 2, RoundingMode.HALF_UP).multiply(new BigDecimal(65)).multiply(costShare);
            case RELOCATION:
                return income.divide(hundred, 2, RoundingMode.HALF_UP).multiply(new BigDecimal(70)).multiply(costShare);
            case DOCTORS:
                return income.divide(hundred, 2, RoundingMode.HALF_UP).multiply(new BigDecimal(75)).multiply(costShare);
            case HELP:
                return income.divide(hundred, 2, RoundingMode.HALF_UP).multiply(new BigDecimal(70)).multiply(costShare);
            // Only reachable for enum values without a case; such measures cost nothing.
            default:
                return BigDecimal.ZERO;
        }
    }

    /**
     * Epidemic types without their own case share the "unknown" name.
     */
    public static int getEpidemyType(EpidemyType type) {
        switch (type) {
            case TUBERCULOSIS:
                return R.string.epidemy_type_tuberculosis;
            case PLAGUE:
                return R.string.epidemy_type_plague;
            case MALARIA:
                return R.string.epidemy_type_malaria;
            case CAMP_FEVER:
                return R.string.epidemy_type_camp_fever;
            default:
                return R.string.epidemy_type_unknown;
        }
    }

    /**
     * Like getEpidemyMeasure, unmatched measures fall back to the relocation value.
     */
    public static double getMeasureRate(EpidemyMeasureType type) {
        switch (type) {
            case ISOLATION:
                return RATE_ISOLATION;
            case RELOCATION:
                return RATE_RELOCATION;
            case DOCTORS:
                return RATE_DOCTORS;
            case HELP:
                return RATE_HELP;
            default:
                return RATE_RELOCATION;
        }
    }

    /**
     * The lower bound is the min fraction times the country's base population, rounded up to a
     * whole number. The upper bound is the max fraction times the current population minus
     * unavailable people, truncated to a long. Example for PLAGUE with base 100000, current 100000
     * and 20000 unavailable: 0.00005 × 100000 = 5 and 0.04 × 80000 = 3200.000.
     */
    public static BigDecimal getInfected(EpidemyType type) {
        return RandomHelper.randomBetween(BigDecimal.valueOf(getInfectedMin(type) * CountryConstants.getPopulations(PlayerCountry.getInstance().getId())).setScale(0, RoundingMode.UP),
                BigDecimal.valueOf(getInfectedMax(type))
                        .multiply(BigDecimal.valueOf(PlayerCountry.getInstance().getMainResources().getPopulation()
                                .subtract(PopulationController.getInstance().getUnavailablePeople().toBigInteger()).longValue())));
    }

    /**
     * Feeds the lower bound of getInfected; the fallback uses INFECTED_MIN_UNKNOWN.
     */
    public static double getInfectedMin(EpidemyType type) {
        switch (type) {
            case TUBERCULOSIS:
                return INFECTED_MIN_TUBERCULOSIS;
            case PLAGUE:
                return INFECTED_MIN_PLAGUE;
            case MALARIA:
                return INFECTED_MIN_MALARIA;
            case CAMP_FEVER:
                return INFECTED_MIN_CAMP_FEVER;
            default:
                return INFECTED_MIN_UNKNOWN;
        }
    }

    /**
     * Feeds the upper bound of getInfected; the fallback uses INFECTED_MAX_UNKNOWN.
     */
    public static double getInfectedMax(EpidemyType type) {
        switch (type) {
            case TUBERCULOSIS:
                return INFECTED_MAX_TUBERCULOSIS;
            case PLAGUE:
                return INFECTED_MAX_PLAGUE;
            case MALARIA:
                return INFECTED_MAX_MALARIA;
            case CAMP_FEVER:
                return INFECTED_MAX_CAMP_FEVER;
            default:
                return INFECTED_MAX_UNKNOWN;
        }
    }

    /**
     * Unmatched measures fall back to the relocation minimum, which mirrors getMaxHelp.
     */
    public static double getMinHelp(EpidemyMeasureType type) {
        switch (type) {
            case ISOLATION:
                return RATING_MIN_ISOLATION;
            case RELOCATION:
                return RATING_MIN_RELOCATION;
            case DOCTORS:
                return RATING_MIN_DOCTORS;
            case HELP:
                return RATING_MIN_HELP;
            default:
                return RATING_MIN_RELOCATION;
        }
    }

    public static double getMaxHelp(EpidemyMeasureType type) {
        switch (type) {
            case ISOLATION:
                return RATING_MAX_ISOLATION;
            case RELOCATION:
                return RATING_MAX_RELOCATION;
            case DOCTORS:
                return RATING_MAX_DOCTORS;
            case HELP:
                return RATING_MAX_HELP;
            default:
                return RATING_MAX_RELOCATION;
        }
    }

    /**
     * Draws between the measure's two bounds. For ISOLATION the range is 0.05 to 0.4; for DOCTORS
     * it is 0.05 to 0.2.
     */
    public static double getRatingChange(EpidemyMeasureType type) {
        return RandomHelper.randomBetween(getMinHelp(type), getMaxHelp(type));
    }

}
