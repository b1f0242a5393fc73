/*
 * Keeps the player's country in memory as one shared object and saves it through the Savable pair
 * getUpdateString and getUpdateArgs, whose placeholders and argument array must stay in the same
 * order. Every resource is read or changed through getResourcesByType and addResourcesByType,
 * which look at the enum's class and pick the fossil, domestic, military, army-unit,
 * population-segment or main-resource store. The String versions first turn a name into an enum
 * with typeByName. The type lookups scan their list and return the first match, or null when there
 * is none. The cached object in ourInstance is shared by every caller until dropPlayerCountry
 * clears it.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.garvavo.kievanrusageofcolonization.controllers.GameEngineController;
import com.garvavo.kievanrusageofcolonization.controllers.PlayerCountryController;
import com.garvavo.kievanrusageofcolonization.enums.ArmyBuildType;
import com.garvavo.kievanrusageofcolonization.enums.ArmyUnitType;
import com.garvavo.kievanrusageofcolonization.enums.BigResearchType;
import com.garvavo.kievanrusageofcolonization.enums.DomesticBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.FossilBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.IndustryType;
import com.garvavo.kievanrusageofcolonization.enums.LastRestartType;
import com.garvavo.kievanrusageofcolonization.enums.MilitaryBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.OtherResourceType;
import com.garvavo.kievanrusageofcolonization.enums.PopulationSegmentType;
import com.garvavo.kievanrusageofcolonization.factories.ArmyUnitFactory;
import com.garvavo.kievanrusageofcolonization.interfaces.ResourcesCountry;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;
import com.garvavo.kievanrusageofcolonization.repository.PlayerCountryRepository;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * The player's country, the single row 1 of PLAYER_COUNTRY, with its resources, buildings, army and
 * population. getInstance() reads it, or has a new game set up when there is none yet.
 */
public class PlayerCountry implements Savable, ResourcesCountry {

    /**
     * Returned by getInstance. When it is null, the next getInstance loads row 1 from the
     * repository, or starts a new game if that row is missing.
     */
    private static PlayerCountry ourInstance;

    /**
     * The player's country index, stored in COUNTRY_ID; the table holds one row, ID 1.
     */
    private int id;
    /**
     * Ids of the four resource rows tied to this country. Each save writes them to the matching
     * *_RESOURCES_ID column.
     */
    private int domesticResourcesId;
    private int fossilResourcesId;
    private int mainResourcesId;
    private int militaryResourcesId;
    private String countryName;
    private String capitalName;
    private double populationGrowth;
    private int votes;
    /**
     * Saved in the SEA column as 1 or 0.
     */
    private boolean seaAccess;
    /**
     * Starts at zero so a new object saves "0" rather than null. It is saved as its decimal
     * string, since the number can be larger than a long.
     */
    private BigInteger area = BigInteger.ZERO;
    /**
     * The three warning flags are saved as 1 or 0.
     */
    private boolean warnedFood;
    private boolean warnedTaxes;
    private boolean warnedRating;
    private int meetingsCooldown;
    private int maintenanceDaysLeftArmy;
    /**
     * Running daily gold upkeep of the army. It starts at zero because updateAddMaintenanceArmy
     * adds to it, and setting it to null would make that call throw NullPointerException.
     */
    private BigDecimal maintenanceGoldCost = BigDecimal.ZERO;
    /**
     * Saved by enum name, and isRestartType compares against it by identity.
     */
    private LastRestartType lastRestartType;
    private long gems;
    /**
     * Saved by enum name in CURRENT_BIG_RESEARCH and starts as RESEARCH_NOTHING, not null.
     */
    private BigResearchType currentResearch = BigResearchType.RESEARCH_NOTHING;
    private int experience;
    /**
     * The four resource holders start as new empty objects, so the type-based reads and writes
     * have something to work on unless a setter puts null here.
     */
    private MainResources mainResources = new MainResources();
    private MilitaryResources militaryResources = new MilitaryResources();
    private FossilResources fossilResources = new FossilResources();
    private DomesticResources domesticResources = new DomesticResources();
    /**
     * The lists start empty. A lookup on an empty list returns null, and the army-unit and
     * population-segment paths then throw NullPointerException.
     */
    private List<ArmyBuilding> armyBuildings = new ArrayList<>();
    private List<ArmyUnit> armyUnits = new ArrayList<>();
    private List<DomesticBuilding> domesticBuildings = new ArrayList<>();
    private List<FossilBuilding> fossilBuildings = new ArrayList<>();
    private List<PopulationSegment> populationSegments = new ArrayList<>();

    public PlayerCountry() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDomesticResourcesId() {
        return domesticResourcesId;
    }

    public void setDomesticResourcesId(int domesticResourcesId) {
        this.domesticResourcesId = domesticResourcesId;
    }

    public int getFossilResourcesId() {
        return fossilResourcesId;
    }

    public void setFossilResourcesId(int fossilResourcesId) {
        this.fossilResourcesId = fossilResourcesId;
    }

    public int getMainResourcesId() {
        return mainResourcesId;
    }

    public void setMainResourcesId(int mainResourcesId) {
        this.mainResourcesId = mainResourcesId;
    }

    public int getMilitaryResourcesId() {
        return militaryResourcesId;
    }

    public void setMilitaryResourcesId(int militaryResourcesId) {
        this.militaryResourcesId = militaryResourcesId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCapitalName() {
        return capitalName;
    }

    public void setCapitalName(String capitalName) {
        this.capitalName = capitalName;
    }

    public double getPopulationGrowth() {
        return populationGrowth;
    }

    public void setPopulationGrowth(double populationGrowth) {
        this.populationGrowth = populationGrowth;
    }

    public int getVotes() {
        return votes;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }

    public boolean isSeaAccess() {
        return seaAccess;
    }

    public void setSeaAccess(boolean seaAccess) {
        this.seaAccess = seaAccess;
    }

    public BigInteger getArea() {
        return area;
    }

    public void setArea(BigInteger area) {
        this.area = area;
    }

    public boolean isWarnedFood() {
        return warnedFood;
    }

    public void setWarnedFood(boolean warnedFood) {
        this.warnedFood = warnedFood;
    }

    public boolean isWarnedTaxes() {
        return warnedTaxes;
    }

    public void setWarnedTaxes(boolean warnedTaxes) {
        this.warnedTaxes = warnedTaxes;
    }

    public boolean isWarnedRating() {
        return warnedRating;
    }

    public void setWarnedRating(boolean warnedRating) {
        this.warnedRating = warnedRating;
    }

    public int getMeetingsCooldown() {
        return meetingsCooldown;
    }

    public void setMeetingsCooldown(int meetingsCooldown) {
        this.meetingsCooldown = meetingsCooldown;
    }

    public int getMaintenanceDaysLeftArmy() {
        return maintenanceDaysLeftArmy;
    }

    public void setMaintenanceDaysLeftArmy(int maintenanceDaysLeftArmy) {
        this.maintenanceDaysLeftArmy = maintenanceDaysLeftArmy;
    }

    public BigDecimal getMaintenanceGoldCost() {
        return maintenanceGoldCost;
    }

    public void setMaintenanceGoldCost(BigDecimal maintenanceGoldCost) {
        this.maintenanceGoldCost = maintenanceGoldCost;
    }

    public LastRestartType getLastRestartType() {
        return lastRestartType;
    }

    public void setLastRestartType(LastRestartType lastRestartType) {
        this.lastRestartType = lastRestartType;
    }

    public long getGems() {
        return gems;
    }

    public void setGems(long gems) {
        this.gems = gems;
    }

    public BigResearchType getCurrentResearch() {
        return currentResearch;
    }

    public void setCurrentResearch(BigResearchType currentResearch) {
        this.currentResearch = currentResearch;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public MainResources getMainResources() {
        return mainResources;
    }

    public void setMainResources(MainResources mainResources) {
        this.mainResources = mainResources;
    }

    public MilitaryResources getMilitaryResources() {
        return militaryResources;
    }

    public void setMilitaryResources(MilitaryResources militaryResources) {
        this.militaryResources = militaryResources;
    }

    public FossilResources getFossilResources() {
        return fossilResources;
    }

    public void setFossilResources(FossilResources fossilResources) {
        this.fossilResources = fossilResources;
    }

    public DomesticResources getDomesticResources() {
        return domesticResources;
    }

    public void setDomesticResources(DomesticResources domesticResources) {
        this.domesticResources = domesticResources;
    }

    /**
     * Returns the list itself, not a copy, so anything added through it is seen by
     * getArmyBuildingByType.
     */
    public List<ArmyBuilding> getArmyBuildings() {
        return armyBuildings;
    }

    public void setArmyBuildings(List<ArmyBuilding> armyBuildings) {
        this.armyBuildings = armyBuildings;
    }

    public List<ArmyUnit> getArmyUnits() {
        return armyUnits;
    }

    public void setArmyUnits(List<ArmyUnit> armyUnits) {
        this.armyUnits = armyUnits;
    }

    public List<DomesticBuilding> getDomesticBuildings() {
        return domesticBuildings;
    }

    public void setDomesticBuildings(List<DomesticBuilding> domesticBuildings) {
        this.domesticBuildings = domesticBuildings;
    }

    public List<FossilBuilding> getFossilBuildings() {
        return fossilBuildings;
    }

    public void setFossilBuildings(List<FossilBuilding> fossilBuildings) {
        this.fossilBuildings = fossilBuildings;
    }

    public List<PopulationSegment> getPopulationSegments() {
        return populationSegments;
    }

    public void setPopulationSegments(List<PopulationSegment> populationSegments) {
        this.populationSegments = populationSegments;
    }

    @Override
    public String getUpdateString() {
        // Holds 21 placeholders, filled one for one by getUpdateArgs. The row key is fixed at 1,
        // so the id field is written to COUNTRY_ID and never used to choose the row.
        return "UPDATE PLAYER_COUNTRY SET DOMESTIC_RESOURCES_ID = ?, FOSSIL_RESOURCES_ID = ?, MAIN_RESOURCES_ID = ?, MILITARY_RESOURCES_ID = ?, COUNTRY_NAME = ?, CAPITAL_NAME = ?, POPULATION_GROWTH = ?, VOTES = ?, SEA = ?, AREA = ?, WARNED_FOOD = ?, WARNED_TAXES = ?, WARNED_RATING = ?, MEETINGS_COOLDOWN = ?, MAINTENANCE_DAYS_LEFT_ARMY = ?, MAINTENANCE_GOLD_COST = ?, LAST_RESTART_TYPE = ?, GEMS = ?, CURRENT_BIG_RESEARCH = ?, EXPERIENCE = ?, COUNTRY_ID = ? WHERE ID = 1";
    }

    @Override
    public Object[] getUpdateArgs() {
        // Booleans become 1 or 0 and enums become their names. The area is written as its decimal
        // string, and the upkeep through toPlainString, so new BigDecimal("1E+3") is written as
        // "1000", not "1E+3". A null object field is written as SQL null. The id comes last and
        // fills COUNTRY_ID.
        return new Object[]{
                getDomesticResourcesId(),
                getFossilResourcesId(),
                getMainResourcesId(),
                getMilitaryResourcesId(),
                getCountryName(),
                getCapitalName(),
                getPopulationGrowth(),
                getVotes(),
                (isSeaAccess() ? 1 : 0),
                getArea() == null ? null : getArea().toString(),
                (isWarnedFood() ? 1 : 0),
                (isWarnedTaxes() ? 1 : 0),
                (isWarnedRating() ? 1 : 0),
                getMeetingsCooldown(),
                getMaintenanceDaysLeftArmy(),
                getMaintenanceGoldCost() == null ? null : getMaintenanceGoldCost().toPlainString(),
                getLastRestartType() == null ? null : getLastRestartType().name(),
                getGems(),
                getCurrentResearch() == null ? null : getCurrentResearch().name(),
                getExperience(),
                getId()
        };
    }

    /**
     * The stored player country; when there is none yet, a new game is set up for the country
     * the player chose.
     */
    public static synchronized PlayerCountry getInstance() {
        // The method is synchronized, so two threads calling at once cannot both load the row or
        // both start a new game.
        if (ourInstance == null) {
            // The repository returns a general object, so it is cast. A null result means row 1
            // does not exist yet.
            ourInstance = (PlayerCountry) new PlayerCountryRepository().findById(1);
            if (ourInstance == null) {
                // GameEngineController.playerCountryId must already hold the player's choice when
                // this runs on an empty database. If createNewGame returns null, nothing is cached
                // and the next call tries again.
                ourInstance = PlayerCountryController.getInstance().createNewGame(GameEngineController.playerCountryId);
            }
        }
        return ourInstance;
    }

    /**
     * Forgets the loaded player country, so the next getInstance() reads it again.
     */
    public static void dropPlayerCountry() {
        // Only the cache is cleared. Callers that kept the old object still hold it, and their
        // changes are not seen by the next getInstance.
        ourInstance = null;
    }

    /**
     * Enums are compared by identity, so a null argument matches only when no restart type is set.
     */
    public boolean isRestartType(LastRestartType type) {
        return lastRestartType == type;
    }

    /**
     * Returns the first building of the type, or null when there is none, so callers must check
     * before use. The other three ByType lookups below work the same way on their own lists.
     */
    public FossilBuilding getFossilBuildingByType(FossilBuildingType type) {
        for (FossilBuilding building : fossilBuildings) {
            if (building.getType() == type) {
                return building;
            }
        }
        return null;
    }

    public DomesticBuilding getDomesticBuildingByType(DomesticBuildingType type) {
        for (DomesticBuilding building : domesticBuildings) {
            if (building.getType() == type) {
                return building;
            }
        }
        return null;
    }

    public ArmyBuilding getArmyBuildingByType(ArmyBuildType type) {
        for (ArmyBuilding building : armyBuildings) {
            if (building.getType() == type) {
                return building;
            }
        }
        return null;
    }

    /**
     * setArmyUnitByType, getArmyByTypeWithoutInv and the army branch of getResourcesByType use
     * this result without a null check, so a unit type missing from armyUnits makes them throw
     * NullPointerException.
     */
    public ArmyUnit getArmyUnitByType(ArmyUnitType type) {
        for (ArmyUnit unit : armyUnits) {
            if (unit.getType() == type) {
                return unit;
            }
        }
        return null;
    }

    /**
     * Sets the number of units of the type, as a whole number.
     */
    public void setArmyUnitByType(ArmyUnitType type, BigDecimal amount) {
        // setScale(0, DOWN) cuts off the fraction toward zero, so 12.9 is stored as "12" and -3.7
        // as "-3". The amount is stored as a plain string.
        getArmyUnitByType(type).setAmount(amount.setScale(0, RoundingMode.DOWN).toPlainString());
    }

    /**
     * The units of the type that are at home. Armies on the march are not counted: they leave
     * the unit's amount when they set out and return to it when they come back.
     */
    public BigDecimal getArmyByTypeWithoutInv(ArmyUnitType type) {
        // Parses the unit's string amount. A value that is not a number makes the BigDecimal
        // constructor throw NumberFormatException.
        return new BigDecimal(getArmyUnitByType(type).getAmount());
    }

    /**
     * Changes the army's daily gold upkeep by the upkeep of the given number of units of the type;
     * a negative amount lowers it.
     */
    public void updateAddMaintenanceArmy(ArmyUnitType type, BigDecimal amount) {
        // The new upkeep is the old upkeep plus amount times the per-unit cost. With a cost of 2,
        // an amount of 5 adds 10 and an amount of -5 takes away 10.
        maintenanceGoldCost = maintenanceGoldCost.add(amount.multiply(BigDecimal.valueOf(ArmyUnitFactory.getMaintenanceCost(type))));
    }

    /**
     * How much faster units are drafted: each forge, up to the 99 allowed, adds one percent.
     */
    @JsonIgnore
    public BigDecimal getDrillUnitSpeedCoeff() {
        ArmyBuilding forge = getArmyBuildingByType(ArmyBuildType.FORGE);
        long forges = forge == null ? 0L : forge.getAmount();
        // valueOf(forges, 2) means forges / 100. With 7 forges the result is 1 + 0.07 = 1.07, and
        // with no forge building it is 1.00.
        return BigDecimal.ONE.add(BigDecimal.valueOf(forges, 2));
    }

    /**
     * The amount of a resource the player has. The type is a building type (its output), a
     * military good, an army unit, a population segment or an OtherResourceType; gold, gold per
     * day and the gold mine's output are the treasury.
     */
    public BigDecimal getResourcesByType(Enum<?> type) {
        // GOLD_MINE is left out here so that it falls through to the budget at the end, and the
        // same test appears in addResourcesByType so reads and writes reach the same store.
        if (type instanceof FossilBuildingType && type != FossilBuildingType.GOLD_MINE) {
            return fossilResources.getAmountByType((FossilBuildingType) type);
        }
        if (type instanceof DomesticBuildingType) {
            return domesticResources.getAmountByType((DomesticBuildingType) type);
        }
        if (type instanceof MilitaryBuildingType) {
            return militaryResources.getAmountByType((MilitaryBuildingType) type);
        }
        if (type instanceof ArmyUnitType) {
            return new BigDecimal(getArmyUnitByType((ArmyUnitType) type).getAmount());
        }
        if (type instanceof PopulationSegmentType) {
            // Throws NullPointerException if there is no segment of this type.
            return getPopulationSegmentByType((PopulationSegmentType) type).getCount();
        }
        if (type == OtherResourceType.POPULATION) {
            return new BigDecimal(mainResources.getPopulation());
        }
        // The budget is the fallback. GOLD_MINE, GOLD, any other OtherResourceType except
        // POPULATION, and even a null type all end up here.
        return mainResources.getBudget();
    }

    /**
     * The same, for a type given by its name.
     */
    public BigDecimal getResourcesByType(String type) {
        return getResourcesByType(typeByName(type));
    }

    /**
     * Equal counts as enough: holding 100 and asking for 100 returns true.
     */
    public boolean getHaveResourcesByType(Enum<?> type, BigDecimal amount) {
        return getResourcesByType(type).compareTo(amount) >= 0;
    }

    /**
     * Adds the amount (negative to take it away) to the resource of the type, as
     * getResourcesByType reads it.
     */
    public void addResourcesByType(Enum<?> type, BigDecimal amount) {
        if (type instanceof FossilBuildingType && type != FossilBuildingType.GOLD_MINE) {
            FossilBuildingType fossil = (FossilBuildingType) type;
            fossilResources.setAmountByType(fossil, fossilResources.getAmountByType(fossil).add(amount));
        } else if (type instanceof DomesticBuildingType) {
            DomesticBuildingType domestic = (DomesticBuildingType) type;
            domesticResources.setAmountByType(domestic, domesticResources.getAmountByType(domestic).add(amount));
        } else if (type instanceof MilitaryBuildingType) {
            MilitaryBuildingType military = (MilitaryBuildingType) type;
            militaryResources.setAmountByType(military, militaryResources.getAmountByType(military).add(amount));
        } else if (type instanceof ArmyUnitType) {
            // The write goes through setArmyUnitByType, so the sum is truncated: 10 + 2.6 is
            // stored as 12.
            setArmyUnitByType((ArmyUnitType) type, getResourcesByType(type).add(amount));
        } else if (type instanceof PopulationSegmentType) {
            PopulationSegment segment = getPopulationSegmentByType((PopulationSegmentType) type);
            segment.setCount(segment.getCount().add(amount));
        } else if (type == OtherResourceType.POPULATION) {
            // toBigInteger drops the fraction before adding, so 2.9 adds 2 and -2.9 takes away 2.
            mainResources.setPopulation(mainResources.getPopulation().add(amount.toBigInteger()));
        } else {
            // Writes to the budget for the same types that getResourcesByType reads from it.
            mainResources.setBudget(mainResources.getBudget().add(amount));
        }
    }

    public void addResourcesByType(String type, BigDecimal amount) {
        addResourcesByType(typeByName(type), amount);
    }

    private PopulationSegment getPopulationSegmentByType(PopulationSegmentType type) {
        for (PopulationSegment segment : populationSegments) {
            if (segment.getType() == type) {
                return segment;
            }
        }
        return null;
    }

    /**
     * The type a resource name stands for, as screens pass it around.
     */
    private static Enum<?> typeByName(String name) {
        // IndustryType.getInd chooses the kind of resource first, and the IndustryType helpers
        // resolve the exact type for fossil, food and military. A gold name becomes
        // OtherResourceType.GOLD, which reads and writes the budget.
        switch (IndustryType.getInd(name)) {
            case FOSSIL:
                return IndustryType.getFossil(name);
            case FOOD:
                return IndustryType.getFood(name);
            case MILITARY:
                return IndustryType.getMilitary(name);
            case GOLD:
                return OtherResourceType.GOLD;
            default:
                // Names are matched exactly, case included. OtherResourceType is tried before
                // PopulationSegmentType, so a name found in both resolves to OtherResourceType,
                // and any name matching neither is passed to the army-unit lookup.
                for (OtherResourceType type : OtherResourceType.values()) {
                    if (type.name().equals(name)) {
                        return type;
                    }
                }
                for (PopulationSegmentType type : PopulationSegmentType.values()) {
                    if (type.name().equals(name)) {
                        return type;
                    }
                }
                return IndustryType.getArmyUnit(name);
        }
    }
}
