package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.enums.ArmyUnitType;
import com.garvavo.kievanrusageofcolonization.enums.InAppPurchaseType;
import com.garvavo.kievanrusageofcolonization.models.Officer;
import com.garvavo.kievanrusageofcolonization.repository.OfficersRepository;

import java.math.BigDecimal;
import java.util.List;

/**
 * The player's officers, one per officer type, each with the rank he holds.
 */
public class OfficersController {

    /**
     * What one rank of the construction officer adds to the build speed. The build queues'
     * examples step the speed by tenths (1.1, 1.2), one per rank.
     */
    private static final BigDecimal BUILD_SPEED_PER_RANK = new BigDecimal("0.1");

    private static OfficersController ourInstance;

    private List<Officer> officers;

    @SuppressWarnings("unchecked")
    private OfficersController() {
        officers = (List<Officer>) new OfficersRepository().listAll();
    }

    public static OfficersController getInstance() {
        if (ourInstance == null) {
            ourInstance = new OfficersController();
        }
        return ourInstance;
    }

    public List<Officer> getOfficers() {
        return officers;
    }

    /**
     * The build speed the construction officer gives: 1 without him, and a tenth more per rank.
     * For example, rank 2 gives 1.2, which cuts a 30-day build to 24 days.
     */
    public BigDecimal getBuildSpeedCoeff() {
        for (Officer officer : officers) {
            if (InAppPurchaseType.BUILDING_OFFICER.name().equals(officer.getOfficerType())) {
                return BigDecimal.ONE.add(BUILD_SPEED_PER_RANK.multiply(BigDecimal.valueOf(officer.getOfficerRank())));
            }
        }
        return BigDecimal.ONE;
    }

    /**
     * The strength the officer commanding the unit type gives: 1 without him, and a tenth more
     * per rank. The navy officer commands warships, the general every other unit.
     */
    public BigDecimal getStrengthCoeff(ArmyUnitType type) {
        String commander = (type == ArmyUnitType.WARSHIP ? InAppPurchaseType.NAVY_OFFICER : InAppPurchaseType.GENERAL_OFFICER).name();
        for (Officer officer : officers) {
            if (commander.equals(officer.getOfficerType())) {
                return BigDecimal.ONE.add(new BigDecimal("0.1").multiply(BigDecimal.valueOf(officer.getOfficerRank())));
            }
        }
        return BigDecimal.ONE;
    }

    /**
     * The next getInstance reads the officers again.
     */
    public void reset() {
        ourInstance = null;
    }
}
