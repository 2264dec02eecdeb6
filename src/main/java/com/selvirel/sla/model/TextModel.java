/*
 * Wraps a single text string as a BaseModel item. The no-arg and one-argument constructors set
 * adapter type 10, while the two-argument one passes the caller's type to BaseModel.
 */
package com.selvirel.sla.model;

public class TextModel extends BaseModel {

    public TextModel() {
        setAdapterType(10);
    }

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public TextModel(String text) {
        this.text = text;
        setAdapterType(10);
    }

    public TextModel(int type, String text) {
        super(type);
        this.text = text;
    }
}
