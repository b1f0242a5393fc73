package com.garvavo.kievanrusageofcolonization.models;

/**
 * The cloud save form of MeetingHistory (key "meetingsHistoryDecoder"): the same values as plain
 * properties.
 */
public class MeetingHistoryDecoder {

    private int id;
    private int meetingId;
    private int countryId;
    private String country;
    private boolean agreed;
    private int attitude;
    private int votes;

    public MeetingHistoryDecoder() {
    }

    /**
     * The decoder form of the model, as the cloud save writes it.
     */
    public MeetingHistoryDecoder(MeetingHistory model) {
        this.id = model.getId();
        this.meetingId = model.getMeetingId();
        this.countryId = model.getCountryId();
        this.country = model.getCountry();
        this.agreed = model.isAgreed();
        this.attitude = model.getAttitude();
        this.votes = model.getVotes();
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
