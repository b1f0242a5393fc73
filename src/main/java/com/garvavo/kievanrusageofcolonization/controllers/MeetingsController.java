package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.enums.MeetingsType;
import com.garvavo.kievanrusageofcolonization.models.Meeting;
import com.garvavo.kievanrusageofcolonization.models.MeetingHistory;
import com.garvavo.kievanrusageofcolonization.models.MeetingHistoryDecoder;
import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;
import com.garvavo.kievanrusageofcolonization.repository.MeetingsHistoryRepository;
import com.garvavo.kievanrusageofcolonization.repository.MeetingsRepository;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The meetings of the countries (MEETINGS) and the votes cast at them (MEETINGS_HISTORY). A meeting
 * is in force from its acceptance until its days to expire have run out. A new day changes nothing
 * here.
 */
public class MeetingsController implements GameControllerObserver {

    private static MeetingsController ourInstance;

    private final List<Meeting> meetings;
    private final List<MeetingHistory> meetingsHistory;

    @SuppressWarnings("unchecked")
    private MeetingsController() {
        meetings = (List<Meeting>) new MeetingsRepository().listAll();
        meetingsHistory = (List<MeetingHistory>) new MeetingsHistoryRepository().listAll();
    }

    public static MeetingsController getInstance() {
        if (ourInstance == null) {
            ourInstance = new MeetingsController();
        }
        return ourInstance;
    }

    public List<Meeting> getMeetings() {
        return meetings;
    }

    /**
     * The meetings in force.
     */
    public List<Meeting> getActiveMeetings() {
        List<Meeting> activeMeetings = new ArrayList<>();
        for (Meeting meeting : meetings) {
            if (meeting.isAccepted() && meeting.getDaysToExpire() > 0) {
                activeMeetings.add(meeting);
            }
        }
        return activeMeetings;
    }

    /**
     * Whether a meeting in force restricts the production of the resource.
     */
    public boolean getProductionRestricted(String resourceType) {
        for (Meeting meeting : getActiveMeetings()) {
            if (meeting.getType() == MeetingsType.PRODUCTION_RESTRICTED && resourceType.equals(meeting.getResourceType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The votes in the decoder format that the cloud save stores.
     */
    public List<MeetingHistoryDecoder> getMeetingsHistoryDecoder() {
        List<MeetingHistoryDecoder> decoders = new ArrayList<>();
        for (MeetingHistory history : meetingsHistory) {
            decoders.add(new MeetingHistoryDecoder(history));
        }
        return decoders;
    }

    @Override
    public void dayChangedEvent(Date currentDate) {
        // Nothing changes with the day.
    }

    /**
     * The next getInstance reloads the meetings from the database.
     */
    public void reset() {
        ourInstance = null;
    }
}
