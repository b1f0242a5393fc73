package com.garvavo.kievanrusageofcolonization.messages;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.garvavo.kievanrusageofcolonization.enums.ArmyUnitType;
import com.garvavo.kievanrusageofcolonization.enums.BanditType;
import com.garvavo.kievanrusageofcolonization.enums.MeetingsType;
import com.garvavo.kievanrusageofcolonization.enums.MessageType;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * A message to the player, a row of MESSAGES: its type and category, its date, the countries it
 * is about, the player's decision and whether it was read or has become obsolete, and what the
 * message carries (amounts, cost, epidemy, resource, unit, meeting, caravan, invasion, bandits).
 * Its fields are public, as the engine reads and sets them directly.
 */
public class Message implements Savable {

    public int id;
    public int messageId;
    public String category;
    public MessageType type;
    public int day;
    public int month;
    public int year;
    public int countryId;
    public String countryName;
    public String decision;
    public boolean obsolete;
    public boolean read;
    public int targetCountryId;
    public String targetCountryName;
    public BigDecimal amount = BigDecimal.ZERO;
    public BigDecimal cost = BigDecimal.ZERO;
    /**
     * The epidemy and the measure taken against it, by name.
     */
    public String epidemyType;
    public String epidemyMeasureType;
    public String resType;
    public ArmyUnitType armyUnitType;
    public int meetingId;
    public MeetingsType meetingType;
    public BigInteger saved = BigInteger.ZERO;
    public BigInteger dead = BigInteger.ZERO;
    public int caravanId;
    public String priceForType;
    public int invasionId;
    /**
     * -1 while no ally takes part.
     */
    public int allyCountryId = -1;
    public BanditType banditsType;

    public Message() {
    }

    public MessageType getType() {
        return type;
    }

    /**
     * A row is known by its message id.
     */
    @JsonIgnore
    @Override
    public String getUpdateString() {
        return "UPDATE MESSAGES SET CATEGORY = ?, TYPE = ?, DAY = ?, MONTH = ?, YEAR = ?, COUNTRY_ID = ?, "
                + "COUNTRY_NAME = ?, DECISION = ?, OBSOLETE = ?, READ = ?, TARGET_COUNTRY_ID = ?, "
                + "TARGET_COUNTRY_NAME = ?, AMOUNT = ?, COST = ?, EPIDEMY_TYPE = ?, EPIDEMY_MEASURE_TYPE = ?, "
                + "RES_TYPE = ?, ARMY_UNIT_TYPE = ?, MEETING_ID = ?, MEETING_TYPE = ?, SAVED = ?, DEAD = ?, "
                + "CARAVAN_ID = ?, PRICE_FOR_TYPE = ?, INVASION_ID = ?, ALLY_COUNTRY_ID = ?, BANDITS_TYPE = ? "
                + "WHERE MESSAGE_ID = ?";
    }

    @JsonIgnore
    @Override
    public Object[] getUpdateArgs() {
        return new Object[]{category, name(type), day, month, year, countryId, countryName, decision, obsolete,
                read, targetCountryId, targetCountryName, amount, cost, epidemyType,
                epidemyMeasureType, resType, name(armyUnitType), meetingId, name(meetingType), saved, dead,
                caravanId, priceForType, invasionId, allyCountryId, name(banditsType), messageId};
    }

    private static String name(Enum<?> value) {
        return value == null ? null : value.name();
    }
}
