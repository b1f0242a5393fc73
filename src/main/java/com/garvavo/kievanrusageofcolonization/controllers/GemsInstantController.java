package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.adapters.ResourceCostAdapter;
import com.garvavo.kievanrusageofcolonization.enums.EventType;
import com.garvavo.kievanrusageofcolonization.interfaces.ConfirmPositive;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.utils.BundleUtil;
import com.garvavo.kievanrusageofcolonization.utils.KievanLog;
import com.garvavo.kievanrusageofcolonization.utils.NumberHelp;
import com.garvavo.kievanrusageofcolonization.utils.StorageListener;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Payments for what the player orders: gems for work done at once, and the listed resources for
 * work that is queued, the missing ones bought with gems. Either the whole price is paid and the
 * order runs, or nothing is paid.
 */
public class GemsInstantController {

    private static GemsInstantController ourInstance;

    private GemsInstantController() {
    }

    public static GemsInstantController getInstance() {
        if (ourInstance == null) {
            ourInstance = new GemsInstantController();
        }
        return ourInstance;
    }

    /**
     * Pays the gems from the player's country and runs the order. Gems are whole, so a fraction
     * of a gem costs a whole one. With too few gems, nothing is paid and the player is told.
     */
    public void instantOnGems(BigDecimal gems, ConfirmPositive onBought) {
        PlayerCountry playerCountry = PlayerCountry.getInstance();
        long cost = gems.setScale(0, RoundingMode.UP).longValue();
        if (playerCountry.getGems() < cost) {
            KievanLog.user("GemsInstantController -> not enough gems: " + playerCountry.getGems() + " < " + cost);
            GameEngineController.onEvent(EventType.EVENT_INFO, new BundleUtil().mes(R.string.not_enough_gems).get());
            return;
        }
        playerCountry.setGems(playerCountry.getGems() - cost);
        GameEngineController.addUpdateToDB(playerCountry);
        onBought.onPositive();
    }

    /**
     * Pays every resource the adapter lists, for its count, and runs the order. What the player
     * lacks of a resource is bought with gems at the adapter's price, once the player confirms
     * that price; then the player's whole stock of that resource goes into the order.
     */
    public void buyResourceOnGems(ResourceCostAdapter adapter, ConfirmPositive onBought) {
        PlayerCountry playerCountry = PlayerCountry.getInstance();
        BigDecimal missingGems = BigDecimal.ZERO;
        for (ResourceCostAdapter.ResourceCost cost : adapter.getResourceCosts()) {
            BigDecimal missing = cost.amount.subtract(playerCountry.getResourcesByType(cost.type));
            if (missing.signum() > 0) {
                missingGems = missingGems.add(ResourceCostAdapter.gemsForResource(missing));
            }
        }
        if (missingGems.signum() == 0) {
            payResources(adapter);
            onBought.onPositive();
            return;
        }
        BigDecimal gems = missingGems;
        KievanLog.user("GemsInstantController -> resources missing, worth " + gems + " gems");
        GameEngineController.onEvent(EventType.CONFIRM_DIALOG, new BundleUtil()
                .mes(GameEngineController.getString(R.string.buy_missing_resources_confirmation, NumberHelp.get(gems)))
                .confirm(StorageListener.put(() -> instantOnGems(gems, () -> {
                    payResources(adapter);
                    onBought.onPositive();
                })))
                .get());
    }

    /**
     * Takes each listed resource from the player's stock, no further than to zero, and queues the
     * stocks for the next database write.
     */
    private void payResources(ResourceCostAdapter adapter) {
        PlayerCountry playerCountry = PlayerCountry.getInstance();
        for (ResourceCostAdapter.ResourceCost cost : adapter.getResourceCosts()) {
            BigDecimal paid = cost.amount.min(playerCountry.getResourcesByType(cost.type));
            playerCountry.addResourcesByType(cost.type, paid.negate());
        }
        GameEngineController.addUpdateToDB(playerCountry.getMainResources());
        GameEngineController.addUpdateToDB(playerCountry.getFossilResources());
        GameEngineController.addUpdateToDB(playerCountry.getDomesticResources());
        GameEngineController.addUpdateToDB(playerCountry.getMilitaryResources());
    }

    /**
     * The same payment for an order concerning another country, such as an embassy there. The
     * country and the kind of order do not change the price.
     */
    public void buyResourceOnGems(ResourceCostAdapter adapter, int countryId, int orderType, ConfirmPositive onBought) {
        KievanLog.user("GemsInstantController -> paying an order for country " + countryId);
        buyResourceOnGems(adapter, onBought);
    }
}
