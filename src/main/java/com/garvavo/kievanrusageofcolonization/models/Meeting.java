/*
 * Describes one meeting of the countries, with its vote and expiry counters, outcome flags and the
 * country or resource it concerns. It writes itself back through an UPDATE keyed by meetingId. The
 * separate id field appears in neither the statement nor its arguments, so two objects with the
 * same meetingId update the same row. The enum type is stored by its constant name. @JsonIgnore
 * keeps the SQL getters out of Jackson output.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.garvavo.kievanrusageofcolonization.enums.MeetingsType;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

/**
 * A meeting of the countries: its type, the country that called it, the vote and its state, and the
 * resource or country it is about.
 */
public class Meeting implements Savable {

    private int id;
    /**
     * This is the key bound to WHERE MEETING_ID. If it is never set it stays 0, and the update
     * targets MEETING_ID = 0.
     */
    private int meetingId;
    private int countryId;
    /**
     * It is saved through name(), so renaming a MeetingsType constant changes the text written to
     * TYPE.
     */
    private MeetingsType type;
    private int daysToVote;
    /**
     * The two flags are written as autoboxed Booleans in the order ACCEPTED, then PLAYER_AGREED.
     */
    private boolean accepted;
    private boolean playerAgreed;
    /**
     * The class only stores these day counters and never changes them. Each goes to its own
     * column.
     */
    private int daysForHistory;
    private int totalDays;
    private int daysToExpire;
    private String state;
    private int targetCountryId;
    private String resourceType;

    public Meeting() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(int meetingId) {
        this.meetingId = meetingId;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public MeetingsType getType() {
        return type;
    }

    public void setType(MeetingsType type) {
        this.type = type;
    }

    public int getDaysToVote() {
        return daysToVote;
    }

    public void setDaysToVote(int daysToVote) {
        this.daysToVote = daysToVote;
    }

    public boolean isAccepted() {
        return accepted;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    public boolean isPlayerAgreed() {
        return playerAgreed;
    }

    public void setPlayerAgreed(boolean playerAgreed) {
        this.playerAgreed = playerAgreed;
    }

    public int getDaysForHistory() {
        return daysForHistory;
    }

    public void setDaysForHistory(int daysForHistory) {
        this.daysForHistory = daysForHistory;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public void setTotalDays(int totalDays) {
        this.totalDays = totalDays;
    }

    public int getDaysToExpire() {
        return daysToExpire;
    }

    public void setDaysToExpire(int daysToExpire) {
        this.daysToExpire = daysToExpire;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getTargetCountryId() {
        return targetCountryId;
    }

    public void setTargetCountryId(int targetCountryId) {
        this.targetCountryId = targetCountryId;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    /**
     * A row is known by its meeting id.
     */
    @JsonIgnore
    @Override
    public String getUpdateString() {
        return "UPDATE MEETINGS SET COUNTRY_ID = ?, TYPE = ?, DAYS_TO_VOTE = ?, ACCEPTED = ?, "
                + "PLAYER_AGREED = ?, DAYS_FOR_HISTORY = ?, TOTAL_DAYS = ?, DAYS_TO_EXPIRE = ?, "
                + "STATE = ?, TARGET_COUNTRY_ID = ?, RESOURCE_TYPE = ? WHERE MEETING_ID = ?";
    }

    @JsonIgnore
    @Override
    public Object[] getUpdateArgs() {
        // The positions follow the SET list, with meetingId last for the WHERE clause. A null type
        // becomes SQL NULL instead of throwing. state and resourceType are passed as given, null
        // included.
        return new Object[]{countryId, type == null ? null : type.name(), daysToVote, accepted, playerAgreed,
                daysForHistory, totalDays, daysToExpire, state, targetCountryId, resourceType,
                meetingId};
    }
}
