/*
 * Carries six values for a notification task (tip ID, scheduler ID, URI, task ID, date and time).
 * It implements Serializable, so instances can be written as Java serialized objects.
 */
package net.zenvetia.flutter.local_notification.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the default one is derived from the class shape. Changing
 * the fields makes earlier serialized instances fail to read back.
 */
public class NotificationIntentMsg implements Serializable {

    String tipID;
    int taskTime;
    int taskDate;
    String uri;
    int schedulerID;
    int taskID;

    /**
     * The argument order differs from the field order. taskDate and taskTime are adjacent ints, so
     * swapping them still compiles.
     */
    public NotificationIntentMsg(String tipID, int schedulerID, String uri, int taskID, int taskDate, int taskTime) {
        this.tipID = tipID;
        this.schedulerID = schedulerID;
        this.uri = uri;
        this.taskID = taskID;
        this.taskDate = taskDate;
        this.taskTime = taskTime;
    }

    public int getSchedulerID() {
        return schedulerID;
    }

    public int getTaskDate() {
        return taskDate;
    }

    public int getTaskID() {
        return taskID;
    }

    public int getTaskTime() {
        return taskTime;
    }

    public String getTipID() {
        return tipID;
    }

    public String getUri() {
        return uri;
    }

    public void setSchedulerID(int schedulerID) {
        this.schedulerID = schedulerID;
    }

    public void setTaskDate(int taskDate) {
        this.taskDate = taskDate;
    }

    public void setTaskID(int taskID) {
        this.taskID = taskID;
    }

    public void setTaskTime(int taskTime) {
        this.taskTime = taskTime;
    }

    public void setTipID(String tipID) {
        this.tipID = tipID;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
