/*
 * Represents one selectable reward option with an amount, a checked flag and an event name, tagged
 * with adapter type 26 through BaseModel.
 */
package com.selvirel.sla.model;

/**
 * 打赏
 *
 */

public class RewardModel extends BaseModel {
    private int num;
    private boolean checked;
    private String eventName;

    /**
     * Both constructors set adapter type 26; this one leaves num 0, checked false and eventName
     * null.
     */
    public RewardModel() {
        setAdapterType(26);
    }

    public String getEventName() {
        return eventName;
    }

    public int getNum() {
        return num;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public RewardModel(int num, boolean checked, String eventName) {
        this.num = num;
        this.checked = checked;
        this.eventName = eventName;
        setAdapterType(26);
    }
}
