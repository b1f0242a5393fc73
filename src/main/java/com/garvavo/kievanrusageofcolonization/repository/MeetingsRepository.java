/*
 * Persists meetings as MEETINGS rows. createInsertStatement binds twelve fields of a Meeting in
 * the order of its column list, and fromCursor fills a new Meeting from the same columns plus the
 * row's ID. The two must stay in step, because a column added to one and not the other is lost on
 * the round trip.
 */
package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garvavo.kievanrusageofcolonization.enums.MeetingsType;
import com.garvavo.kievanrusageofcolonization.models.Meeting;

/**
 * The meetings of the countries.
 */
public class MeetingsRepository extends DatabaseRepositoryImpl {

    public MeetingsRepository() {
        super("MEETINGS");
    }

    public SQLiteStatement createInsertStatement(Meeting meeting) {
        // The twelve columns, twelve placeholders and twelve arguments line up by position, so
        // reordering any one list shifts every later value into the wrong column.
        return compile("INSERT INTO MEETINGS (MEETING_ID, COUNTRY_ID, TYPE, DAYS_TO_VOTE, ACCEPTED, "
                + "PLAYER_AGREED, DAYS_FOR_HISTORY, TOTAL_DAYS, DAYS_TO_EXPIRE, STATE, "
                + "TARGET_COUNTRY_ID, RESOURCE_TYPE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                meeting.getMeetingId(), meeting.getCountryId(), meeting.getType(),
                meeting.getDaysToVote(), meeting.isAccepted(), meeting.isPlayerAgreed(),
                meeting.getDaysForHistory(), meeting.getTotalDays(), meeting.getDaysToExpire(),
                meeting.getState(), meeting.getTargetCountryId(), meeting.getResourceType());
    }

    @Override
    protected Meeting fromCursor(Cursor c) {
        Meeting meeting = new Meeting();
        meeting.setId(getInt(c, "ID"));
        meeting.setMeetingId(getInt(c, "MEETING_ID"));
        meeting.setCountryId(getInt(c, "COUNTRY_ID"));
        // TYPE comes back as a MeetingsType through getEnum, while STATE and RESOURCE_TYPE stay
        // plain strings.
        meeting.setType(getEnum(c, "TYPE", MeetingsType.class));
        meeting.setDaysToVote(getInt(c, "DAYS_TO_VOTE"));
        meeting.setAccepted(getBoolean(c, "ACCEPTED"));
        meeting.setPlayerAgreed(getBoolean(c, "PLAYER_AGREED"));
        meeting.setDaysForHistory(getInt(c, "DAYS_FOR_HISTORY"));
        meeting.setTotalDays(getInt(c, "TOTAL_DAYS"));
        meeting.setDaysToExpire(getInt(c, "DAYS_TO_EXPIRE"));
        meeting.setState(getString(c, "STATE"));
        meeting.setTargetCountryId(getInt(c, "TARGET_COUNTRY_ID"));
        meeting.setResourceType(getString(c, "RESOURCE_TYPE"));
        return meeting;
    }
}
