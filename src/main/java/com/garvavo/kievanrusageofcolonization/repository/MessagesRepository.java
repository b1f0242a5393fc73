package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garvavo.kievanrusageofcolonization.enums.ArmyUnitType;
import com.garvavo.kievanrusageofcolonization.enums.BanditType;
import com.garvavo.kievanrusageofcolonization.enums.MeetingsType;
import com.garvavo.kievanrusageofcolonization.enums.MessageType;
import com.garvavo.kievanrusageofcolonization.messages.Message;
import com.garvavo.kievanrusageofcolonization.messages.MessageWithLosses;
import com.garvavo.kievanrusageofcolonization.messages.SpiesSucceedMessage;
import com.garvavo.kievanrusageofcolonization.messages.WarWinMessage;
import com.garvavo.kievanrusageofcolonization.models.SpyReportItem;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The messages (MESSAGES) and the tables of their details: the losses of a battle
 * (MESSAGES_WITH_LOSSES), the reports of spies (MESSAGES_SPIES_SUCCEED) and the rewards of a won
 * war (MESSAGE_WAR_REWARD), each keyed by the message id. A message with details has its own row
 * in MESSAGES too, which the detail kinds are read from.
 */
public class MessagesRepository extends DatabaseRepositoryImpl {

    public MessagesRepository() {
        super("MESSAGES");
    }

    public SQLiteStatement createDropStatementLosses() {
        return compile("DELETE FROM MESSAGES_WITH_LOSSES");
    }

    public SQLiteStatement createDropStatementSuccesed() {
        return compile("DELETE FROM MESSAGES_SPIES_SUCCEED");
    }

    public SQLiteStatement createDropStatementReward() {
        return compile("DELETE FROM MESSAGE_WAR_REWARD");
    }

    public SQLiteStatement createInsertStatement(Message message) {
        return compile("INSERT INTO MESSAGES (MESSAGE_ID, CATEGORY, TYPE, DAY, MONTH, YEAR, COUNTRY_ID, "
                        + "COUNTRY_NAME, DECISION, OBSOLETE, READ, TARGET_COUNTRY_ID, TARGET_COUNTRY_NAME, AMOUNT, "
                        + "COST, EPIDEMY_TYPE, EPIDEMY_MEASURE_TYPE, RES_TYPE, ARMY_UNIT_TYPE, MEETING_ID, "
                        + "MEETING_TYPE, SAVED, DEAD, CARAVAN_ID, PRICE_FOR_TYPE, INVASION_ID, ALLY_COUNTRY_ID, "
                        + "BANDITS_TYPE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
                        + "?, ?, ?, ?, ?)",
                message.messageId, message.category, message.type, message.day, message.month, message.year,
                message.countryId, message.countryName, message.decision, message.obsolete, message.read,
                message.targetCountryId, message.targetCountryName, message.amount, message.cost,
                message.epidemyType, message.epidemyMeasureType, message.resType, message.armyUnitType,
                message.meetingId, message.meetingType, message.saved, message.dead, message.caravanId,
                message.priceForType, message.invasionId, message.allyCountryId, message.banditsType);
    }

    /**
     * The reward row of a won war. The population goes into both columns; the text one keeps
     * amounts beyond the integer range.
     */
    public SQLiteStatement createInsertStatement(WarWinMessage message) {
        return compile("INSERT INTO MESSAGE_WAR_REWARD (MESSAGE_ID, BATTLE_WITH_BANDITS, IS_ANNEXATION, "
                        + "POPULATION_AMOUNT_TEXT, POPULATION_AMOUNT) VALUES (?, ?, ?, ?, ?)",
                message.messageId, message.isBattleAgainstBandits, message.isAnnexation,
                message.populationAmount, message.populationAmount);
    }

    /**
     * One loss row: the units of unitType that player ("1" the player, "0" the other country, "2"
     * the allied army) lost in the battle of the message.
     */
    public SQLiteStatement createInsertStatement(String messageId, String unitType, String player, String amount) {
        return compile("INSERT INTO MESSAGES_WITH_LOSSES (MESSAGE_ID, TYPE, PLAYER, AMOUNT) "
                + "VALUES (?, ?, ?, ?)", messageId, unitType, player, amount);
    }

    /**
     * One item of the report of a spy message.
     */
    public SQLiteStatement createInsertStatement(int messageId, SpyReportItem item) {
        return compile("INSERT INTO MESSAGES_SPIES_SUCCEED (MESSAGE_ID, TYPE, POWER, AMOUNT) "
                + "VALUES (?, ?, ?, ?)", messageId, item.getType(), item.getPower(), item.getAmount());
    }

    /**
     * The messages with losses, each with its loss rows by the tag of the side that lost them.
     */
    public List<MessageWithLosses> listMessagesWithLosses() {
        List<MessageWithLosses> messages = new ArrayList<>();
        Cursor c = getDb().rawQuery("SELECT MESSAGES.*, L.TYPE AS UNIT_TYPE, L.PLAYER, L.AMOUNT AS LOSS FROM MESSAGES "
                + "JOIN MESSAGES_WITH_LOSSES L ON L.MESSAGE_ID = MESSAGES.MESSAGE_ID ORDER BY MESSAGES.ID, L.ID", null);
        try {
            while (c.moveToNext()) {
                MessageWithLosses message = messageOf(c, messages, new MessageWithLosses());
                int player = getInt(c, "PLAYER");
                if (player == 2 && message.alliedArmyCasualties == null) {
                    message.alliedArmyCasualties = new HashMap<>();
                }
                HashMap<ArmyUnitType, BigInteger> casualties = player == 1 ? message.playerCasualties
                        : player == 0 ? message.countryCasualties : message.alliedArmyCasualties;
                casualties.put(getEnum(c, "UNIT_TYPE", ArmyUnitType.class), getBigInteger(c, "LOSS"));
            }
        } finally {
            c.close();
        }
        return messages;
    }

    /**
     * The spy messages, each with the items of its report.
     */
    public List<SpiesSucceedMessage> listMessagesSpiesSucceed() {
        List<SpiesSucceedMessage> messages = new ArrayList<>();
        Cursor c = getDb().rawQuery("SELECT MESSAGES.*, S.TYPE AS ITEM_TYPE, S.POWER, S.AMOUNT AS ITEM_AMOUNT FROM MESSAGES "
                + "JOIN MESSAGES_SPIES_SUCCEED S ON S.MESSAGE_ID = MESSAGES.MESSAGE_ID ORDER BY MESSAGES.ID, S.ID", null);
        try {
            while (c.moveToNext()) {
                SpyReportItem item = new SpyReportItem();
                item.setType(getString(c, "ITEM_TYPE"));
                item.setPower(getInt(c, "POWER"));
                item.setAmount(getDecimal(c, "ITEM_AMOUNT"));
                messageOf(c, messages, new SpiesSucceedMessage()).report.add(item);
            }
        } finally {
            c.close();
        }
        return messages;
    }

    /**
     * The messages of won wars with their reward rows.
     */
    public List<WarWinMessage> listWarWinMessages() {
        List<WarWinMessage> messages = new ArrayList<>();
        Cursor c = getDb().rawQuery("SELECT MESSAGES.*, R.BATTLE_WITH_BANDITS, R.IS_ANNEXATION, R.POPULATION_AMOUNT_TEXT "
                + "FROM MESSAGES JOIN MESSAGE_WAR_REWARD R ON R.MESSAGE_ID = MESSAGES.MESSAGE_ID ORDER BY MESSAGES.ID", null);
        try {
            while (c.moveToNext()) {
                WarWinMessage message = messageOf(c, messages, new WarWinMessage());
                message.isBattleAgainstBandits = getBoolean(c, "BATTLE_WITH_BANDITS");
                message.isAnnexation = getBoolean(c, "IS_ANNEXATION");
                message.populationAmount = getBigInteger(c, "POPULATION_AMOUNT_TEXT");
            }
        } finally {
            c.close();
        }
        return messages;
    }

    /**
     * The message of the joined row under the cursor: the last one read when the row is one more
     * detail of it, else the given new one, filled from the MESSAGES columns and added.
     */
    private static <M extends Message> M messageOf(Cursor c, List<M> messages, M next) {
        if (!messages.isEmpty() && messages.get(messages.size() - 1).id == getInt(c, "ID")) {
            return messages.get(messages.size() - 1);
        }
        messages.add(fromCursor(c, next));
        return next;
    }

    @Override
    protected Message fromCursor(Cursor c) {
        return fromCursor(c, new Message());
    }

    /**
     * Fills the message, of any kind, from the MESSAGES columns of the row under the cursor.
     */
    private static <M extends Message> M fromCursor(Cursor c, M message) {
        message.id = getInt(c, "ID");
        message.messageId = getInt(c, "MESSAGE_ID");
        message.category = getString(c, "CATEGORY");
        message.type = getEnum(c, "TYPE", MessageType.class);
        message.day = getInt(c, "DAY");
        message.month = getInt(c, "MONTH");
        message.year = getInt(c, "YEAR");
        message.countryId = getInt(c, "COUNTRY_ID");
        message.countryName = getString(c, "COUNTRY_NAME");
        message.decision = getString(c, "DECISION");
        message.obsolete = getBoolean(c, "OBSOLETE");
        message.read = getBoolean(c, "READ");
        message.targetCountryId = getInt(c, "TARGET_COUNTRY_ID");
        message.targetCountryName = getString(c, "TARGET_COUNTRY_NAME");
        message.amount = getDecimal(c, "AMOUNT");
        message.cost = getDecimal(c, "COST");
        message.epidemyType = getString(c, "EPIDEMY_TYPE");
        message.epidemyMeasureType = getString(c, "EPIDEMY_MEASURE_TYPE");
        message.resType = getString(c, "RES_TYPE");
        message.armyUnitType = getEnum(c, "ARMY_UNIT_TYPE", ArmyUnitType.class);
        message.meetingId = getInt(c, "MEETING_ID");
        message.meetingType = getEnum(c, "MEETING_TYPE", MeetingsType.class);
        message.saved = getBigInteger(c, "SAVED");
        message.dead = getBigInteger(c, "DEAD");
        message.caravanId = getInt(c, "CARAVAN_ID");
        message.priceForType = getString(c, "PRICE_FOR_TYPE");
        message.invasionId = getInt(c, "INVASION_ID");
        message.allyCountryId = getInt(c, "ALLY_COUNTRY_ID");
        message.banditsType = getEnum(c, "BANDITS_TYPE", BanditType.class);
        return message;
    }
}
