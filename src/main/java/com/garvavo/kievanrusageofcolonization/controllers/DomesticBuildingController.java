package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.enums.DomesticBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.QueueItemType;
import com.garvavo.kievanrusageofcolonization.factories.DomesticBuildFactory;
import com.garvavo.kievanrusageofcolonization.factories.StringsFactory;
import com.garvavo.kievanrusageofcolonization.fragments.ProductionDomesticFragment;
import com.garvavo.kievanrusageofcolonization.models.DomesticBuilding;
import com.garvavo.kievanrusageofcolonization.models.DomesticBuildingQueueItem;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;
import com.garvavo.kievanrusageofcolonization.repository.DatabaseRepositoryImpl;
import com.garvavo.kievanrusageofcolonization.repository.DomesticBuildingRepository;
import com.garvavo.kievanrusageofcolonization.repository.QueueItemRepository;
import com.garvavo.kievanrusageofcolonization.utils.KievanLog;
import com.garvavo.kievanrusageofcolonization.utils.UpdatesListener;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Build queue of the player's food and goods buildings. It works as the army building queue does:
 * each DomesticBuildingType has at most one item, adding merges into it, and items whose amount
 * reaches zero stay in the list.
 */
public class DomesticBuildingController implements GameControllerObserver {

    /**
     * People one food building takes, as the build dialog counts them.
     */
    private static final long PEOPLE_PER_BUILDING = 7000L;

    private static DomesticBuildingController ourInstance;

    private QueueItemRepository repository = new QueueItemRepository();

    private List<DomesticBuildingQueueItem> domesticBuildingQueueItems;

    @SuppressWarnings("unchecked")
    private DomesticBuildingController(int countryId) {
        domesticBuildingQueueItems = (List<DomesticBuildingQueueItem>) repository.listAll("COUNTRY_ID", countryId, QueueItemType.DOMESTIC_BUILDING);
        if (domesticBuildingQueueItems == null) {
            domesticBuildingQueueItems = new ArrayList<>();
        }
    }

    public static DomesticBuildingController getInstance() {
        if (ourInstance == null) {
            ourInstance = new DomesticBuildingController(PlayerCountry.getInstance().getId());
        }
        return ourInstance;
    }

    private DomesticBuildingQueueItem getBuildingByType(DomesticBuildingType type) {
        for (DomesticBuildingQueueItem item : domesticBuildingQueueItems) {
            if (item.getType().equals(type)) {
                return item;
            }
        }
        return null;
    }

    public void addBuildingToQueue(DomesticBuildingType type, BigInteger amount) {
        DomesticBuildingQueueItem buildToQueue = getBuildingByType(type);
        BigDecimal daysToBuild = calculateDays(type, amount);
        BigInteger daysLeft;

        // Totals below one day become 1; others round half up, as in the army building queue.
        if (daysToBuild.compareTo(BigDecimal.ONE) < 0) {
            daysLeft = BigInteger.ONE;
        } else {
            daysLeft = daysToBuild.setScale(0, BigDecimal.ROUND_HALF_UP).toBigInteger();
        }

        if (buildToQueue == null) {
            buildToQueue = new DomesticBuildingQueueItem(type, amount, daysLeft, PlayerCountry.getInstance().getId());
            repository.save(buildToQueue, QueueItemType.DOMESTIC_BUILDING);
            domesticBuildingQueueItems.add(buildToQueue);
        } else {
            buildToQueue.setAmount(buildToQueue.getAmount().add(amount));
            buildToQueue.setDaysLeft(buildToQueue.getDaysLeft().add(daysLeft));
            new DatabaseRepositoryImpl().update(buildToQueue);
        }
    }

    /**
     * The total is amount × the type's build days, reduced by the share by which the officers'
     * coefficient exceeds 1, rounded to one decimal and floored at one day per building. For
     * example, 2 bakeries of 35 days give 70.0 days.
     */
    public BigDecimal calculateDays(DomesticBuildingType type, BigInteger amount) {
        BigDecimal daysLeft = new BigDecimal(amount);
        daysLeft = daysLeft.multiply(BigDecimal.valueOf(DomesticBuildFactory.costBuild(type).getTime()));

        OfficersController officers = OfficersController.getInstance();
        BigDecimal daysLeftShort = new BigDecimal(daysLeft.toString());
        daysLeftShort = daysLeftShort.subtract(daysLeftShort.multiply(officers.getBuildSpeedCoeff().subtract(BigDecimal.ONE)));
        daysLeftShort = daysLeftShort.setScale(1, BigDecimal.ROUND_HALF_UP);

        if (daysLeftShort.compareTo(new BigDecimal(amount)) <= 0) {
            daysLeft = new BigDecimal(amount);
        } else {
            daysLeft = daysLeftShort;
        }
        return daysLeft;
    }

    /**
     * Each day takes one day off every queue with buildings left. One building completes once the
     * days left fall to the time needed for the rest, at most one per type and day; it joins the
     * player's buildings and the news.
     */
    @Override
    public synchronized void dayChangedEvent(Date currentDate) {
        for (int i = domesticBuildingQueueItems.size() - 1; i >= 0; i--) {
            DomesticBuildingQueueItem item = domesticBuildingQueueItems.get(i);

            if (item.getAmount().equals(BigInteger.ZERO) && item.getDaysLeft().equals(BigInteger.ZERO)) {
                continue;
            }

            // A finished queue with leftover days has its days zeroed and its update queued.
            if (item.getAmount().equals(BigInteger.ZERO)) {
                item.setDaysLeft(BigInteger.ZERO);
                GameEngineController.addUpdateToDB(item);
                continue;
            }

            BigInteger days = item.getDaysLeft().subtract(BigInteger.ONE);
            if (days.compareTo(BigInteger.ZERO) <= 0) {
                days = BigInteger.ZERO;
            }
            item.setDaysLeft(days);

            BigDecimal daysToCompare = calculateDays(item.getType(), item.getAmount().subtract(BigInteger.ONE));
            if (new BigDecimal(item.getDaysLeft()).compareTo(daysToCompare) <= 0) {
                KievanLog.main("DomesticBuildingController -> built " + item.getType());
                addBuildings(item.getType(), 1L);
                NewsController.getInstance().addNews(GameEngineController.getString(R.string.news_building_complete,
                        GameEngineController.getString(StringsFactory.getProductionBuild(item.getType().name()))), 100);

                item.setAmount(item.getAmount().subtract(BigInteger.ONE));
                UpdatesListener.updateFrag(ProductionDomesticFragment.class);
                new QueueItemRepository().update(item);
            }
        }
    }

    /**
     * Adds finished buildings to the player's country and saves them.
     */
    private void addBuildings(DomesticBuildingType type, long count) {
        DomesticBuilding build = PlayerCountry.getInstance().getDomesticBuildingByType(type);
        build.addBuildings(count);
        new DomesticBuildingRepository().update(build);
    }

    /**
     * Finishes the whole queue of the type at once: every queued building is built now.
     */
    public void completeAllFromQueue(DomesticBuildingType type) {
        DomesticBuildingQueueItem item = getBuildingByType(type);
        if (item == null || item.getAmount().equals(BigInteger.ZERO)) {
            return;
        }
        addBuildings(type, item.getAmount().longValue());
        item.setAmount(BigInteger.ZERO);
        item.setDaysLeft(BigInteger.ZERO);
        new QueueItemRepository().update(item);
        UpdatesListener.updateFrag(ProductionDomesticFragment.class);
    }

    /**
     * Clearing keeps the item in the list with zero amount and zero days, so later adds merge
     * into it.
     */
    public void removeAllFromQueue(DomesticBuildingType type) {
        DomesticBuildingQueueItem item = getBuildingByType(type);
        if (item != null && !item.getAmount().equals(BigInteger.ZERO)) {
            item.setAmount(BigInteger.ZERO);
            item.setDaysLeft(BigInteger.ZERO);
            new DatabaseRepositoryImpl().update(item);
        }
    }

    public List<DomesticBuildingQueueItem> getDomesticBuildingQueueItems() {
        return domesticBuildingQueueItems;
    }

    public BigInteger getDomesticBuildingQueueItemsByType(DomesticBuildingType type) {
        return getQueueSize(type);
    }

    public BigInteger getQueueSize(DomesticBuildingType type) {
        DomesticBuildingQueueItem item = getBuildingByType(type);
        return item == null ? BigInteger.ZERO : item.getAmount();
    }

    public BigInteger getDaysLeft(DomesticBuildingType type) {
        DomesticBuildingQueueItem item = getBuildingByType(type);
        return item == null ? BigInteger.ZERO : item.getDaysLeft();
    }

    /**
     * The date the type's queue is done, or an empty string when it has no days left.
     */
    public String getEndDate(DomesticBuildingType type) {
        BigInteger daysLeft = getDaysLeft(type);
        if (daysLeft.equals(BigInteger.ZERO)) {
            return "";
        }
        return CalendarController.getInstance().getFormatTime(daysLeft);
    }

    /**
     * The food buildings the population can staff: the population over the people each one takes,
     * rounded down. For example, 1,400,000 people staff 200 buildings.
     */
    public BigDecimal getMaxCount() {
        return new BigDecimal(PlayerCountry.getInstance().getMainResources().getPopulation())
                .divideToIntegralValue(BigDecimal.valueOf(PEOPLE_PER_BUILDING));
    }

    /**
     * The food buildings the player owns plus those queued.
     */
    public BigDecimal getCount() {
        BigDecimal count = BigDecimal.ZERO;
        for (DomesticBuilding building : PlayerCountry.getInstance().getDomesticBuildings()) {
            count = count.add(BigDecimal.valueOf(building.getAmount()));
        }
        for (DomesticBuildingQueueItem item : domesticBuildingQueueItems) {
            count = count.add(new BigDecimal(item.getAmount()));
        }
        return count;
    }

    /**
     * The next getInstance reloads the queue from the repository for the current player country.
     */
    public void reset() {
        ourInstance = null;
    }
}
