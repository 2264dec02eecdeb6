/*
 * Carries the payment-order response: two nested signing models, a trade number and a payment
 * deadline, mapped from snake_case JSON keys by @SerializedName.
 */
package com.selvirel.sla.model;

import com.google.gson.annotations.SerializedName;

/**
 * 支付订单
 *
 */

public class PayOrderModel {
    /**
     * Both nested models start as fresh instances. When a response lacks ali_pay_sign_info or
     * we_pay_sign_info, the getter returns an empty model instead of null.
     */
    @SerializedName("ali_pay_sign_info")
    private AliPayModel aliPayModel = new AliPayModel();
    @SerializedName("we_pay_sign_info")
    private WechatPayModel wechatPayModel = new WechatPayModel();
    @SerializedName("out_trade_no")
    private String tradeNo;
    /**
     * Stored as a long, while OrderModel reads the same key into an int.
     */
    @SerializedName("pay_deadline")
    private long payDeadline;

    public AliPayModel getAliPayModel() {
        return aliPayModel;
    }

    public long getPayDeadline() {
        return payDeadline;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public WechatPayModel getWechatPayModel() {
        return wechatPayModel;
    }

    public void setAliPayModel(AliPayModel aliPayModel) {
        this.aliPayModel = aliPayModel;
    }

    public void setPayDeadline(long payDeadline) {
        this.payDeadline = payDeadline;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setWechatPayModel(WechatPayModel wechatPayModel) {
        this.wechatPayModel = wechatPayModel;
    }
}
