package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garvavo.kievanrusageofcolonization.enums.ArmyBuildType;
import com.garvavo.kievanrusageofcolonization.enums.ArmyUnitType;
import com.garvavo.kievanrusageofcolonization.enums.DomesticBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.FossilBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.IndustryType;
import com.garvavo.kievanrusageofcolonization.enums.MilitaryBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.QueueItemType;
import com.garvavo.kievanrusageofcolonization.models.ArmyBuildingQueueItem;
import com.garvavo.kievanrusageofcolonization.models.ArmyUnitQueueItem;
import com.garvavo.kievanrusageofcolonization.models.DomesticBuildingQueueItem;
import com.garvavo.kievanrusageofcolonization.models.DrillLevelQueueItem;
import com.garvavo.kievanrusageofcolonization.models.FossilBuildingQueueItem;
import com.garvavo.kievanrusageofcolonization.models.MilitaryQueueItem;
import com.garvavo.kievanrusageofcolonization.models.QueueItem;
import com.garvavo.kievanrusageofcolonization.models.ResearchQueueItem;

/**
 * Reads and writes every queue in QUEUE_ITEM. Rows come back as the QueueItem subclass that their
 * TYPE names, so listAll(arg, id, type) gives a list of that queue's own items.
 */
public class QueueItemRepository extends DatabaseRepositoryImpl {

    public QueueItemRepository() {
        super("QUEUE_ITEM");
    }

    /**
     * The bound insert of the item's row in the given queue. An item that was never saved (id 0)
     * gets its id from SQLite.
     */
    public SQLiteStatement createInsertStatement(QueueItem item, QueueItemType type) {
        return compile("INSERT INTO QUEUE_ITEM (ID, AMOUNT, COUNTRY_ID, DAYS_LEFT, TYPE, INNER_TYPE) VALUES (?, ?, ?, ?, ?, ?)",
                rowId(item.getId()),
                item.getAmount(),
                item.getCountryId(),
                item.getDaysLeft(),
                type,
                item.getType());
    }

    /**
     * Inserts the item at once as a new row of the queue and keeps the id SQLite gives it, so later
     * updates find the row.
     */
    public void save(QueueItem item, QueueItemType type) {
        item.setId(0);
        item.setId(insert(createInsertStatement(item, type)));
    }

    @Override
    protected Object fromCursor(Cursor c) {
        QueueItem item;
        switch (getEnum(c, "TYPE", QueueItemType.class)) {
            case RESEARCH:
                item = new ResearchQueueItem(getEnum(c, "INNER_TYPE", IndustryType.class), null, null, 0);
                break;
            case ARMY_UNIT:
                item = new ArmyUnitQueueItem(getEnum(c, "INNER_TYPE", ArmyUnitType.class), null, null, 0);
                break;
            case MILITARY:
                item = new MilitaryQueueItem(getEnum(c, "INNER_TYPE", MilitaryBuildingType.class), null, null, 0);
                break;
            case FOSSIL_BUILDING:
                item = new FossilBuildingQueueItem(getEnum(c, "INNER_TYPE", FossilBuildingType.class), null, null, 0);
                break;
            case DOMESTIC_BUILDING:
                item = new DomesticBuildingQueueItem(getEnum(c, "INNER_TYPE", DomesticBuildingType.class), null, null, 0);
                break;
            case DRILL_LEVEL:
                item = new DrillLevelQueueItem(getEnum(c, "INNER_TYPE", ArmyUnitType.class), null, null, 0);
                break;
            default:
                item = new ArmyBuildingQueueItem(getEnum(c, "INNER_TYPE", ArmyBuildType.class), null, null, 0);
                break;
        }
        item.setId(getInt(c, "ID"));
        item.setAmount(getBigInteger(c, "AMOUNT"));
        item.setCountryId(getInt(c, "COUNTRY_ID"));
        item.setDaysLeft(getBigInteger(c, "DAYS_LEFT"));
        return item;
    }
}
