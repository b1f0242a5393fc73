/*
 * Stores one country's vote in one meeting per MEETINGS_HISTORY row and maps it back to
 * MeetingHistory. The insert binds six fields in column order, and fromCursor reads the same
 * columns plus the row's ID into a new model.
 */
package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garvavo.kievanrusageofcolonization.models.MeetingHistory;

/**
 * The votes of the countries in the meetings.
 */
public class MeetingsHistoryRepository extends DatabaseRepositoryImpl {

    public MeetingsHistoryRepository() {
        super("MEETINGS_HISTORY");
    }

    /**
     * ID is not among the inserted columns, so this statement never sets the model's id; the model
     * gets one only when the row is read back through fromCursor.
     */
    public SQLiteStatement createInsertStatement(MeetingHistory meetingHistory) {
        return compile("INSERT INTO MEETINGS_HISTORY (MEETING_ID, COUNTRY_ID, COUNTRY, AGREED, ATTITUDE, "
                + "VOTES) VALUES (?, ?, ?, ?, ?, ?)",
                meetingHistory.getMeetingId(), meetingHistory.getCountryId(),
                meetingHistory.getCountry(), meetingHistory.isAgreed(),
                meetingHistory.getAttitude(), meetingHistory.getVotes());
    }

    @Override
    protected MeetingHistory fromCursor(Cursor c) {
        MeetingHistory meetingHistory = new MeetingHistory();
        meetingHistory.setId(getInt(c, "ID"));
        meetingHistory.setMeetingId(getInt(c, "MEETING_ID"));
        meetingHistory.setCountryId(getInt(c, "COUNTRY_ID"));
        meetingHistory.setCountry(getString(c, "COUNTRY"));
        meetingHistory.setAgreed(getBoolean(c, "AGREED"));
        meetingHistory.setAttitude(getInt(c, "ATTITUDE"));
        meetingHistory.setVotes(getInt(c, "VOTES"));
        return meetingHistory;
    }
}
