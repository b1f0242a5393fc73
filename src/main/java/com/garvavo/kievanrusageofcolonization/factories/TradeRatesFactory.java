/*
 * Prices trade goods from fixed base rates, per-country random multipliers and active
 * restrictions. createTradeRates gives a country a multiplier drawn near 0.85 to 1.15 for each
 * military, fossil and domestic type. getBuyPriceForType and getSellPriceForType choose a base
 * rate from the type string's industry and item. While a production-restricted meeting names that
 * type, food and fossil rates are multiplied by 1.5. The country price methods multiply those base
 * prices by the country's own multiplier. Results are BigDecimal values built from double
 * constants, so they carry each double's full binary expansion rather than the written digits.
 */
package com.garvavo.kievanrusageofcolonization.factories;

import com.garvavo.kievanrusageofcolonization.controllers.MeetingsController;
import com.garvavo.kievanrusageofcolonization.enums.DomesticBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.FossilBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.IndustryType;
import com.garvavo.kievanrusageofcolonization.enums.MeetingsType;
import com.garvavo.kievanrusageofcolonization.enums.MilitaryBuildingType;
import com.garvavo.kievanrusageofcolonization.models.Country;
import com.garvavo.kievanrusageofcolonization.models.Meeting;
import com.garvavo.kievanrusageofcolonization.models.TradeRates;
import com.garvavo.kievanrusageofcolonization.utils.RandomHelper;

import java.math.BigDecimal;

public class TradeRatesFactory {
    /**
     * Base buy prices: the first block covers food and fossil goods, the second military goods.
     */
    public final static double BUY_WHEAT = 0.925925;
    public final static double BUY_FLOUR = 1.85185;
    public final static double BUY_BREAD = 1.6665;
    public final static double BUY_MEAT = 1.3885;
    public final static double BUY_CLOTHES = 6.6665;
    public final static double BUY_HATS = 13.8885;
    public final static double BUY_FUR = 16.6665;
    public final static double BUY_HORSES = 5.0;
    public final static double BUY_COWS = 2.97619;
    public final static double BUY_INCENSE = 12.5;
    public final static double BUY_SHEEP = 8.333333;
    public final static double BUY_SALT = 1.5625;
    public final static double BUY_COPPER_MINE = 4.166666667;
    public final static double BUY_IRON_MINE = 1.666666667;
    public final static double BUY_PLUMBUM_MINE = 2.5;
    public final static double BUY_SAWMILL = 0.6;
    public final static double BUY_QUARRY = 0.9;

    public final static double BUY_SPEAR = 170.7;
    public final static double BUY_SWORD = 58;
    public final static double BUY_BOW = 189.55;
    public final static double BUY_SHIELD = 116.1;
    public final static double BUY_HELMET = 58.2;
    public final static double BUY_SHIP = 600;

    /**
     * Each food and military sell rate is 5% of its buy rate, for example 170.7 × 0.05 = 8.535 for
     * spears. The fossil ratios differ; plumbum, for example, sells at 0.375 against a buy rate of
     * 2.5 (15%).
     */
    public final static double SELL_WHEAT = 0.04629625;
    public final static double SELL_FLOUR = 0.0925925;
    public final static double SELL_BREAD = 0.083325;
    public final static double SELL_MEAT = 0.069425;
    public final static double SELL_CLOTHES = 0.333325;
    public final static double SELL_HATS = 0.694425;
    public final static double SELL_FUR = 0.833325;
    public final static double SELL_HORSES = 0.25;
    public final static double SELL_COWS = 0.1488095;
    public final static double SELL_INCENSE = 0.625;
    public final static double SELL_SHEEP = 0.41666665;
    public final static double SELL_SALT = 0.078125;
    public final static double SELL_COPPER_MINE = 0.62499999;
    public final static double SELL_IRON_MINE = 0.24999999;
    public final static double SELL_PLUMBUM_MINE = 0.375;
    public final static double SELL_SAWMILL = 0.09;
    public final static double SELL_QUARRY = 0.15;

    public final static double SELL_SPEAR = 8.535;
    public final static double SELL_SWORD = 2.9;
    public final static double SELL_BOW = 9.4775;
    public final static double SELL_SHIELD = 5.805;
    public final static double SELL_HELMET = 2.91;
    public final static double SELL_SHIP = 30;

    /**
     * Builds a new TradeRates with a random multiplier for every military, fossil and domestic
     * building type. Each draw from randomBetween(8500, 11500) is divided by 10000 and rounded to
     * four places with HALF_EVEN, so a draw of 9731 gives 0.9731. setScale is needed because new
     * BigDecimal(double) keeps the double's inexact binary value.
     */
    public TradeRates createTradeRates() {
        TradeRates tradeRates = new TradeRates();
        // Walks the enum constants from last to first; the order only decides which random draw
        // each type receives.
        for (int i = MilitaryBuildingType.values().length - 1; i >= 0; i--) {
            tradeRates.getMilitary().setAmountByType(MilitaryBuildingType.values()[i], new BigDecimal(((double) RandomHelper.randomBetween(8500, 11500)) / 10000).setScale(4, BigDecimal.ROUND_HALF_EVEN));
        }
        for (int i = FossilBuildingType.values().length - 1; i >= 0; i--) {
            tradeRates.getFossil().setAmountByType(FossilBuildingType.values()[i], new BigDecimal(((double) RandomHelper.randomBetween(8500, 11500)) / 10000).setScale(4, BigDecimal.ROUND_HALF_EVEN));
        }
        for (int i = DomesticBuildingType.values().length - 1; i >= 0; i--) {
            tradeRates.getDomestic().setAmountByType(DomesticBuildingType.values()[i], new BigDecimal(((double) RandomHelper.randomBetween(8500, 11500)) / 10000).setScale(4, BigDecimal.ROUND_HALF_EVEN));
        }
        return tradeRates;
    }

    /**
     * Base buy price for a type string, before any per-country multiplier.
     */
    public BigDecimal getBuyPriceForType(String type) {
        // Starts at 1 and becomes 1.5 when any active PRODUCTION_RESTRICTED meeting names this
        // exact type; several such meetings still give 1.5, not a compounded value.
        BigDecimal sanctionCoefficient = BigDecimal.ONE;
        for (Meeting meeting : MeetingsController.getInstance().getActiveMeetings()) {
            if (meeting.getType().equals(MeetingsType.PRODUCTION_RESTRICTED) &&
                    meeting.getResourceType().equals(type)) {
                // Computes 1 × 1.5 at scale 1, which is exactly 1.5.
                sanctionCoefficient = BigDecimal.ONE.multiply(BigDecimal.valueOf(1.5)).setScale(1, BigDecimal.ROUND_HALF_UP);
            }
        }
        // Every inner case returns, so control never falls from one outer case into the next. Any
        // industry other than FOOD or FOSSIL is priced as military here.
        switch (IndustryType.getInd(type)) {
            case FOOD:
                switch (IndustryType.getFood(type)) {
                    case FUR:
                        // Under a restriction, fur costs 16.6665 × 1.5 ≈ 24.99975 instead of
                        // 16.6665.
                        return new BigDecimal(BUY_FUR).multiply(sanctionCoefficient);
                    case SHEEP:
                        return new BigDecimal(BUY_SHEEP).multiply(sanctionCoefficient);
                    case INCENSE:
                        return new BigDecimal(BUY_INCENSE).multiply(sanctionCoefficient);
                    case HORSES:
                        return new BigDecimal(BUY_HORSES).multiply(sanctionCoefficient);
                    case HATS:
                        return new BigDecimal(BUY_HATS).multiply(sanctionCoefficient);
                    case CLOTHES:
                        return new BigDecimal(BUY_CLOTHES).multiply(sanctionCoefficient);
                    case COWS:
                        return new BigDecimal(BUY_COWS).multiply(sanctionCoefficient);
                    case WHEAT:
                        return new BigDecimal(BUY_WHEAT).multiply(sanctionCoefficient);
                    case BREAD:
                        return new BigDecimal(BUY_BREAD).multiply(sanctionCoefficient);
                    case FLOUR:
                        return new BigDecimal(BUY_FLOUR).multiply(sanctionCoefficient);
                    case MEAT:
                        return new BigDecimal(BUY_MEAT).multiply(sanctionCoefficient);
                    // Any food type not matched above, salt included, takes the salt rate.
                    default:
                        return new BigDecimal(BUY_SALT).multiply(sanctionCoefficient);

                }
            case FOSSIL:
                switch (IndustryType.getFossil(type)) {
                    case IRON_MINE:
                        return new BigDecimal(BUY_IRON_MINE).multiply(sanctionCoefficient);
                    case COPPER_MINE:
                        return new BigDecimal(BUY_COPPER_MINE).multiply(sanctionCoefficient);
                    case PLUMBUM_MINE:
                        return new BigDecimal(BUY_PLUMBUM_MINE).multiply(sanctionCoefficient);
                    case SAWMILL:
                        return new BigDecimal(BUY_SAWMILL).multiply(sanctionCoefficient);
                    case QUARRY:
                        return new BigDecimal(BUY_QUARRY).multiply(sanctionCoefficient);
                    default:
                        // Unmatched fossil types take 1.666666667, the same figure as
                        // BUY_IRON_MINE.
                        return new BigDecimal(1.666666667).multiply(sanctionCoefficient);

                }
            default:
                // Military prices ignore sanctionCoefficient, so a restricted sword still costs
                // 58.
                switch (IndustryType.getMilitary(type)) {
                    case SWORD:
                        return new BigDecimal(BUY_SWORD);
                    case SPEAR:
                        return new BigDecimal(BUY_SPEAR);
                    case BOW:
                        return new BigDecimal(BUY_BOW);
                    case SHIP:
                        return new BigDecimal(BUY_SHIP);
                    case HELMET:
                        return new BigDecimal(BUY_HELMET);
                    // Any unmatched military type, shield included, takes the shield rate.
                    default:
                        return new BigDecimal(BUY_SHIELD);
                }
        }
    }

    /**
     * Scales the base buy price by the country's own multiplier for that type, taken from the
     * domestic, fossil or military group according to the industry. For example, a sword at 58
     * with a 1.1 multiplier costs 63.8. Industries other than these three return zero.
     */
    public BigDecimal getCountryBuyPriceForType(Country country, String type) {
        switch (IndustryType.getInd(type)) {
            case FOOD:
                // Food types are looked up in the domestic group of the country's rates.
                return getBuyPriceForType(type).multiply(country.getTradeRatesNew().getDomestic().getAmountByType(IndustryType.getFood(type)));
            case FOSSIL:
                return getBuyPriceForType(type).multiply(country.getTradeRatesNew().getFossil().getAmountByType(IndustryType.getFossil(type)));
            case MILITARY:
                return getBuyPriceForType(type).multiply(country.getTradeRatesNew().getMilitary().getAmountByType(IndustryType.getMilitary(type)));
            default:
                return BigDecimal.ZERO;
        }
    }

    /**
     * Applies the same per-country scaling as the buy version, but to the base sell price.
     */
    public BigDecimal getCountrySellPriceForType(Country country, String type) {
        switch (IndustryType.getInd(type)) {
            case FOOD:
                return getSellPriceForType(type).multiply(country.getTradeRatesNew().getDomestic().getAmountByType(IndustryType.getFood(type)));
            case FOSSIL:
                return getSellPriceForType(type).multiply(country.getTradeRatesNew().getFossil().getAmountByType(IndustryType.getFossil(type)));
            case MILITARY:
                return getSellPriceForType(type).multiply(country.getTradeRatesNew().getMilitary().getAmountByType(IndustryType.getMilitary(type)));
            default:
                return BigDecimal.ZERO;
        }
    }

    /**
     * Mirrors getBuyPriceForType with the SELL_ rates, so a production restriction also raises
     * food and fossil sell prices by 1.5.
     */
    public BigDecimal getSellPriceForType(String type) {
        BigDecimal sanctionCoefficient = BigDecimal.ONE;
        for (Meeting meeting : MeetingsController.getInstance().getActiveMeetings()) {
            if (meeting.getType().equals(MeetingsType.PRODUCTION_RESTRICTED) &&
                    meeting.getResourceType().equals(type)) {
                sanctionCoefficient = BigDecimal.ONE.multiply(BigDecimal.valueOf(1.5)).setScale(1, BigDecimal.ROUND_HALF_UP);
            }
        }
        switch (IndustryType.getInd(type)) {
            case FOOD:
                switch (IndustryType.getFood(type)) {
                    case FUR:
                        return new BigDecimal(SELL_FUR).multiply(sanctionCoefficient);
                    case SHEEP:
                        return new BigDecimal(SELL_SHEEP).multiply(sanctionCoefficient);
                    case INCENSE:
                        return new BigDecimal(SELL_INCENSE).multiply(sanctionCoefficient);
                    case HORSES:
                        return new BigDecimal(SELL_HORSES).multiply(sanctionCoefficient);
                    case HATS:
                        return new BigDecimal(SELL_HATS).multiply(sanctionCoefficient);
                    case CLOTHES:
                        return new BigDecimal(SELL_CLOTHES).multiply(sanctionCoefficient);
                    case COWS:
                        return new BigDecimal(SELL_COWS).multiply(sanctionCoefficient);
                    case WHEAT:
                        return new BigDecimal(SELL_WHEAT).multiply(sanctionCoefficient);
                    case BREAD:
                        return new BigDecimal(SELL_BREAD).multiply(sanctionCoefficient);
                    case FLOUR:
                        return new BigDecimal(SELL_FLOUR).multiply(sanctionCoefficient);
                    case MEAT:
                        return new BigDecimal(SELL_MEAT).multiply(sanctionCoefficient);
                    default:
                        return new BigDecimal(SELL_SALT).multiply(sanctionCoefficient);

                }
            case FOSSIL:
                switch (IndustryType.getFossil(type)) {
                    case IRON_MINE:
                        return new BigDecimal(SELL_IRON_MINE).multiply(sanctionCoefficient);
                    case COPPER_MINE:
                        return new BigDecimal(SELL_COPPER_MINE).multiply(sanctionCoefficient);
                    case PLUMBUM_MINE:
                        return new BigDecimal(SELL_PLUMBUM_MINE).multiply(sanctionCoefficient);
                    case SAWMILL:
                        return new BigDecimal(SELL_SAWMILL).multiply(sanctionCoefficient);
                    case QUARRY:
                        return new BigDecimal(SELL_QUARRY).multiply(sanctionCoefficient);
                    default:
                        // Unmatched fossil types sell at the iron mine rate.
                        return new BigDecimal(SELL_IRON_MINE).multiply(sanctionCoefficient);

                }
            default:
                switch (IndustryType.getMilitary(type)) {
                    case SWORD:
                        // Military sell prices also ignore sanctionCoefficient.
                        return new BigDecimal(SELL_SWORD);
                    case SPEAR:
                        return new BigDecimal(SELL_SPEAR);
                    case BOW:
                        return new BigDecimal(SELL_BOW);
                    case SHIP:
                        return new BigDecimal(SELL_SHIP);
                    case HELMET:
                        return new BigDecimal(SELL_HELMET);
                    default:
                        return new BigDecimal(SELL_SHIELD);
                }
        }
    }

}
