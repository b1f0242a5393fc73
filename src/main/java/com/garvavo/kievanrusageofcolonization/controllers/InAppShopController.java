package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.enums.InAppPurchaseType;
import com.garvavo.kievanrusageofcolonization.factories.InAppShopFactory;
import com.garvavo.kievanrusageofcolonization.models.InAppShopPurchases;
import com.garvavo.kievanrusageofcolonization.models.MainResources;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.models.SocialVisited;
import com.garvavo.kievanrusageofcolonization.repository.InAppShopPurchasesRepository;
import com.garvavo.kievanrusageofcolonization.repository.SocialVisitedRepository;
import com.garvavo.kievanrusageofcolonization.utils.KievanLog;
import com.garvavo.kievanrusageofcolonization.utils.UpdatesListener;

import java.math.BigDecimal;
import java.util.List;

/**
 * Holds what the player has bought (the PURCHASES row) and the social pages visited (the
 * SOCIAL_VISITED row), and grants a purchase once the store has confirmed it.
 */
public class InAppShopController {

    private static InAppShopController ourInstance;
    private final InAppShopPurchases purchases;
    private final SocialVisited socialVisited;

    /**
     * A restart or a cloud load writes the kept non-consumable purchases as a row of their own
     * beside the game's row, so the rows are read into one, where a flag set on either counts, and
     * the extra rows are deleted. With no row yet, an empty one is saved.
     */
    private InAppShopController() {
        InAppShopPurchasesRepository purchasesRepository = new InAppShopPurchasesRepository();
        List<?> purchasesRows = purchasesRepository.listAll();
        if (purchasesRows.isEmpty()) {
            purchases = new InAppShopPurchases();
            purchasesRepository.save(purchases);
        } else {
            purchases = (InAppShopPurchases) purchasesRows.get(0);
            for (int i = 1; i < purchasesRows.size(); i++) {
                InAppShopPurchases row = (InAppShopPurchases) purchasesRows.get(i);
                addPurchases(row);
                purchasesRepository.deleteInTransaction(row);
            }
            if (purchasesRows.size() > 1) {
                GameEngineController.addUpdateToDB(purchases);
            }
        }

        SocialVisitedRepository socialVisitedRepository = new SocialVisitedRepository();
        List<?> socialVisitedRows = socialVisitedRepository.listAll();
        if (socialVisitedRows.isEmpty()) {
            socialVisited = new SocialVisited();
            socialVisitedRepository.save(socialVisited);
        } else {
            socialVisited = (SocialVisited) socialVisitedRows.get(0);
        }
    }

    public static InAppShopController getInstance() {
        if (ourInstance == null) {
            ourInstance = new InAppShopController();
        }
        return ourInstance;
    }

    public void reset() {
        ourInstance = null;
    }

    public InAppShopPurchases getPurchases() {
        return purchases;
    }

    public SocialVisited getSocialVisited() {
        return socialVisited;
    }

    public boolean getAdsDisabled() {
        return purchases.isAdsDisabled();
    }

    /**
     * The purchases that outlive a restart: the fields of the products that
     * InAppShopFactory.isConsumable calls non-consumable (the gold gems subscription, premium, no
     * ads, no epidemics, no attacks, no riots and the six officers) and the first-purchase flags.
     * Money, daily income and the boost are left out.
     */
    public InAppShopPurchases getNonConsumablePurchases() {
        InAppShopPurchases kept = new InAppShopPurchases();
        kept.setGoldGemsSub(purchases.isGoldGemsSub());
        kept.setGoldGemsStartTime(purchases.getGoldGemsStartTime());
        kept.setGoldGemsFinishTime(purchases.getGoldGemsFinishTime());
        kept.setPremiumEnabled(purchases.isPremiumEnabled());
        kept.setAdsDisabled(purchases.isAdsDisabled());
        kept.setEpidemiesDisabled(purchases.isEpidemiesDisabled());
        kept.setAttacksDisabled(purchases.isAttacksDisabled());
        kept.setRiotsDisabled(purchases.isRiotsDisabled());
        kept.setNavyOfficer(purchases.isNavyOfficer());
        kept.setMilitaryOfficer(purchases.isMilitaryOfficer());
        kept.setGeneralOfficer(purchases.isGeneralOfficer());
        kept.setTributeOfficer(purchases.isTributeOfficer());
        kept.setTradeOfficer(purchases.isTradeOfficer());
        kept.setBuildingOfficer(purchases.isBuildingOfficer());
        kept.setFirstPurchase(purchases.isFirstPurchase());
        kept.setFirstPurchaseGems(purchases.isFirstPurchaseGems());
        return kept;
    }

    /**
     * Grants the product with the given store id. The amounts are those of the type names (and of
     * InAppShopFactory.getCountText), not of the store ids, which differ for some daily offers.
     * restored is true for a purchase the store reports as already acknowledged, one still owned
     * from before: its lasting flags are set again, but nothing consumable is granted twice and it
     * does not count as a new purchase. The sale offers (easy start, gems madness, the two top-3
     * sales, the royal set) grant nothing; they only count as a purchase.
     */
    public void applyPurchase(String productId, boolean restored) {
        InAppPurchaseType type = InAppShopFactory.getTypeForProductId(productId);
        KievanLog.main("InAppShopController -> applyPurchase() " + productId + (restored ? ", restored" : ""));
        if (type == null || (restored && InAppShopFactory.isConsumable(productId))) {
            return;
        }

        switch (type) {
            case GOLD_GEMS_SUBSCRIPTION:
                purchases.setGoldGemsSub(true);
                if (!restored) {
                    purchases.setGoldGemsStartTime(System.currentTimeMillis());
                }
                break;
            case PREMIUM:
                purchases.setPremiumEnabled(true);
                break;
            case ACCELERATION:
                purchases.setAccelerationEnabled(true);
                break;
            case ADS:
                purchases.setAdsDisabled(true);
                break;
            // Each pack holds the three products listed before it, as in InAppShopFactory.
            case PACK_PREMIUM:
                purchases.setPremiumEnabled(true);
                purchases.setAccelerationEnabled(true);
                purchases.setAdsDisabled(true);
                break;
            case EPIDEMIES:
                purchases.setEpidemiesDisabled(true);
                break;
            case ATTACKS:
                purchases.setAttacksDisabled(true);
                break;
            case RIOTS:
                purchases.setRiotsDisabled(true);
                break;
            case PACK_EVENTS:
                purchases.setEpidemiesDisabled(true);
                purchases.setAttacksDisabled(true);
                purchases.setRiotsDisabled(true);
                break;
            case NAVY_OFFICER:
                purchases.setNavyOfficer(true);
                break;
            case MILITARY_OFFICER:
                purchases.setMilitaryOfficer(true);
                break;
            case GENERAL_OFFICER:
                purchases.setGeneralOfficer(true);
                break;
            case TRIBUTE_OFFICER:
                purchases.setTributeOfficer(true);
                break;
            case TRADE_OFFICER:
                purchases.setTradeOfficer(true);
                break;
            case BUILDING_OFFICER:
                purchases.setBuildingOfficer(true);
                break;
            case ONE_TIME_500K:
                addGold(500_000);
                break;
            case ONE_TIME_1M:
                addGold(1_000_000);
                break;
            case ONE_TIME_5M:
                addGold(5_000_000);
                break;
            case ONE_TIME_10M:
                addGold(10_000_000);
                break;
            case ONE_TIME_50M:
                addGold(50_000_000);
                break;
            case ONE_TIME_100M:
                addGold(100_000_000);
                break;
            case DAILY_5K:
                addDailyIncome(5_000);
                break;
            case DAILY_10K:
                addDailyIncome(10_000);
                break;
            case DAILY_50K:
                addDailyIncome(50_000);
                break;
            case DAILY_100K:
                addDailyIncome(100_000);
                break;
            case DAILY_500K:
                addDailyIncome(500_000);
                break;
            case DAILY_1M:
                addDailyIncome(1_000_000);
                break;
            case GEMS_600:
                addGems(600);
                break;
            case GEMS_3940:
                addGems(3_940);
                break;
            case GEMS_8250:
                addGems(8_250);
                break;
            case GEMS_17250:
                addGems(17_250);
                break;
            case GEMS_45000:
                addGems(45_000);
                break;
            case GEMS_93750:
                addGems(93_750);
                break;
            default:
                break;
        }

        if (!restored) {
            purchases.setFirstPurchase(true);
        }
        GameEngineController.addUpdateToDB(purchases);
    }

    private void addGold(long amount) {
        MainResources mainResources = PlayerCountry.getInstance().getMainResources();
        mainResources.setBudget(mainResources.getBudget().add(BigDecimal.valueOf(amount)));
        GameEngineController.addUpdateToDB(mainResources);
        UpdatesListener.baseBudgetUpdated();
    }

    private void addDailyIncome(long amount) {
        purchases.setDailyIncome(purchases.getDailyIncome().add(BigDecimal.valueOf(amount)));
    }

    private void addGems(long amount) {
        PlayerCountry playerCountry = PlayerCountry.getInstance();
        playerCountry.setGems(playerCountry.getGems() + amount);
        purchases.setFirstPurchaseGems(true);
        GameEngineController.addUpdateToDB(playerCountry);
        UpdatesListener.baseBudgetUpdated();
    }

    /**
     * Adds another row's purchases to the loaded ones: a flag set on either is set, the daily
     * incomes add up and the later subscription times are kept.
     */
    private void addPurchases(InAppShopPurchases row) {
        purchases.setDailyIncome(purchases.getDailyIncome().add(row.getDailyIncome()));
        purchases.setEpidemiesDisabled(purchases.isEpidemiesDisabled() || row.isEpidemiesDisabled());
        purchases.setAttacksDisabled(purchases.isAttacksDisabled() || row.isAttacksDisabled());
        purchases.setRiotsDisabled(purchases.isRiotsDisabled() || row.isRiotsDisabled());
        purchases.setPremiumEnabled(purchases.isPremiumEnabled() || row.isPremiumEnabled());
        purchases.setAccelerationEnabled(purchases.isAccelerationEnabled() || row.isAccelerationEnabled());
        purchases.setAdsDisabled(purchases.isAdsDisabled() || row.isAdsDisabled());
        purchases.setNavyOfficer(purchases.isNavyOfficer() || row.isNavyOfficer());
        purchases.setMilitaryOfficer(purchases.isMilitaryOfficer() || row.isMilitaryOfficer());
        purchases.setGeneralOfficer(purchases.isGeneralOfficer() || row.isGeneralOfficer());
        purchases.setTributeOfficer(purchases.isTributeOfficer() || row.isTributeOfficer());
        purchases.setTradeOfficer(purchases.isTradeOfficer() || row.isTradeOfficer());
        purchases.setBuildingOfficer(purchases.isBuildingOfficer() || row.isBuildingOfficer());
        purchases.setFirstPurchase(purchases.isFirstPurchase() || row.isFirstPurchase());
        purchases.setFirstPurchaseGems(purchases.isFirstPurchaseGems() || row.isFirstPurchaseGems());
        purchases.setGoldGemsSub(purchases.isGoldGemsSub() || row.isGoldGemsSub());
        purchases.setGoldGemsStartTime(Math.max(purchases.getGoldGemsStartTime(), row.getGoldGemsStartTime()));
        purchases.setGoldGemsFinishTime(Math.max(purchases.getGoldGemsFinishTime(), row.getGoldGemsFinishTime()));
    }
}
