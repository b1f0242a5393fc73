/*
 * Supplies trade prices and per-commodity trade coefficients. Prices are read by reflection from
 * double fields named BUY_ or SELL_ followed by the key and returned as BigDecimal, with ZERO when
 * the name is not found. Coefficients live in a TradeCoefficients object: createTradeCoefficients
 * builds one with every buy and sell coefficient set to one, and the two switch methods map a
 * commodity key string to the matching getter. The key set mixes military item names such as
 * SWORD, producing building names such as SAWMILL and goods such as SALT.
 */
package com.garvavo.kievanrusageofcolonization.factories;

import com.garvavo.kievanrusageofcolonization.models.TradeCoefficients;

import java.lang.reflect.Field;
import java.math.BigDecimal;

public class TradeCoefficientsFactory {

    /**
     * Reads the double field named BUY_ plus the key and wraps it in a BigDecimal. new
     * BigDecimal(double) keeps the exact binary value, so a field holding 0.1 gives
     * 0.1000000000000000055511151231257827021181583404541015625 rather than 0.1. When the runtime
     * class declares no such field, the stack trace is printed and ZERO is returned.
     */
    public BigDecimal getBuyPriceForType(String type) {
        try {
            return new BigDecimal(getField("BUY_" + type));
        } catch (IllegalAccessException | NoSuchFieldException ex) {
            ex.printStackTrace();
        }
        return BigDecimal.ZERO;
    }

    /**
     * Same as the buy lookup with the SELL_ prefix; the key is joined as given, so it is
     * case-sensitive.
     */
    public BigDecimal getSellPriceForType(String type) {
        try {
            return new BigDecimal(getField("SELL_" + type));
        } catch (IllegalAccessException | NoSuchFieldException ex) {
            ex.printStackTrace();
        }
        return BigDecimal.ZERO;
    }

    /**
     * Picks one getter of the given TradeCoefficients by exact, case-sensitive key. Resource keys
     * are building names, not resource names: IRON_MINE reads the iron coefficient, SAWMILL the
     * wood one and QUARRY the stone one. Unlisted keys, GOLD_MINE among them, give ZERO; a null
     * key throws NullPointerException at the string switch.
     */
    public BigDecimal getTradeBuyCoeffForType(TradeCoefficients tradeCoefficients, String type) {
        switch(type) {
            case "SHIELD":
                return tradeCoefficients.getShieldsBuyCoeff();
            case "HELMET":
                return tradeCoefficients.getHelmetsBuyCoeff();
            case "SHIP":
                return tradeCoefficients.getShipsBuyCoeff();
            case "BOW":
                return tradeCoefficients.getBowsBuyCoeff();
            case "SPEAR":
                return tradeCoefficients.getSpearsBuyCoeff();
            case "SWORD":
                return tradeCoefficients.getSwordsBuyCoeff();
            case "IRON_MINE":
                return tradeCoefficients.getIronBuyCoeff();
            case "COPPER_MINE":
                return tradeCoefficients.getCopperBuyCoeff();
            case "PLUMBUM_MINE":
                return tradeCoefficients.getPlumbumBuyCoeff();
            case "SAWMILL":
                return tradeCoefficients.getWoodBuyCoeff();
            case "QUARRY":
                return tradeCoefficients.getStoneBuyCoeff();
            case "SALT":
                return tradeCoefficients.getSaltBuyCoeff();
            case "CLOTHES":
                return tradeCoefficients.getClothesBuyCoeff();
            case "HATS":
                return tradeCoefficients.getHatsBuyCoeff();
            case "FUR":
                return tradeCoefficients.getFurBuyCoeff();
            case "BREAD":
                return tradeCoefficients.getBreadBuyCoeff();
            case "MEAT":
                return tradeCoefficients.getMeatBuyCoeff();
            case "WHEAT":
                return tradeCoefficients.getWheatBuyCoeff();
            case "HORSES":
                return tradeCoefficients.getHorsesBuyCoeff();
            case "COWS":
                return tradeCoefficients.getCowsBuyCoeff();
            case "INCENSE":
                return tradeCoefficients.getIncenseBuyCoeff();
            case "SHEEP":
                return tradeCoefficients.getSheepsBuyCoeff();
            case "FLOUR":
                return tradeCoefficients.getFlourBuyCoeff();

        }
        return BigDecimal.ZERO;
    }

    /**
     * Mirror of the buy switch over the same 23 keys; this switch, the buy switch and
     * createTradeCoefficients all cover the same commodities, so adding one means changing all
     * three, or that key reads ZERO on one side.
     */
    public BigDecimal getTradeSellCoeffForType(TradeCoefficients tradeCoefficients, String type) {
        switch(type) {
            case "SHIELD":
                return tradeCoefficients.getShieldsSellCoeff();
            case "HELMET":
                return tradeCoefficients.getHelmetsSellCoeff();
            case "SHIP":
                return tradeCoefficients.getShipsSellCoeff();
            case "BOW":
                return tradeCoefficients.getBowsSellCoeff();
            case "SPEAR":
                return tradeCoefficients.getSpearsSellCoeff();
            case "SWORD":
                return tradeCoefficients.getSwordsSellCoeff();
            case "IRON_MINE":
                return tradeCoefficients.getIronSellCoeff();
            case "COPPER_MINE":
                return tradeCoefficients.getCopperSellCoeff();
            case "PLUMBUM_MINE":
                return tradeCoefficients.getPlumbumSellCoeff();
            case "SAWMILL":
                return tradeCoefficients.getWoodSellCoeff();
            case "QUARRY":
                return tradeCoefficients.getStoneSellCoeff();
            case "SALT":
                return tradeCoefficients.getSaltSellCoeff();
            case "CLOTHES":
                return tradeCoefficients.getClothesSellCoeff();
            case "HATS":
                return tradeCoefficients.getHatsSellCoeff();
            case "FUR":
                return tradeCoefficients.getFurSellCoeff();
            case "BREAD":
                return tradeCoefficients.getBreadSellCoeff();
            case "MEAT":
                return tradeCoefficients.getMeatSellCoeff();
            case "WHEAT":
                return tradeCoefficients.getWheatSellCoeff();
            case "HORSES":
                return tradeCoefficients.getHorsesSellCoeff();
            case "COWS":
                return tradeCoefficients.getCowsSellCoeff();
            case "INCENSE":
                return tradeCoefficients.getIncenseSellCoeff();
            case "SHEEP":
                return tradeCoefficients.getSheepsSellCoeff();
            case "FLOUR":
                return tradeCoefficients.getFlourSellCoeff();

        }
        return BigDecimal.ZERO;
    }

    /**
     * Sets all 23 buy and all 23 sell coefficients that the two switch methods read to
     * BigDecimal.ONE, so a fresh object returns one for every listed key.
     */
    public TradeCoefficients createTradeCoefficients(){
        TradeCoefficients tradeCoefficients = new TradeCoefficients();
        tradeCoefficients.setBowsBuyCoeff(BigDecimal.ONE);
        tradeCoefficients.setHelmetsBuyCoeff(BigDecimal.ONE);
        tradeCoefficients.setShieldsBuyCoeff(BigDecimal.ONE);
        tradeCoefficients.setShipsBuyCoeff(BigDecimal.ONE);
        tradeCoefficients.setSpearsBuyCoeff(BigDecimal.ONE);
        tradeCoefficients.setSwordsBuyCoeff(BigDecimal.ONE);

        tradeCoefficients.setCopperBuyCoeff(BigDecimal.ONE);
        tradeCoefficients.setIronBuyCoeff(BigDecimal.ONE);
        tradeCoefficients.setPlumbumBuyCoeff(BigDecimal.ONE);
        tradeCoefficients.setStoneBuyCoeff(BigDecimal.ONE);
        tradeCoefficients.setWoodBuyCoeff(BigDecimal.ONE);

        tradeCoefficients.setBreadBuyCoeff(BigDecimal.ONE);
        tradeCoefficients.setClothesBuyCoeff(BigDecimal.ONE);
        tradeCoefficients.setCowsBuyCoeff(BigDecimal.ONE);
        tradeCoefficients.setFlourBuyCoeff(BigDecimal.ONE);
        tradeCoefficients.setFurBuyCoeff(BigDecimal.ONE);
        tradeCoefficients.setHatsBuyCoeff(BigDecimal.ONE);
        tradeCoefficients.setHorsesBuyCoeff(BigDecimal.ONE);
        tradeCoefficients.setIncenseBuyCoeff(BigDecimal.ONE);
        tradeCoefficients.setMeatBuyCoeff(BigDecimal.ONE);
        tradeCoefficients.setSaltBuyCoeff(BigDecimal.ONE);
        tradeCoefficients.setSheepsBuyCoeff(BigDecimal.ONE);
        tradeCoefficients.setWheatBuyCoeff(BigDecimal.ONE);

        tradeCoefficients.setBowsSellCoeff(BigDecimal.ONE);
        tradeCoefficients.setHelmetsSellCoeff(BigDecimal.ONE);
        tradeCoefficients.setShieldsSellCoeff(BigDecimal.ONE);
        tradeCoefficients.setShipsSellCoeff(BigDecimal.ONE);
        tradeCoefficients.setSpearsSellCoeff(BigDecimal.ONE);
        tradeCoefficients.setSwordsSellCoeff(BigDecimal.ONE);

        tradeCoefficients.setCopperSellCoeff(BigDecimal.ONE);
        tradeCoefficients.setIronSellCoeff(BigDecimal.ONE);
        tradeCoefficients.setPlumbumSellCoeff(BigDecimal.ONE);
        tradeCoefficients.setStoneSellCoeff(BigDecimal.ONE);
        tradeCoefficients.setWoodSellCoeff(BigDecimal.ONE);

        tradeCoefficients.setBreadSellCoeff(BigDecimal.ONE);
        tradeCoefficients.setClothesSellCoeff(BigDecimal.ONE);
        tradeCoefficients.setCowsSellCoeff(BigDecimal.ONE);
        tradeCoefficients.setFlourSellCoeff(BigDecimal.ONE);
        tradeCoefficients.setFurSellCoeff(BigDecimal.ONE);
        tradeCoefficients.setHatsSellCoeff(BigDecimal.ONE);
        tradeCoefficients.setHorsesSellCoeff(BigDecimal.ONE);
        tradeCoefficients.setIncenseSellCoeff(BigDecimal.ONE);
        tradeCoefficients.setMeatSellCoeff(BigDecimal.ONE);
        tradeCoefficients.setSaltSellCoeff(BigDecimal.ONE);
        tradeCoefficients.setSheepsSellCoeff(BigDecimal.ONE);
        tradeCoefficients.setWheatSellCoeff(BigDecimal.ONE);
        return tradeCoefficients;
    }

    /**
     * Unlike the other factories' helpers, this casts to double, so the named field must hold a
     * Double; any other type throws ClassCastException, which the price methods do not catch. Only
     * fields declared by the runtime class itself are searched.
     */
    private double getField(String name) throws IllegalAccessException, NoSuchFieldException {
        Field field = this.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (double) field.get(this);
    }
}
