package com.selvirel.sla.model;

/**
 * One choice of a picker: the text shown and the value sent (e.g. "男" / "1").
 */
public class GenderModel extends BaseModel {
    private final String text;
    private final String value;

    public GenderModel(String text, String value) {
        this.text = text;
        this.value = value;
        setAdapterType(GENDER);
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }
}
