/*
 * Describes one player mission: what it counts and how far it has got (objects against
 * taskAmount), its status, active flag, cooldown, order and rewards. It writes itself back through
 * an UPDATE keyed by missionId. The four-argument constructor sets only the mission id, type,
 * object type and task amount. Every other field keeps its default of zero or false, and the gold
 * reward starts at zero, until it is set. The enum is saved by name, and @JsonIgnore keeps the SQL
 * getters out of Jackson output.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.garvavo.kievanrusageofcolonization.enums.MissionType;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

import java.math.BigDecimal;

/**
 * A mission for the player: its type and the object it counts, its status, whether it is active,
 * its cooldown, the amount it asks and the objects done, its order and its gold and gems rewards.
 */
public class Mission implements Savable {

    private int id;
    private int missionId;
    /**
     * Its accessors are getMissionType and setMissionType, not getType, so Jackson binds it under
     * the property name missionType.
     */
    private MissionType type;
    private String objectType;
    private int status;
    private boolean active;
    private int cooldown;
    private int taskAmount;
    /**
     * objects is a double and taskAmount an int, so progress can be fractional. This class never
     * compares the two.
     */
    private double objects;
    private int orderNumber;
    /**
     * The gold reward starts at zero so a fresh mission saves 0. Gems stay a plain int.
     */
    private BigDecimal goldReward = BigDecimal.ZERO;
    private int gemsReward;
    /**
     * The accessors are isTutorial and setTutorial, which Jackson maps to a property named
     * tutorial.
     */
    private boolean isTutorial;

    public Mission() {
    }

    /**
     * A mission of the given type asking taskAmount of objectType.
     */
    public Mission(int missionId, MissionType missionType, String objectType, int taskAmount) {
        this.missionId = missionId;
        this.type = missionType;
        this.objectType = objectType;
        this.taskAmount = taskAmount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMissionId() {
        return missionId;
    }

    public void setMissionId(int missionId) {
        this.missionId = missionId;
    }

    public MissionType getMissionType() {
        return type;
    }

    public void setMissionType(MissionType type) {
        this.type = type;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getCooldown() {
        return cooldown;
    }

    public void setCooldown(int cooldown) {
        this.cooldown = cooldown;
    }

    public int getTaskAmount() {
        return taskAmount;
    }

    public void setTaskAmount(int taskAmount) {
        this.taskAmount = taskAmount;
    }

    public double getObjects() {
        return objects;
    }

    public void setObjects(double objects) {
        this.objects = objects;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public BigDecimal getGoldReward() {
        return goldReward;
    }

    public void setGoldReward(BigDecimal goldReward) {
        this.goldReward = goldReward;
    }

    public int getGemsReward() {
        return gemsReward;
    }

    public void setGemsReward(int gemsReward) {
        this.gemsReward = gemsReward;
    }

    public boolean isTutorial() {
        return isTutorial;
    }

    public void setTutorial(boolean isTutorial) {
        this.isTutorial = isTutorial;
    }

    /**
     * A row is known by its mission id.
     */
    @JsonIgnore
    @Override
    public String getUpdateString() {
        // There are twelve placeholders, and the surrogate id is never written.
        return "UPDATE MISSIONS SET TYPE = ?, OBJECT_TYPE = ?, STATUS = ?, ACTIVE = ?, COOLDOWN = ?, "
                + "TASK_AMOUNT = ?, OBJECTS = ?, ORDER_NUMBER = ?, GOLD_REWARD = ?, GEMS_REWARD = ?, "
                + "IS_TUTORIAL = ? WHERE MISSION_ID = ?";
    }

    @JsonIgnore
    @Override
    public Object[] getUpdateArgs() {
        // The order matches the SET list, with missionId last. goldReward goes as a BigDecimal
        // object, not as plain text. A null type becomes SQL NULL instead of throwing.
        return new Object[]{type == null ? null : type.name(), objectType, status, active, cooldown,
                taskAmount, objects, orderNumber, goldReward, gemsReward, isTutorial, missionId};
    }
}
