/*
 * Wraps one search text string; both constructors set adapter type 21, and the no-arg one leaves
 * text null.
 */
package com.selvirel.sla.model;

/**
 * 搜索的字
 *
 */

public class SearchModel extends BaseModel {
    private String text;

    public SearchModel() {
        setAdapterType(21);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public SearchModel(String text) {
        this.text = text;
        setAdapterType(21);
    }
}
