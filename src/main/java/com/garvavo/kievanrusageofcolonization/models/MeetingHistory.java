/*
 * Records how one country voted in a meeting, with its agreement, attitude and vote count. It can
 * be built from a MeetingHistoryDecoder, which is a subclass carrying the same fields, so
 * converting either way is a field-by-field copy. It has no SQL methods of its own.
 */
package com.garvavo.kievanrusageofcolonization.models;

/**
 * How one country voted in a meeting: agreed or not, its attitude and its votes.
 */
public class MeetingHistory {

    private int id;
    private int meetingId;
    private int countryId;
    private String country;
    private boolean agreed;
    private int attitude;
    private int votes;

    public MeetingHistory() {
    }

    /**
     * The model of a save written in the decoder format.
     */
    public MeetingHistory(MeetingHistoryDecoder decoder) {
        // Each value is read through the decoder's inherited getters. A null decoder throws
        // NullPointerException here. The country string is shared rather than copied, which does
        // no harm because strings are immutable.
        this.id = decoder.getId();
        this.meetingId = decoder.getMeetingId();
        this.countryId = decoder.getCountryId();
        this.country = decoder.getCountry();
        this.agreed = decoder.isAgreed();
        this.attitude = decoder.getAttitude();
        this.votes = decoder.getVotes();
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

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public boolean isAgreed() {
        return agreed;
    }

    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }

    public int getAttitude() {
        return attitude;
    }

    public void setAttitude(int attitude) {
        this.attitude = attitude;
    }

    public int getVotes() {
        return votes;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }
}
