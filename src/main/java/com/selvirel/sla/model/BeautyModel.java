/*
 * Selectable row for one BeautyLevel choice, holding a label, a checked flag and an optional
 * mobclickAgent string. Every constructor tags it with adapter type 14 (BEAUTY_MODEL).
 */
package com.selvirel.sla.model;

import com.selvirel.sla.record.BeautyLevel;

public class BeautyModel extends BaseModel {
    private BeautyLevel beautyLevel;
    private boolean checked;
    private String mobclickAgent;
    private String text;

    public BeautyLevel getBeautyLevel() {
        return this.beautyLevel;
    }

    public String getMobclickAgent() {
        return this.mobclickAgent;
    }

    public String getText() {
        return this.text;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setBeautyLevel(BeautyLevel beautyLevel) {
        this.beautyLevel = beautyLevel;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setMobclickAgent(String mobclickAgent) {
        this.mobclickAgent = mobclickAgent;
    }

    public void setText(String text) {
        this.text = text;
    }

    public BeautyModel(BeautyLevel beautyLevel, String text) {
        this.beautyLevel = beautyLevel;
        this.text = text;
        super.setAdapterType(14);
    }

    public BeautyModel(BeautyLevel beautyLevel, String text, boolean checked) {
        // Chains to the two-argument constructor, so it inherits the type-14 tag and only adds the
        // checked flag.
        this(beautyLevel, text);
        this.checked = checked;
    }

    /**
     * Repeats the assignments and the tag instead of chaining, so a change to the two-argument
     * constructor must be copied here as well.
     */
    public BeautyModel(BeautyLevel beautyLevel, String text, boolean checked, String mobclickAgent) {
        this.beautyLevel = beautyLevel;
        this.text = text;
        this.checked = checked;
        this.mobclickAgent = mobclickAgent;
        super.setAdapterType(14);
    }

    /**
     * Leaves the level, text and mobclickAgent null and checked false, but still sets the tag.
     */
    public BeautyModel() {
        super.setAdapterType(14);
    }
}
