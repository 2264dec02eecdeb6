/*
 * Wraps a single int reminder count, set by the constructor and replaceable through its setter.
 */
package com.selvirel.sla.model;

/**
 * 复习提醒
 *
 */

public class NoticeModel {
    private int reminders;

    public NoticeModel(int reminders) {
        this.reminders = reminders;
    }

    public int getReminders() {
        return reminders;
    }

    public void setReminders(int reminders) {
        this.reminders = reminders;
    }
}
