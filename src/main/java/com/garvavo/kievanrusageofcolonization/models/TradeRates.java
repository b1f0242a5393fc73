/*
 * Keeps one country's price multipliers, split across military, fossil and domestic resource sets,
 * and flattens them into a single UPDATE of its TRADE_RATES row. getUpdateArgs walks the three
 * sets in the same order as the columns of getUpdateString: country id, six military goods, five
 * fossil goods, twelve domestic goods, then the row id. Within each set the goods appear in
 * alphabetical order, matching the column list.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

/**
 * A country's price multiplier for each good, one row of TRADE_RATES. The multipliers are held in
 * the three resource sets, one amount per good.
 */
public class TradeRates implements Savable {

    private int id;
    /**
     * The country these rates belong to; it is written as a column of its own and is separate from
     * the row id.
     */
    private int countryId;
    /**
     * Each set starts as a new empty instance, so getUpdateArgs can call its getters on a model
     * whose sets were never assigned.
     */
    private MilitaryResources military = new MilitaryResources();
    private FossilResources fossil = new FossilResources();
    private DomesticResources domestic = new DomesticResources();

    public TradeRates() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public MilitaryResources getMilitary() {
        return military;
    }

    public void setMilitary(MilitaryResources military) {
        this.military = military;
    }

    public FossilResources getFossil() {
        return fossil;
    }

    public void setFossil(FossilResources fossil) {
        this.fossil = fossil;
    }

    public DomesticResources getDomestic() {
        return domestic;
    }

    public void setDomestic(DomesticResources domestic) {
        this.domestic = domestic;
    }

    @Override
    public String getUpdateString() {
        // Twenty-five placeholders: the country id, twenty-three goods and the id in the WHERE
        // clause; moving a column here means moving its argument in getUpdateArgs to the same
        // position.
        return "UPDATE TRADE_RATES SET COUNTRY_ID = ?, BOWS = ?, HELMETS = ?, SHIELDS = ?, SHIPS = ?, SPEARS = ?, SWORDS = ?, COPPER = ?, IRON = ?, PLUMBUM = ?, STONE = ?, WOOD = ?, BREAD = ?, CLOTHES = ?, COWS = ?, FLOUR = ?, FUR = ?, HATS = ?, HORSES = ?, INCENSE = ?, MEAT = ?, SALT = ?, SHEEPS = ?, WHEAT = ? WHERE ID = ?";
    }

    @Override
    public Object[] getUpdateArgs() {
        // Each multiplier is written as plain text via toPlainString, so a rate of 1.5 stays "1.5"
        // and 2E+1 becomes "20"; a null multiplier becomes SQL NULL instead of failing on
        // toPlainString.
        return new Object[]{
                getCountryId(),
                getMilitary().getBows() == null ? null : getMilitary().getBows().toPlainString(),
                getMilitary().getHelmets() == null ? null : getMilitary().getHelmets().toPlainString(),
                getMilitary().getShields() == null ? null : getMilitary().getShields().toPlainString(),
                getMilitary().getShips() == null ? null : getMilitary().getShips().toPlainString(),
                getMilitary().getSpears() == null ? null : getMilitary().getSpears().toPlainString(),
                getMilitary().getSwords() == null ? null : getMilitary().getSwords().toPlainString(),
                getFossil().getCopper() == null ? null : getFossil().getCopper().toPlainString(),
                getFossil().getIron() == null ? null : getFossil().getIron().toPlainString(),
                getFossil().getPlumbum() == null ? null : getFossil().getPlumbum().toPlainString(),
                getFossil().getStone() == null ? null : getFossil().getStone().toPlainString(),
                getFossil().getWood() == null ? null : getFossil().getWood().toPlainString(),
                getDomestic().getBread() == null ? null : getDomestic().getBread().toPlainString(),
                getDomestic().getClothes() == null ? null : getDomestic().getClothes().toPlainString(),
                getDomestic().getCows() == null ? null : getDomestic().getCows().toPlainString(),
                getDomestic().getFlour() == null ? null : getDomestic().getFlour().toPlainString(),
                getDomestic().getFur() == null ? null : getDomestic().getFur().toPlainString(),
                getDomestic().getHats() == null ? null : getDomestic().getHats().toPlainString(),
                getDomestic().getHorses() == null ? null : getDomestic().getHorses().toPlainString(),
                getDomestic().getIncense() == null ? null : getDomestic().getIncense().toPlainString(),
                getDomestic().getMeat() == null ? null : getDomestic().getMeat().toPlainString(),
                getDomestic().getSalt() == null ? null : getDomestic().getSalt().toPlainString(),
                getDomestic().getSheeps() == null ? null : getDomestic().getSheeps().toPlainString(),
                getDomestic().getWheat() == null ? null : getDomestic().getWheat().toPlainString(),
                id
        };
    }
}
