/*
 * Check-box row holding display text, type and subType strings, a checked flag and an isOthers
 * flag. Both constructors tag it with adapter type 18 (CHECKBOX_BTN_MODEL).
 */
package com.selvirel.sla.model;

public class CheckBoxButtonModel extends BaseModel {
    private boolean isChecked;
    private boolean isOthers;
    private String subType;
    private String text;
    private String type;

    public String getSubType() {
        return this.subType;
    }

    public String getText() {
        return this.text;
    }

    public String getType() {
        return this.type;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public boolean isOthers() {
        return this.isOthers;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }

    public void setOthers(boolean isOthers) {
        this.isOthers = isOthers;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }

    public CheckBoxButtonModel(String text, boolean isChecked, String type, boolean isOthers) {
        this.text = text;
        this.isChecked = isChecked;
        this.type = type;
        // subType starts as the same reference as text. A later setText leaves subType unchanged,
        // so the two can differ afterwards.
        this.subType = text;
        this.isOthers = isOthers;
        super.setAdapterType(18);
    }

    /**
     * The empty form leaves all three strings null and both flags false.
     */
    public CheckBoxButtonModel() {
        super.setAdapterType(18);
    }
}
