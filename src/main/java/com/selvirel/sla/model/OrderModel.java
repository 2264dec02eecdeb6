/*
 * Carries an order response parsed by Gson, with snake_case keys mapped onto fields by
 * @SerializedName and no logic beyond getters and setters.
 */
package com.selvirel.sla.model;

import com.google.gson.annotations.SerializedName;

/**
 * 订单返回
 *
 */

public class OrderModel {
    @SerializedName("order_id")
    private String orderId;
    /**
     * Both amounts stay as the raw strings received, so any arithmetic or formatting needs parsing
     * by the caller.
     */
    @SerializedName("total_amount")
    private String totalAmount;
    @SerializedName("ipay_amount")
    private String ipayAmount;
    /**
     * Read from the pay_deadline key into an int; PayOrderModel reads the same key into a long.
     */
    @SerializedName("pay_deadline")
    private int deadline;

    public int getDeadline() {
        return deadline;
    }

    public String getIpayAmount() {
        return ipayAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setDeadline(int deadline) {
        this.deadline = deadline;
    }

    public void setIpayAmount(String ipayAmount) {
        this.ipayAmount = ipayAmount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
