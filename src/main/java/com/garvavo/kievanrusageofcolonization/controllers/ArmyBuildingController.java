/*
 * Keeps the player country's queue of army buildings under construction and advances it one game
 * day at a time. Items are loaded for the country when the controller is built, and
 * addBuildingToQueue grows an existing item of the same type rather than adding a second one.
 * calculateDays turns a count and the officers' build speed into days. dayChangedEvent counts down
 * days left and finishes one building whenever the days left fall to what the remaining count
 * would need. Finished or cancelled items stay in the list with zero amount and days, so later
 * adds reuse them.
 */
package com.garvavo.kievanrusageofcolonization.controllers;

import android.content.Context;

import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.enums.ArmyBuildType;
import com.garvavo.kievanrusageofcolonization.enums.QueueItemType;
import com.garvavo.kievanrusageofcolonization.factories.ArmyBuildFactory;
import com.garvavo.kievanrusageofcolonization.factories.StringsFactory;
import com.garvavo.kievanrusageofcolonization.fragments.DraftBuildFragment;
import com.garvavo.kievanrusageofcolonization.models.ArmyBuilding;
import com.garvavo.kievanrusageofcolonization.models.ArmyBuildingQueueItem;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;
import com.garvavo.kievanrusageofcolonization.repository.ArmyBuildingRepository;
import com.garvavo.kievanrusageofcolonization.repository.DatabaseRepositoryImpl;
import com.garvavo.kievanrusageofcolonization.repository.QueueItemRepository;
import com.garvavo.kievanrusageofcolonization.utils.KievanLog;
import com.garvavo.kievanrusageofcolonization.utils.UpdatesListener;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ArmyBuildingController implements GameControllerObserver {

    /**
     * Built for the country id current at first use; reset is needed for a later getInstance to
     * load another country's queue.
     */
    private static ArmyBuildingController ourInstance;

    private QueueItemRepository repository = new QueueItemRepository();

    /**
     * Holds finished and cancelled items too, with amount zero.
     */
    private List<ArmyBuildingQueueItem> armyBuildingQueueItems;

    private ArmyBuildingController(int countryId) {
        // Unchecked cast of the repository result; a null result becomes an empty list.
        armyBuildingQueueItems = (List<ArmyBuildingQueueItem>) repository.listAll("COUNTRY_ID", countryId, QueueItemType.ARMY_BUILDING);
        if (armyBuildingQueueItems == null) {
            armyBuildingQueueItems = new ArrayList<>();
        }
    }

    private ArmyBuildingQueueItem getBuildingByType(ArmyBuildType type) {
        for (ArmyBuildingQueueItem buildItem : armyBuildingQueueItems) {
            if (buildItem.getType().equals(type)) {
                return buildItem;
            }
        }
        return null;
    }

    public static ArmyBuildingController getInstance() {
        if (ourInstance == null) {
            ourInstance = new ArmyBuildingController(PlayerCountry.getInstance().getId());
        }
        return ourInstance;
    }

    /**
     * Queue days are rounded half up with a minimum of 1. Example: 2 buildings of time 3 at speed
     * 1.2 give 4.8 days, stored as 5. A new item is saved; an existing one adds both amount and
     * days and is updated.
     */
    public void addBuildingToQueue(ArmyBuildType type, BigInteger amount) {
        ArmyBuildingQueueItem buildToQueue = getBuildingByType(type);
        BigDecimal daysToBuild = calculateDays(type, amount);
        BigInteger daysLeft;

        if (daysToBuild.compareTo(BigDecimal.ONE) < 0) {
            daysLeft = BigInteger.ONE;
        } else {
            daysLeft = daysToBuild.setScale(0, BigDecimal.ROUND_HALF_UP).toBigInteger();
        }

        if (buildToQueue == null) {
            buildToQueue = new ArmyBuildingQueueItem(
                    type, amount, daysLeft, PlayerCountry.getInstance().getId());
            repository.save(buildToQueue, QueueItemType.ARMY_BUILDING);
            armyBuildingQueueItems.add(buildToQueue);
        } else {
            buildToQueue.setAmount(buildToQueue.getAmount().add(amount));
            buildToQueue.setDaysLeft(buildToQueue.getDaysLeft().add(daysLeft));
            new DatabaseRepositoryImpl().update(buildToQueue);
        }
    }

    /**
     * Days are amount times per-building time, cut by the share the speed coefficient exceeds 1,
     * rounded to one decimal and floored at one day per building. Example: 2 buildings of time 3
     * at speed 1.2 give 6 − 6×0.2 = 4.8. At speed 1.5 with 3 buildings of time 2, 6 − 3 = 3.0
     * meets the floor of 3. Amount zero gives 0.
     */
    public BigDecimal calculateDays(ArmyBuildType type, BigInteger amount) {
        BigDecimal daysLeft = new BigDecimal(amount);
        daysLeft = daysLeft.multiply(BigDecimal.valueOf(ArmyBuildFactory.costBuild(type).getTime()));

        OfficersController officers = OfficersController.getInstance();
        BigDecimal daysLeftShort = new BigDecimal(daysLeft.toString());
        daysLeftShort = daysLeftShort.subtract(daysLeftShort.multiply(officers.getBuildSpeedCoeff().subtract(BigDecimal.ONE)));
        daysLeftShort = daysLeftShort.setScale(1, BigDecimal.ROUND_HALF_UP);

        // At least one day per building
        if (daysLeftShort.compareTo(new BigDecimal(amount)) <= 0) {
            daysLeft = new BigDecimal(amount);
        } else {
            daysLeft = daysLeftShort;
        }
        return daysLeft;
    }

    /**
     * Cuts each pending item's days by the share newSpeed exceeds 1, rounding the cut away from
     * zero. Example: 10 days at 1.25 gives 10 − 3 = 7. The result is then clamped between the
     * amount and calculateDays at the current officer speed, truncated.
     */
    public void changeDaysLeft(BigDecimal newSpeed) {
        for (ArmyBuildingQueueItem item : armyBuildingQueueItems) {
            if (item.getAmount().equals(BigInteger.ZERO)) {
                continue;
            }
            BigInteger max = calculateDays(item.getType(), item.getAmount()).toBigInteger();
            BigInteger newCost = item.getDaysLeft().subtract(new BigDecimal(item.getDaysLeft())
                    .multiply(newSpeed.subtract(BigDecimal.ONE)).setScale(0, BigDecimal.ROUND_UP)
                    .toBigInteger());

            if (newCost.compareTo(item.getAmount()) < 0) {
                newCost = item.getAmount();
            }
            if (newCost.compareTo(max) > 0) {
                newCost = max;
            }
            item.setDaysLeft(newCost);
        }
    }

    @Override
    public synchronized void dayChangedEvent(Date currentDate) {
        for (int i = armyBuildingQueueItems.size() - 1; i >= 0; i--) {
            ArmyBuildingQueueItem item = armyBuildingQueueItems.get(i);

            if (item.getAmount().equals(BigInteger.ZERO) && item.getDaysLeft().equals(BigInteger.ZERO)) {
                continue;
            }

            // Leftover days on an item with nothing left to build are zeroed and queued for a
            // database update.
            if (item.getAmount().equals(BigInteger.ZERO) && !item.getDaysLeft().equals(BigInteger.ZERO)) {
                item.setDaysLeft(BigInteger.ZERO);
                GameEngineController.addUpdateToDB(item);
                continue;
            }

            // Without sea access a shipyard item is paused: its days are not reduced, and only the
            // build screen is refreshed.
            if (item.getType().equals(ArmyBuildType.SHIPYARD) && !PlayerCountry.getInstance().isSeaAccess()) {
                UpdatesListener.updateFrag(DraftBuildFragment.class);
                continue;
            }

            BigInteger days = item.getDaysLeft().subtract(BigInteger.ONE);
            if (days.compareTo(BigInteger.ZERO) <= 0) {
                days = BigInteger.ZERO;
            }
            item.setDaysLeft(days);

            // A building completes once days left reach the days the other pending buildings would
            // need. Example: 3 buildings of time 2 at speed 1 start at 6 days; day one gives 5 >
            // 4, day two gives 4 ≤ 4, so one is built and amount becomes 2. At most one completes
            // per item per day.
            BigDecimal daysToCompare = calculateDays(item.getType(), item.getAmount().subtract(BigInteger.ONE));
            if (new BigDecimal(item.getDaysLeft()).compareTo(daysToCompare) <= 0) {
                KievanLog.main("ArmyBuildingController -> built " + item.getType());
                ArmyBuilding build = PlayerCountry.getInstance().getArmyBuildingByType(item.getType());
                build.addBuildings(1L);
                new ArmyBuildingRepository().update(build);

                // A new forge changes unit building times, so the draft controller recalculates
                // them.
                if (item.getType().equals(ArmyBuildType.FORGE)) {
                    GameEngineController.getInstance().getDraftController().updateUnitBuildingTime();
                }

                Context context = GameEngineController.getContext();
                NewsController.getInstance().addNews(context.getString(R.string.news_military_building_complete,
                        GameEngineController.getString(StringsFactory.getArmyConstruction(item.getType()))), 100);

                // The item is stored only after a building completes.
                item.setAmount(item.getAmount().subtract(BigInteger.ONE));
                UpdatesListener.updateFrag(DraftBuildFragment.class);
                new QueueItemRepository().update(item);
            }
        }
    }

    public ArmyBuildingQueueItem getArmyBuildingQueueItem(ArmyBuildType type) {
        for (ArmyBuildingQueueItem item : armyBuildingQueueItems) {
            if (item.getType().equals(type)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<ArmyBuildingQueueItem> getArmyBuildingQueueItems() {
        return armyBuildingQueueItems;
    }

    public BigInteger getArmyBuildingQueueItemsByType(ArmyBuildType type) {
        for (ArmyBuildingQueueItem item : armyBuildingQueueItems) {
            if (item.getType().equals(type)) {
                return item.getAmount();
            }
        }
        return BigInteger.ZERO;
    }

    public BigInteger getDaysLeft(ArmyBuildType type) {
        for (ArmyBuildingQueueItem item : armyBuildingQueueItems) {
            if (item.getType().equals(type)) {
                return item.getDaysLeft();
            }
        }
        return BigInteger.ZERO;
    }

    /**
     * Empty when there is no item for the type or its days are zero; otherwise the days left go to
     * CalendarController for formatting.
     */
    public String getEndDate(ArmyBuildType type) {
        for (ArmyBuildingQueueItem item : armyBuildingQueueItems) {
            if (item.getType().equals(type)) {
                BigInteger daysLeft = item.getDaysLeft();
                if (daysLeft.equals(BigInteger.ZERO)) {
                    return "";
                } else {
                    return CalendarController.getInstance().getFormatTime(daysLeft);
                }
            }
        }
        return "";
    }

    public BigInteger getQueueSize(ArmyBuildType type) {
        for (ArmyBuildingQueueItem item : armyBuildingQueueItems) {
            if (item.getType().equals(type)) {
                return item.getAmount();
            }
        }
        return BigInteger.ZERO;
    }

    /**
     * Cancels by zeroing amount and days and storing the item, which stays in the list for later
     * adds.
     */
    public void removeAllFromQueue(ArmyBuildType type) {
        for (int i = armyBuildingQueueItems.size() - 1; i >= 0; i--) {
            ArmyBuildingQueueItem item = armyBuildingQueueItems.get(i);
            if (!item.getAmount().equals(BigInteger.ZERO) && item.getType().equals(type)) {
                item.setAmount(BigInteger.ZERO);
                item.setDaysLeft(BigInteger.ZERO);
                new DatabaseRepositoryImpl().update(item);
            }
        }
    }

    public void reset() {
        ourInstance = null;
    }
}
