/*
 * Describes a user's VIP membership as read by Gson from the mx_member_info object in UserModel.
 * Level, titles, and start and end dates are kept as raw strings, alongside flags for membership
 * and purchase.
 */
package com.selvirel.sla.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class VIPMember implements Serializable {
    @SerializedName("member_level")
    private String level;

    @SerializedName("sub_title")
    private String subTitle;

    /**
     * The field is wx but the JSON key is member_wg; getWx and setWx follow the field name.
     */
    @SerializedName("member_wg")
    private String wx;

    private String title;

    @SerializedName("member_start")
    private String startDate;

    @SerializedName("member_end")
    private String endDate;

    @SerializedName("is_member")
    private boolean isVip;

    private String btnText;

    @SerializedName("is_purchase")
    private boolean isPaid;

    public String getBtnText() {
        // The label depends only on isVip and is one of two fixed strings; the value stored by
        // setBtnText is not read here, so change the label through setVip.
        return isVip ? "会员中心" : "开通会员";
    }

    public String getEndDate() {
        return endDate;
    }

    public String getLevel() {
        return level;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getWx() {
        return wx;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setPaid(boolean paid) {
        isPaid = paid;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

}
