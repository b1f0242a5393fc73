/*
 * Maps in-app purchase types to the labels, images, prices and store product ids that the shop
 * uses, and maps product ids back to types. Every method is static and stateless, and each one is
 * a switch over InAppPurchaseType or over the id string, so adding a purchase type means updating
 * each switch that should know about it. getProductIdForType and getTypeForProductId are a pair:
 * every id the first returns maps back to the same type in the second. The second also accepts
 * extra ids that end in "_50". isConsumable uses that reverse lookup and then sorts types by where
 * they are declared in the enum.
 */
package com.garvavo.kievanrusageofcolonization.factories;

import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.controllers.GameEngineController;
import com.garvavo.kievanrusageofcolonization.enums.InAppPurchaseType;
import com.garvavo.kievanrusageofcolonization.utils.NumberHelp;

public class InAppShopFactory {

    /**
     * True only for GOLD_GEMS_SUBSCRIPTION; every other type, and null, gives false because this
     * is a plain reference comparison.
     */
    public static boolean isSubscriptionByType(InAppPurchaseType type) {
        return type == InAppPurchaseType.GOLD_GEMS_SUBSCRIPTION;
    }

    /**
     * The fixed amounts are hard-coded, with spaces as thousands separators. The two daily offers
     * instead format their amount through NumberHelp and put it into the per-day string resource,
     * so their text follows the app's resources. A null type throws a NullPointerException at the
     * enum switch.
     */
    public static String getCountText(InAppPurchaseType type) {
        switch (type) {
            case ONE_TIME_100M:
                return "100 000 000";
            case DAILY_1M:
                String dailyCount1M = NumberHelp.get(1_000_000);
                return GameEngineController.getString(R.string.drill_level_per_day_cost, dailyCount1M);
            case DAILY_500K:
                String dailyCount500K = NumberHelp.get(500_000);
                return GameEngineController.getString(R.string.drill_level_per_day_cost, dailyCount500K);
            case GEMS_45000:
                return "45 000";
            case GEMS_93750:
                return "93 750";
            // ONE_TIME_50M and every type without its own case end up here, so an unlisted type
            // quietly shows the 50 000 000 label.
            default: // ONE_TIME_50M
                return "50 000 000";
        }
    }

    /**
     * Returns a drawable resource id. DAILY_1M reuses the 100m image, and DAILY_500K has no case
     * of its own, so it falls to the default 50m image.
     */
    public static int getImageSrc(final InAppPurchaseType type) {
        switch (type) {
            case GEMS_45000:
                return R.drawable.ic_sell_gems_45k;
            case GEMS_93750:
                return R.drawable.ic_sell_gems_93k;
            case DAILY_1M:
                return R.drawable.ic_sell_money_100m;
            case ONE_TIME_100M:
                return R.drawable.ic_sell_money_100m;
            default: // ONE_TIME_50M
                return R.drawable.ic_sell_money_50m;
        }
    }

    /**
     * Current price labels, kept in step with getOldPrice so that each type's old price is about
     * double its new one: GEMS_45000 shows 24.99$ against 49.99$.
     */
    public static String getNewPrice(final InAppPurchaseType type) {
        switch (type) {
            case GEMS_45000:
                return "24.99$";
            case GEMS_93750:
            // GEMS_93750 falls through to this case, so it shares DAILY_1M's price.
            case DAILY_1M:
                return "49.99$";
            case DAILY_500K:
                return "29.99$";
            case ONE_TIME_100M:
                return "24.99$";
            // Any other unlisted type also gets 17.49$.
            default: // ONE_TIME_50M
                return "17.49$";
        }
    }

    /**
     * Prices are plain strings with a trailing dollar sign and are not formatted for the locale.
     * The case groups match getNewPrice, so a type added to one method needs the same case in the
     * other.
     */
    public static String getOldPrice(final InAppPurchaseType type) {
        switch (type) {
            case GEMS_45000:
                return "49.99$";
            case GEMS_93750:
            case DAILY_1M:
                return "99.99$";
            case DAILY_500K:
                return "59.99$";
            case ONE_TIME_100M:
                return "49.99$";
            default: // ONE_TIME_50M
                return "34.99$";
        }
    }

    /**
     * The inverse of getTypeForProductId; changing an id here without changing it there breaks the
     * round trip. The daily ids do not follow the enum names: DAILY_100K gives "1000000_per_day"
     * and DAILY_1M gives "10000000_per_day", and the reverse lookup reads them back the same way.
     */
    public static String getProductIdForType(final InAppPurchaseType type) {
        switch (type) {
            case GOLD_GEMS_SUBSCRIPTION:
                return "gold_gems";
            case ONE_TIME_1M:
                return "1000000";
            case ONE_TIME_5M:
                return "5000000";
            case ONE_TIME_10M:
                return "10000000";
            case ONE_TIME_50M:
                return "50000000";
            case ONE_TIME_100M:
                return "100000000";
            case ONE_TIME_500K:
                return "500000";
            case DAILY_5K:
                return "5000_per_day";
            case DAILY_50K:
                return "50000_per_day";
            case DAILY_100K:
                return "1000000_per_day";
            case DAILY_500K:
                return "500000_per_day";
            case DAILY_1M:
                return "10000000_per_day";
            case DAILY_10K:
                return "100000_per_day";
            case EPIDEMIES:
                return "disabling_epidemics";
            case ATTACKS:
                return "nomadic_raids";
            case RIOTS:
                return "disabling_uprising";
            case PACK_EVENTS:
                return "pack_1";
            case PREMIUM:
                return "premium";
            case ACCELERATION:
                return "button_boost";
            case ADS:
                return "disabling_ads";
            case PACK_PREMIUM:
                return "pack_2";
            case NAVY_OFFICER:
                return "commander_fleet";
            case MILITARY_OFFICER:
                return "commander_ground_forces";
            case GENERAL_OFFICER:
                return "warlord";
            case TRIBUTE_OFFICER:
                return "chief_taxes";
            case TRADE_OFFICER:
                return "chief_trade";
            case BUILDING_OFFICER:
                return "chief_construction";
            case GEMS_600:
                return "600_crystals";
            case GEMS_3940:
                return "3940_crystals";
            case GEMS_8250:
                return "8250_crystals";
            case GEMS_17250:
                return "17250_crystals";
            case GEMS_45000:
                return "45000_crystals";
            case GEMS_93750:
                return "93750_crystals";
            case EASY_START:
                return "easy_start";
            case GEMS_MADNESS:
                return "crystal_folly";
            case TOP_3_SALES:
                return "top3_sales";
            case TOP_3_SINGLE_SALES:
                return "top3_sales_2";
            case ROYAL_SET:
                return "royal_pack";
            // Types with no product id give null, so callers must handle a missing id.
            default:
                return null;
        }
    }

    /**
     * Several types accept two ids, the plain one and one with a "_50" suffix. For example,
     * "45000_crystals_50" and "45000_crystals" both give GEMS_45000, but getProductIdForType only
     * ever returns the plain form. Unknown ids give null, and a null productId throws because a
     * string switch calls hashCode on it.
     */
    public static InAppPurchaseType getTypeForProductId(final String productId) {
        switch (productId) {
            case "gold_gems":
                return InAppPurchaseType.GOLD_GEMS_SUBSCRIPTION;

            case "1000000":
                return InAppPurchaseType.ONE_TIME_1M;
            case "5000000":
                return InAppPurchaseType.ONE_TIME_5M;
            case "10000000":
                return InAppPurchaseType.ONE_TIME_10M;
            case "50000000_50":
            case "50000000":
                return InAppPurchaseType.ONE_TIME_50M;
            case "100000000_50":
            case "100000000":
                return InAppPurchaseType.ONE_TIME_100M;
            case "500000":
                return InAppPurchaseType.ONE_TIME_500K;

            case "5000_per_day":
                return InAppPurchaseType.DAILY_5K;
            case "50000_per_day":
                return InAppPurchaseType.DAILY_50K;
            case "500000_per_day_50":
            case "500000_per_day":
                return InAppPurchaseType.DAILY_500K;
            case "1000000_per_day":
                return InAppPurchaseType.DAILY_100K;
            case "10000000_per_day_50":
            case "10000000_per_day":
                return InAppPurchaseType.DAILY_1M;
            case "100000_per_day":
                return InAppPurchaseType.DAILY_10K;

            case "disabling_epidemics":
                return InAppPurchaseType.EPIDEMIES;
            case "nomadic_raids":
                return InAppPurchaseType.ATTACKS;
            case "disabling_uprising":
                return InAppPurchaseType.RIOTS;
            case "pack_1":
                return InAppPurchaseType.PACK_EVENTS;

            case "premium":
                return InAppPurchaseType.PREMIUM;
            case "button_boost":
                return InAppPurchaseType.ACCELERATION;
            case "disabling_ads":
                return InAppPurchaseType.ADS;
            case "pack_2":
                return InAppPurchaseType.PACK_PREMIUM;

            case "commander_fleet":
                return InAppPurchaseType.NAVY_OFFICER;
            case "commander_ground_forces":
                return InAppPurchaseType.MILITARY_OFFICER;
            case "warlord":
                return InAppPurchaseType.GENERAL_OFFICER;
            case "chief_taxes":
                return InAppPurchaseType.TRIBUTE_OFFICER;
            case "chief_trade":
                return InAppPurchaseType.TRADE_OFFICER;
            case "chief_construction":
                return InAppPurchaseType.BUILDING_OFFICER;

            case "600_crystals":
                return InAppPurchaseType.GEMS_600;
            case "3940_crystals":
                return InAppPurchaseType.GEMS_3940;
            case "8250_crystals":
                return InAppPurchaseType.GEMS_8250;
            case "17250_crystals":
                return InAppPurchaseType.GEMS_17250;
            case "45000_crystals_50":
            case "45000_crystals":
                return InAppPurchaseType.GEMS_45000;
            case "93750_crystals_50":
            case "93750_crystals":
                return InAppPurchaseType.GEMS_93750;

            case "easy_start":
                return InAppPurchaseType.EASY_START;
            case "crystal_folly":
                return InAppPurchaseType.GEMS_MADNESS;
            case "top3_sales":
                return InAppPurchaseType.TOP_3_SALES;
            case "top3_sales_2":
                return InAppPurchaseType.TOP_3_SINGLE_SALES;
            case "royal_pack":
                return InAppPurchaseType.ROYAL_SET;
            default:
                return null;
        }
    }

    /**
     * Ids that map to no type give false. For known ids the answer depends only on the type's
     * ordinal, so reordering, inserting or removing constants in InAppPurchaseType changes which
     * products count as consumable with no change here.
     */
    public static boolean isConsumable(final String productId) {
        InAppPurchaseType type = getTypeForProductId(productId);
        if (type == null) {
            return false;
        }
        // Consumable types, by their declaration position in InAppPurchaseType
        switch (type.ordinal()) {
            // Ordinals 0, 1, 8, 21, 25 and anything above 30 have no case, so they count as
            // non-consumable.
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 22:
            case 23:
            case 24:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
                return true;
            default:
                return false;
        }
    }

}
