package com.garvavo.kievanrusageofcolonization.models;

/**
 * The cloud save form of MeetingHistory (key "meetingsHistoryDecoder"): the same values as plain
 * properties.
 */
public class MeetingHistoryDecoder extends MeetingHistory {

    public MeetingHistoryDecoder() {
    }

    /**
     * The decoder form of the model, as the cloud save writes it.
     */
    public MeetingHistoryDecoder(MeetingHistory model) {
        setId(model.getId());
        setMeetingId(model.getMeetingId());
        setCountryId(model.getCountryId());
        setCountry(model.getCountry());
        setAgreed(model.isAgreed());
        setAttitude(model.getAttitude());
        setVotes(model.getVotes());
    }
}
