package com.selvirel.sla.model;

import unnamed.JsonName;

/**
 * 订单返回
 *
 */

public class OrderModel {
    @JsonName("order_id")
    private String orderId;
    /**
     * Both amounts are kept as the strings sent, unparsed, so their formatting and rounding come
     * from the server.
     */
    @JsonName("total_amount")
    private String totalAmount;
    @JsonName("ipay_amount")
    private String ipayAmount;
    /**
     * Read here as an int from pay_deadline, while PayOrderModel reads the same key as a long.
     */
    @JsonName("pay_deadline")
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
