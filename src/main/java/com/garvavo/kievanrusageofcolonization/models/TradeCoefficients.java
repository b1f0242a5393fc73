/*
 * Holds one set of buy and sell coefficients for trade goods as BigDecimal fields, plus an integer
 * id, and turns them into the text of an SQL UPDATE statement for the TRADE_COEFFICIENTS table.
 * The fields are filled and read only through the plain getters and setters. getUpdateString reads
 * every coefficient through its getter and formats it as a quoted value in the SET list. It then
 * logs the finished statement and returns it. The class keeps no other state, so the text returned
 * always reflects the values set at the moment of the call.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.garvavo.kievanrusageofcolonization.interfaces.Savable;
import com.garvavo.kievanrusageofcolonization.utils.KievanLog;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Holds 46 coefficients: 23 buy and 23 sell, one of each per item. Through Savable,
 * getUpdateString supplies the statement text, which sets exactly those 46 columns.
 */
public class TradeCoefficients implements Savable {

    /**
     * Only getId and setId read or write this; getUpdateString does not put it into the statement.
     */
    private int id;

    // Buy Resources Coefficients
    private BigDecimal ironBuyCoeff;
    /**
     * Buy resource coefficients take SET positions 7 to 11, in the order copper, iron, plumbum,
     * stone, wood. That is not the order in which the fields are declared here.
     */
    private BigDecimal copperBuyCoeff;
    private BigDecimal plumbumBuyCoeff;
    private BigDecimal woodBuyCoeff;
    private BigDecimal stoneBuyCoeff;

    // Buy Equipment Coefficients
    private BigDecimal shieldsBuyCoeff;
    /**
     * Buy equipment coefficients open the SET list at positions 1 to 6, in the order bows,
     * helmets, shields, ships, spears, swords.
     */
    private BigDecimal helmetsBuyCoeff;
    private BigDecimal shipsBuyCoeff;
    private BigDecimal bowsBuyCoeff;
    private BigDecimal spearsBuyCoeff;
    private BigDecimal swordsBuyCoeff;

    // Buy Goods Coefficients
    private BigDecimal saltBuyCoeff;
    /**
     * Goods coefficients are not kept as their own block in the statement. They are merged with
     * food, cattle, incense and flour into one alphabetical run at positions 12 to 23, from bread
     * to wheat.
     */
    private BigDecimal clothesBuyCoeff;
    private BigDecimal hatsBuyCoeff;
    private BigDecimal furBuyCoeff;

    // Buy Food Coefficients
    private BigDecimal breadBuyCoeff;
    private BigDecimal meatBuyCoeff;
    private BigDecimal wheatBuyCoeff;

    // Buy Cattle, Incense and Flour Coefficients
    private BigDecimal horsesBuyCoeff;
    /**
     * Cows, like the other cattle, incense and flour entries, sits inside the alphabetical run.
     * For buy that puts cows at position 14, after bread and clothes.
     */
    private BigDecimal cowsBuyCoeff;
    private BigDecimal incenseBuyCoeff;
    private BigDecimal sheepsBuyCoeff;
    private BigDecimal flourBuyCoeff;

    // Sell Resources Coefficients
    private BigDecimal ironSellCoeff;
    /**
     * Sell resource coefficients follow the same copper, iron, plumbum, stone, wood order as on
     * the buy side, at positions 30 to 34.
     */
    private BigDecimal copperSellCoeff;
    private BigDecimal plumbumSellCoeff;
    private BigDecimal woodSellCoeff;
    private BigDecimal stoneSellCoeff;

    // Sell Equipment Coefficients
    private BigDecimal shieldsSellCoeff;
    /**
     * Sell equipment coefficients begin the second half of the SET list at positions 24 to 29.
     * They start right after the last buy column, WHEAT_BUY_COEFF.
     */
    private BigDecimal helmetsSellCoeff;
    private BigDecimal shipsSellCoeff;
    private BigDecimal bowsSellCoeff;
    private BigDecimal spearsSellCoeff;
    private BigDecimal swordsSellCoeff;

    // Sell Goods Coefficients
    private BigDecimal saltSellCoeff;
    /**
     * Sell goods join the sell food and cattle entries in one alphabetical run at positions 35 to
     * 46. Clothes falls at 36, for example.
     */
    private BigDecimal clothesSellCoeff;
    private BigDecimal hatsSellCoeff;
    private BigDecimal furSellCoeff;

    // Sell Food Coefficients
    private BigDecimal breadSellCoeff;
    private BigDecimal meatSellCoeff;
    private BigDecimal wheatSellCoeff;

    // Sell Cattle, Incense and Flour Coefficients
    private BigDecimal horsesSellCoeff;
    private BigDecimal cowsSellCoeff;
    private BigDecimal incenseSellCoeff;
    private BigDecimal sheepsSellCoeff;
    private BigDecimal flourSellCoeff;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the stored reference. BigDecimal is immutable, so a caller cannot change this
     * object's value through it.
     */
    public BigDecimal getIronBuyCoeff() {
        return ironBuyCoeff;
    }

    /**
     * Stores the value as given, with no check. Null, negative or zero values are accepted and
     * reach the statement unchanged. The scale is kept too: 1.50 is later written as '1.50', not
     * '1.5'.
     */
    public void setIronBuyCoeff(BigDecimal ironBuyCoeff) {
        this.ironBuyCoeff = ironBuyCoeff;
    }

    public BigDecimal getCopperBuyCoeff() {
        return copperBuyCoeff;
    }

    public void setCopperBuyCoeff(BigDecimal copperBuyCoeff) {
        this.copperBuyCoeff = copperBuyCoeff;
    }

    public BigDecimal getPlumbumBuyCoeff() {
        return plumbumBuyCoeff;
    }

    public void setPlumbumBuyCoeff(BigDecimal plumbumBuyCoeff) {
        this.plumbumBuyCoeff = plumbumBuyCoeff;
    }

    public BigDecimal getWoodBuyCoeff() {
        return woodBuyCoeff;
    }

    public void setWoodBuyCoeff(BigDecimal woodBuyCoeff) {
        this.woodBuyCoeff = woodBuyCoeff;
    }

    public BigDecimal getStoneBuyCoeff() {
        return stoneBuyCoeff;
    }

    public void setStoneBuyCoeff(BigDecimal stoneBuyCoeff) {
        this.stoneBuyCoeff = stoneBuyCoeff;
    }

    public BigDecimal getShieldsBuyCoeff() {
        return shieldsBuyCoeff;
    }

    public void setShieldsBuyCoeff(BigDecimal shieldsBuyCoeff) {
        this.shieldsBuyCoeff = shieldsBuyCoeff;
    }

    public BigDecimal getHelmetsBuyCoeff() {
        return helmetsBuyCoeff;
    }

    public void setHelmetsBuyCoeff(BigDecimal helmetsBuyCoeff) {
        this.helmetsBuyCoeff = helmetsBuyCoeff;
    }

    public BigDecimal getShipsBuyCoeff() {
        return shipsBuyCoeff;
    }

    public void setShipsBuyCoeff(BigDecimal shipsBuyCoeff) {
        this.shipsBuyCoeff = shipsBuyCoeff;
    }

    public BigDecimal getBowsBuyCoeff() {
        return bowsBuyCoeff;
    }

    public void setBowsBuyCoeff(BigDecimal bowsBuyCoeff) {
        this.bowsBuyCoeff = bowsBuyCoeff;
    }

    public BigDecimal getSpearsBuyCoeff() {
        return spearsBuyCoeff;
    }

    public void setSpearsBuyCoeff(BigDecimal spearsBuyCoeff) {
        this.spearsBuyCoeff = spearsBuyCoeff;
    }

    public BigDecimal getSwordsBuyCoeff() {
        return swordsBuyCoeff;
    }

    public void setSwordsBuyCoeff(BigDecimal swordsBuyCoeff) {
        this.swordsBuyCoeff = swordsBuyCoeff;
    }

    public BigDecimal getSaltBuyCoeff() {
        return saltBuyCoeff;
    }

    public void setSaltBuyCoeff(BigDecimal saltBuyCoeff) {
        this.saltBuyCoeff = saltBuyCoeff;
    }

    public BigDecimal getClothesBuyCoeff() {
        return clothesBuyCoeff;
    }

    public void setClothesBuyCoeff(BigDecimal clothesBuyCoeff) {
        this.clothesBuyCoeff = clothesBuyCoeff;
    }

    public BigDecimal getHatsBuyCoeff() {
        return hatsBuyCoeff;
    }

    public void setHatsBuyCoeff(BigDecimal hatsBuyCoeff) {
        this.hatsBuyCoeff = hatsBuyCoeff;
    }

    public BigDecimal getFurBuyCoeff() {
        return furBuyCoeff;
    }

    public void setFurBuyCoeff(BigDecimal furBuyCoeff) {
        this.furBuyCoeff = furBuyCoeff;
    }

    public BigDecimal getBreadBuyCoeff() {
        return breadBuyCoeff;
    }

    public void setBreadBuyCoeff(BigDecimal breadBuyCoeff) {
        this.breadBuyCoeff = breadBuyCoeff;
    }

    public BigDecimal getMeatBuyCoeff() {
        return meatBuyCoeff;
    }

    public void setMeatBuyCoeff(BigDecimal meatBuyCoeff) {
        this.meatBuyCoeff = meatBuyCoeff;
    }

    public BigDecimal getWheatBuyCoeff() {
        return wheatBuyCoeff;
    }

    public void setWheatBuyCoeff(BigDecimal wheatBuyCoeff) {
        this.wheatBuyCoeff = wheatBuyCoeff;
    }

    public BigDecimal getHorsesBuyCoeff() {
        return horsesBuyCoeff;
    }

    public void setHorsesBuyCoeff(BigDecimal horsesBuyCoeff) {
        this.horsesBuyCoeff = horsesBuyCoeff;
    }

    public BigDecimal getCowsBuyCoeff() {
        return cowsBuyCoeff;
    }

    public void setCowsBuyCoeff(BigDecimal cowsBuyCoeff) {
        this.cowsBuyCoeff = cowsBuyCoeff;
    }

    public BigDecimal getIncenseBuyCoeff() {
        return incenseBuyCoeff;
    }

    public void setIncenseBuyCoeff(BigDecimal incenseBuyCoeff) {
        this.incenseBuyCoeff = incenseBuyCoeff;
    }

    public BigDecimal getSheepsBuyCoeff() {
        return sheepsBuyCoeff;
    }

    public void setSheepsBuyCoeff(BigDecimal sheepsBuyCoeff) {
        this.sheepsBuyCoeff = sheepsBuyCoeff;
    }

    public BigDecimal getFlourBuyCoeff() {
        return flourBuyCoeff;
    }

    public void setFlourBuyCoeff(BigDecimal flourBuyCoeff) {
        this.flourBuyCoeff = flourBuyCoeff;
    }

    /**
     * The sell getters, starting here, feed the second half of the format arguments in
     * getUpdateString. Their order there, not their order in this file, decides which column each
     * value lands in.
     */
    public BigDecimal getIronSellCoeff() {
        return ironSellCoeff;
    }

    public void setIronSellCoeff(BigDecimal ironSellCoeff) {
        this.ironSellCoeff = ironSellCoeff;
    }

    public BigDecimal getCopperSellCoeff() {
        return copperSellCoeff;
    }

    public void setCopperSellCoeff(BigDecimal copperSellCoeff) {
        this.copperSellCoeff = copperSellCoeff;
    }

    public BigDecimal getPlumbumSellCoeff() {
        return plumbumSellCoeff;
    }

    public void setPlumbumSellCoeff(BigDecimal plumbumSellCoeff) {
        this.plumbumSellCoeff = plumbumSellCoeff;
    }

    public BigDecimal getWoodSellCoeff() {
        return woodSellCoeff;
    }

    public void setWoodSellCoeff(BigDecimal woodSellCoeff) {
        this.woodSellCoeff = woodSellCoeff;
    }

    public BigDecimal getStoneSellCoeff() {
        return stoneSellCoeff;
    }

    public void setStoneSellCoeff(BigDecimal stoneSellCoeff) {
        this.stoneSellCoeff = stoneSellCoeff;
    }

    public BigDecimal getShieldsSellCoeff() {
        return shieldsSellCoeff;
    }

    public void setShieldsSellCoeff(BigDecimal shieldsSellCoeff) {
        this.shieldsSellCoeff = shieldsSellCoeff;
    }

    public BigDecimal getHelmetsSellCoeff() {
        return helmetsSellCoeff;
    }

    public void setHelmetsSellCoeff(BigDecimal helmetsSellCoeff) {
        this.helmetsSellCoeff = helmetsSellCoeff;
    }

    public BigDecimal getShipsSellCoeff() {
        return shipsSellCoeff;
    }

    public void setShipsSellCoeff(BigDecimal shipsSellCoeff) {
        this.shipsSellCoeff = shipsSellCoeff;
    }

    public BigDecimal getBowsSellCoeff() {
        return bowsSellCoeff;
    }

    public void setBowsSellCoeff(BigDecimal bowsSellCoeff) {
        this.bowsSellCoeff = bowsSellCoeff;
    }

    public BigDecimal getSpearsSellCoeff() {
        return spearsSellCoeff;
    }

    public void setSpearsSellCoeff(BigDecimal spearsSellCoeff) {
        this.spearsSellCoeff = spearsSellCoeff;
    }

    public BigDecimal getSwordsSellCoeff() {
        return swordsSellCoeff;
    }

    public void setSwordsSellCoeff(BigDecimal swordsSellCoeff) {
        this.swordsSellCoeff = swordsSellCoeff;
    }

    public BigDecimal getSaltSellCoeff() {
        return saltSellCoeff;
    }

    public void setSaltSellCoeff(BigDecimal saltSellCoeff) {
        this.saltSellCoeff = saltSellCoeff;
    }

    public BigDecimal getClothesSellCoeff() {
        return clothesSellCoeff;
    }

    public void setClothesSellCoeff(BigDecimal clothesSellCoeff) {
        this.clothesSellCoeff = clothesSellCoeff;
    }

    public BigDecimal getHatsSellCoeff() {
        return hatsSellCoeff;
    }

    public void setHatsSellCoeff(BigDecimal hatsSellCoeff) {
        this.hatsSellCoeff = hatsSellCoeff;
    }

    public BigDecimal getFurSellCoeff() {
        return furSellCoeff;
    }

    public void setFurSellCoeff(BigDecimal furSellCoeff) {
        this.furSellCoeff = furSellCoeff;
    }

    public BigDecimal getBreadSellCoeff() {
        return breadSellCoeff;
    }

    public void setBreadSellCoeff(BigDecimal breadSellCoeff) {
        this.breadSellCoeff = breadSellCoeff;
    }

    public BigDecimal getMeatSellCoeff() {
        return meatSellCoeff;
    }

    public void setMeatSellCoeff(BigDecimal meatSellCoeff) {
        this.meatSellCoeff = meatSellCoeff;
    }

    public BigDecimal getWheatSellCoeff() {
        return wheatSellCoeff;
    }

    public void setWheatSellCoeff(BigDecimal wheatSellCoeff) {
        this.wheatSellCoeff = wheatSellCoeff;
    }

    /**
     * Horses sell is read at position 41: bread 35, clothes 36, cows 37, flour 38, fur 39, hats
     * 40, horses 41.
     */
    public BigDecimal getHorsesSellCoeff() {
        return horsesSellCoeff;
    }

    public void setHorsesSellCoeff(BigDecimal horsesSellCoeff) {
        this.horsesSellCoeff = horsesSellCoeff;
    }

    public BigDecimal getCowsSellCoeff() {
        return cowsSellCoeff;
    }

    public void setCowsSellCoeff(BigDecimal cowsSellCoeff) {
        this.cowsSellCoeff = cowsSellCoeff;
    }

    public BigDecimal getIncenseSellCoeff() {
        return incenseSellCoeff;
    }

    public void setIncenseSellCoeff(BigDecimal incenseSellCoeff) {
        this.incenseSellCoeff = incenseSellCoeff;
    }

    public BigDecimal getSheepsSellCoeff() {
        return sheepsSellCoeff;
    }

    public void setSheepsSellCoeff(BigDecimal sheepsSellCoeff) {
        this.sheepsSellCoeff = sheepsSellCoeff;
    }

    /**
     * Read by getUpdateString at position 38 of the SET list, the fourth entry of the sell goods,
     * food and cattle run.
     */
    public BigDecimal getFlourSellCoeff(){return flourSellCoeff;}

    public void setFlourSellCoeff(BigDecimal flourSellCoeff) {
        this.flourSellCoeff = flourSellCoeff;
    }

    /**
     * Builds the statement in one String.format call. It has 46 '%s' placeholders, filled in order
     * by 46 getter calls. Each column name must stay at the same index as the getter for its
     * field. To add or remove a coefficient, change the placeholder and the argument at the
     * matching spot. A mismatch either shifts every later value into the wrong column or, with too
     * few arguments, makes String.format throw MissingFormatArgumentException.
     */
    @Override
    public String getUpdateString() {
        // Each '%s' is filled with the BigDecimal's toString result, and a null field becomes the
        // text null inside quotes. toString uses a dot for decimals, but it switches to exponent
        // form for small or negatively scaled values. new BigDecimal("0.0000001") is written as
        // '1E-7', since its adjusted exponent of -7 is below -6. Locale.US fixes the formatter's
        // locale; the %s conversion of a BigDecimal goes through toString either way.
        String s = String.format(Locale.US,"UPDATE TRADE_COEFFICIENTS SET " +

                " BOWS_BUY_COEFF = '%s'" + ", HELMETS_BUY_COEFF = '%s'" + ", SHIELDS_BUY_COEFF = '%s'" +
                        ", SHIPS_BUY_COEFF = '%s'" + ", SPEARS_BUY_COEFF = '%s'" + ", SWORDS_BUY_COEFF = '%s'" +

                        ", COPPER_BUY_COEFF = '%s'" + ", IRON_BUY_COEFF = '%s'" + ", PLUMBUM_BUY_COEFF = '%s'" +
                        ", STONE_BUY_COEFF = '%s'" + ", WOOD_BUY_COEFF = '%s'" +

                        ", BREAD_BUY_COEFF = '%s'" + ", CLOTHES_BUY_COEFF = '%s'" + ", COWS_BUY_COEFF = '%s'" +
                        ", FLOUR_BUY_COEFF = '%s'" + ", FUR_BUY_COEFF = '%s'" + ", HATS_BUY_COEFF = '%s'" +
                        ", HORSES_BUY_COEFF = '%s'" + ", INCENSE_BUY_COEFF = '%s'" + ", MEAT_BUY_COEFF = '%s'" +
                        ", SALT_BUY_COEFF = '%s'" + ", SHEEPS_BUY_COEFF = '%s'" + ", WHEAT_BUY_COEFF = '%s'" +

                        ", BOWS_SELL_COEFF = '%s'" + ", HELMETS_SELL_COEFF = '%s'" + ", SHIELDS_SELL_COEFF = '%s'" +
                        ", SHIPS_SELL_COEFF = '%s'" + ", SPEARS_SELL_COEFF = '%s'" + ", SWORDS_SELL_COEFF = '%s'" +

                        ", COPPER_SELL_COEFF = '%s'" + ", IRON_SELL_COEFF = '%s'" + ", PLUMBUM_SELL_COEFF = '%s'" +
                        ", STONE_SELL_COEFF = '%s'" + ", WOOD_SELL_COEFF = '%s'" +

                        ", BREAD_SELL_COEFF = '%s'" + ", CLOTHES_SELL_COEFF = '%s'" + ", COWS_SELL_COEFF = '%s'" +
                        ", FLOUR_SELL_COEFF = '%s'" + ", FUR_SELL_COEFF = '%s'" + ", HATS_SELL_COEFF = '%s'" +
                        ", HORSES_SELL_COEFF = '%s'" + ", INCENSE_SELL_COEFF = '%s'" + ", MEAT_SELL_COEFF = '%s'" +
                        ", SALT_SELL_COEFF = '%s'" + ", SHEEPS_SELL_COEFF = '%s'" + ", WHEAT_SELL_COEFF = '%s'",

                // Buy Equipment
                getBowsBuyCoeff(), getHelmetsBuyCoeff(), getShieldsBuyCoeff(), getShipsBuyCoeff(),
                getSpearsBuyCoeff(), getSwordsBuyCoeff(),

                // Buy Resources
                getCopperBuyCoeff(), getIronBuyCoeff(), getPlumbumBuyCoeff(), getStoneBuyCoeff(),
                getWoodBuyCoeff(),

                // Buy Goods, Food and Cattle
                getBreadBuyCoeff(), getClothesBuyCoeff(), getCowsBuyCoeff(), getFlourBuyCoeff(),
                getFurBuyCoeff(), getHatsBuyCoeff(), getHorsesBuyCoeff(), getIncenseBuyCoeff(),
                getMeatBuyCoeff(), getSaltBuyCoeff(), getSheepsBuyCoeff(), getWheatBuyCoeff(),

                // Sell Equipment
                getBowsSellCoeff(), getHelmetsSellCoeff(), getShieldsSellCoeff(), getShipsSellCoeff(),
                getSpearsSellCoeff(), getSwordsSellCoeff(),

                // Sell Resources
                getCopperSellCoeff(), getIronSellCoeff(), getPlumbumSellCoeff(), getStoneSellCoeff(),
                getWoodSellCoeff(),

                // Sell Goods, Food and Cattle
                getBreadSellCoeff(), getClothesSellCoeff(), getCowsSellCoeff(), getFlourSellCoeff(),
                getFurSellCoeff(), getHatsSellCoeff(),  getHorsesSellCoeff(), getIncenseSellCoeff(),
                getMeatSellCoeff(), getSaltSellCoeff(), getSheepsSellCoeff(), getWheatSellCoeff());

        // Logs the full statement, with every value filled in, before returning it, so the log
        // shows exactly the text the caller receives.
        KievanLog.log("TradeCoefficients getUpdateString: " + s);

        // Returns a new string on each call. Calling it twice without changing a field gives equal
        // text.
        return s;
    }
}
