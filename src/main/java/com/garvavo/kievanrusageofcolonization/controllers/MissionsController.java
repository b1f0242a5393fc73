package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.enums.MissionType;
import com.garvavo.kievanrusageofcolonization.models.Mission;
import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;
import com.garvavo.kievanrusageofcolonization.repository.MissionsRepository;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The player's missions (MISSIONS). A mission counts the objects of its object type done towards
 * its task amount and is complete (status 1) once they reach it; a complete mission is no longer
 * available (active). A new day changes nothing here.
 */
public class MissionsController implements GameControllerObserver {

    private static final int STATUS_COMPLETE = 1;

    private static MissionsController ourInstance;

    private final List<Mission> missions;

    @SuppressWarnings("unchecked")
    private MissionsController() {
        missions = (List<Mission>) new MissionsRepository().listAll();
    }

    public static MissionsController getInstance() {
        if (ourInstance == null) {
            ourInstance = new MissionsController();
        }
        return ourInstance;
    }

    public List<Mission> getAllMissions() {
        return missions;
    }

    public List<Mission> getCompleteMissions() {
        List<Mission> completeMissions = new ArrayList<>();
        for (Mission mission : missions) {
            if (mission.getStatus() == STATUS_COMPLETE) {
                completeMissions.add(mission);
            }
        }
        return completeMissions;
    }

    /**
     * Counts amount more objects for every available mission of the type and object type, and
     * completes those that reach their task amount.
     */
    public void checkMissionForCompletion(MissionType type, String objectType, int amount) {
        for (Mission mission : missions) {
            if (mission.isActive() && mission.getMissionType() == type && objectType.equals(mission.getObjectType())) {
                mission.setObjects(mission.getObjects() + amount);
                if (mission.getObjects() >= mission.getTaskAmount()) {
                    mission.setStatus(STATUS_COMPLETE);
                    mission.setActive(false);
                }
                GameEngineController.addUpdateToDB(mission);
            }
        }
    }

    /**
     * Checks again which missions of the object type are available: those not yet complete.
     */
    public void updateMissionsAvailability(String objectType) {
        for (Mission mission : missions) {
            if (objectType.equals(mission.getObjectType())) {
                boolean available = mission.getStatus() != STATUS_COMPLETE;
                if (mission.isActive() != available) {
                    mission.setActive(available);
                    GameEngineController.addUpdateToDB(mission);
                }
            }
        }
    }

    /**
     * Adds to the list each new mission whose type it does not hold yet, under the next free
     * mission id, as the missions' rows are known by it.
     */
    public void addMissionsToExternalList(List<Mission> missionList, List<Mission> newMissions) {
        int nextMissionId = 0;
        for (Mission mission : missionList) {
            nextMissionId = Math.max(nextMissionId, mission.getMissionId() + 1);
        }
        for (Mission newMission : newMissions) {
            boolean present = false;
            for (Mission mission : missionList) {
                if (mission.getMissionType() == newMission.getMissionType()) {
                    present = true;
                    break;
                }
            }
            if (!present) {
                newMission.setMissionId(nextMissionId++);
                missionList.add(newMission);
            }
        }
    }

    @Override
    public void dayChangedEvent(Date currentDate) {
        // Nothing changes with the day.
    }

    /**
     * The next getInstance loads the missions again.
     */
    public void reset() {
        ourInstance = null;
    }
}
