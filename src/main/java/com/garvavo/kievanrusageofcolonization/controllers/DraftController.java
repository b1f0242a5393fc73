package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.enums.QueueItemType;
import com.garvavo.kievanrusageofcolonization.factories.ArmyUnitFactory;
import com.garvavo.kievanrusageofcolonization.models.ArmyUnitQueueItem;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;
import com.garvavo.kievanrusageofcolonization.repository.QueueItemRepository;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.Date;
import java.util.List;

/**
 * The queue of army units the player drafts.
 */
public class DraftController implements GameControllerObserver {

    private static DraftController ourInstance;

    private List<ArmyUnitQueueItem> armyUnitQueueItems;

    @SuppressWarnings("unchecked")
    private DraftController(int countryId) {
        armyUnitQueueItems = (List<ArmyUnitQueueItem>) new QueueItemRepository().listAll("COUNTRY_ID", countryId, QueueItemType.ARMY_UNIT);
    }

    public static DraftController getInstance() {
        if (ourInstance == null) {
            ourInstance = new DraftController(PlayerCountry.getInstance().getId());
        }
        return ourInstance;
    }

    public List<ArmyUnitQueueItem> getArmyUnitQueueItems() {
        return armyUnitQueueItems;
    }

    /**
     * Works out the days of every queued draft again, after the drill speed changed (a finished
     * forge). The rule is the one the save migration uses: amount × build time / drill speed
     * coefficient at two decimals, at least amount × 0.01 and at least 1, the fraction dropped.
     * For example, 10 units of time 3 at coefficient 1.5 take 20 days.
     */
    public void updateUnitBuildingTime() {
        BigDecimal speedCoeff = PlayerCountry.getInstance().getDrillUnitSpeedCoeff();
        for (ArmyUnitQueueItem item : armyUnitQueueItems) {
            if (item.getAmount().equals(BigInteger.ZERO)) {
                continue;
            }
            BigDecimal daysLeft = new BigDecimal(item.getAmount())
                    .multiply(new BigDecimal(ArmyUnitFactory.costBuild(item.getType()).getTime()))
                    .divide(speedCoeff, 2, RoundingMode.HALF_EVEN)
                    .setScale(2, RoundingMode.UP);
            BigDecimal minDaysLeft = new BigDecimal(item.getAmount()).multiply(new BigDecimal("0.01"));
            if (daysLeft.compareTo(minDaysLeft) <= 0) {
                daysLeft = minDaysLeft.setScale(2, RoundingMode.UP);
            }
            if (daysLeft.compareTo(BigDecimal.ONE) <= 0) {
                daysLeft = BigDecimal.ONE;
            }
            item.setDaysLeft(daysLeft.toBigInteger());
            GameEngineController.addUpdateToDB(item);
        }
    }

    /**
     * Nothing the game sets out drafts a unit as a day passes.
     */
    @Override
    public void dayChangedEvent(Date date) {
    }

    public void reset() {
        ourInstance = null;
    }
}
