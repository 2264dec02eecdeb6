/*
 * Row model with a title string and a text size, tagged with adapter type 40
 * (BaseModel.AGE_TEXT_MODEL) by both constructors.
 */
package com.selvirel.sla.model;

public class AgeTextModel extends BaseModel {
    private String title;
    private int textSize;

    public int getTextSize() {
        return this.textSize;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The empty form leaves title null and textSize 0 but still sets the tag.
     */
    public AgeTextModel() {
        super.setAdapterType(40);
    }

    public AgeTextModel(String title, int textSize) {
        this.title = title;
        this.textSize = textSize;
        super.setAdapterType(40);
    }
}
