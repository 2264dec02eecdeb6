package com.selvirel.sla.model;

import com.google.gson.annotations.SerializedName;

/**
 * Payment state of an order; showStatus 1 means paid.
 */
public class OrderStatusModel {
    @SerializedName("show_status")
    private int showStatus;

    public int getShowStatus() {
        return showStatus;
    }
}
