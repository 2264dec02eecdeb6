/*
 * Wraps a date string given at construction and tags the item with adapter type 30 through
 * BaseModel.
 */
package com.selvirel.sla.model;

public class WordDateModel extends BaseModel {
    private String date;

    public WordDateModel(String date) {
        this.date = date;
        setAdapterType(30);
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }


}
