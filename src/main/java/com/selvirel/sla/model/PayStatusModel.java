/*
 * Groups two int ids, a result text, a button label and an int status into one mutable holder with
 * no logic beyond getters and setters.
 */
package com.selvirel.sla.model;

public class PayStatusModel {
    private int resourceId;
    private int colorId;
    private String result;
    private String button;
    private int status;

    /**
     * This is the only constructor, so every instance starts with all five values supplied by the
     * caller. Setters can replace them later, and nothing checks the ints or the strings for null.
     */
    public PayStatusModel(int resourceId, int colorId, String result, String button, int status) {
        this.resourceId = resourceId;
        this.colorId = colorId;
        this.result = result;
        this.button = button;
        this.status = status;
    }

    public String getButton() {
        return button;
    }

    public int getColorId() {
        return colorId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
