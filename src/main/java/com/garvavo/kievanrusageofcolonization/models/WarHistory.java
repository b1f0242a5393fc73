/*
 * Holds one past war as plain fields: a row id, the ids of the invading and the invaded country,
 * and the date as text. Unlike the saved models beside it, it has no Savable update statement.
 */
package com.garvavo.kievanrusageofcolonization.models;

/**
 * One war of the past: who invaded whom and on what date.
 */
public class WarHistory {

    private int id;
    private int invaderId;
    private int targetId;
    private String date;

    public WarHistory() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getInvaderId() {
        return invaderId;
    }

    public void setInvaderId(int invaderId) {
        this.invaderId = invaderId;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
