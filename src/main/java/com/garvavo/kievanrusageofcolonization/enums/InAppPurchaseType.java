package com.garvavo.kievanrusageofcolonization.enums;

/**
 * Products of the in-app shop. The order is fixed: InAppShopFactory.isConsumable tells
 * consumable products by ordinal (2 to 7, 9 to 20, 22 to 24 and 26 to 30). The twelve
 * non-consumable ones (0, 1, 8, 21, 25, 31 to 37) are the subscription and the lasting purchases
 * that the PURCHASES table keeps a flag for: premium, no ads, no epidemics, no attacks, no riots and
 * the six officers. Money, daily income, gems, the two packs, the boost (counted, as
 * SELL_OUT.ACCELERATION_COUNT shows) and the sale offers are consumed.
 */
public enum InAppPurchaseType {
    GOLD_GEMS_SUBSCRIPTION,
    PREMIUM,
    ONE_TIME_500K,
    ONE_TIME_1M,
    ONE_TIME_5M,
    ONE_TIME_10M,
    ONE_TIME_50M,
    ONE_TIME_100M,
    ADS,
    DAILY_5K,
    DAILY_10K,
    DAILY_50K,
    DAILY_100K,
    DAILY_500K,
    DAILY_1M,
    GEMS_600,
    GEMS_3940,
    GEMS_8250,
    GEMS_17250,
    GEMS_45000,
    GEMS_93750,
    EPIDEMIES,
    PACK_EVENTS,
    PACK_PREMIUM,
    ACCELERATION,
    ATTACKS,
    EASY_START,
    GEMS_MADNESS,
    TOP_3_SALES,
    TOP_3_SINGLE_SALES,
    ROYAL_SET,
    RIOTS,
    NAVY_OFFICER,
    MILITARY_OFFICER,
    GENERAL_OFFICER,
    TRIBUTE_OFFICER,
    TRADE_OFFICER,
    BUILDING_OFFICER
}
