package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.enums.QueueItemType;
import com.garvavo.kievanrusageofcolonization.factories.StringsFactory;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.models.QueueItem;
import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;
import com.garvavo.kievanrusageofcolonization.repository.DatabaseRepositoryImpl;
import com.garvavo.kievanrusageofcolonization.repository.QueueItemRepository;
import com.garvavo.kievanrusageofcolonization.utils.KievanLog;
import com.garvavo.kievanrusageofcolonization.utils.UpdatesListener;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import java.util.List;

/**
 * Build queue of one kind of the player's economy buildings. It works as the army building queue
 * does: each type T has at most one item, adding merges into it, and items whose amount reaches
 * zero stay in the list. Subclasses give the build days of a type, the queue item to create and
 * what a finished building adds to the player's country.
 */
public abstract class BuildingQueueController<T extends Enum<T>, Q extends QueueItem> implements GameControllerObserver {

    private final QueueItemType queueItemType;

    private final Class<?> screen;

    private final long peoplePerBuilding;

    private QueueItemRepository repository = new QueueItemRepository();

    private List<Q> queueItems;

    /**
     * Loads the country's items of the queue type; the screen is the one refreshed when a
     * building completes, and peoplePerBuilding is what one building takes from the population.
     */
    @SuppressWarnings("unchecked")
    protected BuildingQueueController(int countryId, QueueItemType queueItemType, Class<?> screen, long peoplePerBuilding) {
        this.queueItemType = queueItemType;
        this.screen = screen;
        this.peoplePerBuilding = peoplePerBuilding;
        queueItems = (List<Q>) repository.listAll("COUNTRY_ID", countryId, queueItemType);
    }

    /**
     * The days one building of the type takes before the officers' coefficient.
     */
    protected abstract double getBuildDays(T type);

    /**
     * A new queue item of the type for the country.
     */
    protected abstract Q createQueueItem(T type, BigInteger amount, BigInteger daysLeft, int countryId);

    /**
     * Adds finished buildings to the player's country and saves them.
     */
    protected abstract void addBuildings(T type, long count);

    /**
     * The buildings of this kind the player's country owns.
     */
    protected abstract BigDecimal getBuiltCount();

    /**
     * The next getInstance reloads the queue from the repository for the current player country.
     */
    public abstract void reset();

    protected List<Q> getQueueItems() {
        return queueItems;
    }

    private Q getBuildingByType(T type) {
        for (Q item : queueItems) {
            if (item.getType().equals(type)) {
                return item;
            }
        }
        return null;
    }

    /**
     * The item's type as T. Every queue item subclass narrows getType() to its own enum, so the
     * cast always holds.
     */
    @SuppressWarnings("unchecked")
    private T typeOf(Q item) {
        return (T) item.getType();
    }

    public void addBuildingToQueue(T type, BigInteger amount) {
        Q buildToQueue = getBuildingByType(type);
        BigDecimal daysToBuild = calculateDays(type, amount);
        BigInteger daysLeft;

        // Totals below one day become 1; others round half up, as in the army building queue.
        if (daysToBuild.compareTo(BigDecimal.ONE) < 0) {
            daysLeft = BigInteger.ONE;
        } else {
            daysLeft = daysToBuild.setScale(0, BigDecimal.ROUND_HALF_UP).toBigInteger();
        }

        if (buildToQueue == null) {
            buildToQueue = createQueueItem(type, amount, daysLeft, PlayerCountry.getInstance().getId());
            repository.save(buildToQueue, queueItemType);
            queueItems.add(buildToQueue);
        } else {
            buildToQueue.setAmount(buildToQueue.getAmount().add(amount));
            buildToQueue.setDaysLeft(buildToQueue.getDaysLeft().add(daysLeft));
            new DatabaseRepositoryImpl().update(buildToQueue);
        }
    }

    /**
     * The total is amount × the type's build days, reduced by the share by which the officers'
     * coefficient exceeds 1, rounded to one decimal and floored at one day per building.
     */
    public BigDecimal calculateDays(T type, BigInteger amount) {
        BigDecimal daysLeft = new BigDecimal(amount);
        daysLeft = daysLeft.multiply(BigDecimal.valueOf(getBuildDays(type)));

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
        for (int i = queueItems.size() - 1; i >= 0; i--) {
            Q item = queueItems.get(i);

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

            T type = typeOf(item);
            BigDecimal daysToCompare = calculateDays(type, item.getAmount().subtract(BigInteger.ONE));
            if (new BigDecimal(item.getDaysLeft()).compareTo(daysToCompare) <= 0) {
                KievanLog.main(getClass().getSimpleName() + " -> built " + type);
                addBuildings(type, 1L);
                NewsController.getInstance().addNews(GameEngineController.getString(R.string.news_building_complete,
                        GameEngineController.getString(StringsFactory.getProductionBuild(type.name()))), 100);

                item.setAmount(item.getAmount().subtract(BigInteger.ONE));
                UpdatesListener.updateFrag(screen);
                new QueueItemRepository().update(item);
            }
        }
    }

    /**
     * Finishes the whole queue of the type at once: every queued building is built now.
     */
    public void completeAllFromQueue(T type) {
        Q item = getBuildingByType(type);
        if (item == null || item.getAmount().equals(BigInteger.ZERO)) {
            return;
        }
        addBuildings(type, item.getAmount().longValue());
        item.setAmount(BigInteger.ZERO);
        item.setDaysLeft(BigInteger.ZERO);
        new QueueItemRepository().update(item);
        UpdatesListener.updateFrag(screen);
    }

    /**
     * Clearing keeps the item in the list with zero amount and zero days, so later adds merge
     * into it.
     */
    public void removeAllFromQueue(T type) {
        Q item = getBuildingByType(type);
        if (item != null && !item.getAmount().equals(BigInteger.ZERO)) {
            item.setAmount(BigInteger.ZERO);
            item.setDaysLeft(BigInteger.ZERO);
            new DatabaseRepositoryImpl().update(item);
        }
    }

    public BigInteger getQueueSize(T type) {
        Q item = getBuildingByType(type);
        return item == null ? BigInteger.ZERO : item.getAmount();
    }

    public BigInteger getDaysLeft(T type) {
        Q item = getBuildingByType(type);
        return item == null ? BigInteger.ZERO : item.getDaysLeft();
    }

    /**
     * The date the type's queue is done, or an empty string when it has no days left.
     */
    public String getEndDate(T type) {
        BigInteger daysLeft = getDaysLeft(type);
        if (daysLeft.equals(BigInteger.ZERO)) {
            return "";
        }
        return CalendarController.getInstance().getFormatTime(daysLeft);
    }

    /**
     * The buildings the population can staff: the population over the people each one takes,
     * rounded down.
     */
    public BigDecimal getMaxCount() {
        return new BigDecimal(PlayerCountry.getInstance().getMainResources().getPopulation())
                .divideToIntegralValue(BigDecimal.valueOf(peoplePerBuilding));
    }

    /**
     * The buildings the player owns plus those queued.
     */
    public BigDecimal getCount() {
        BigDecimal count = getBuiltCount();
        for (Q item : queueItems) {
            count = count.add(new BigDecimal(item.getAmount()));
        }
        return count;
    }
}
