/*
 * Carries payment parameters, all as strings mapped from snake_case JSON keys, with a getter and a
 * setter for each field.
 */
package com.selvirel.sla.model;

import com.google.gson.annotations.SerializedName;

public class WechatPayModel {

    /**
     * getPck/setPck and getpId/setpId read and write packageName and partnerId under shorter
     * names.
     */
    public String getPck() {
        return packageName;
    }

    public String getpId() {
        return partnerId;
    }

    public void setpId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPck(String packageName) {
        this.packageName = packageName;
    }

    @SerializedName("partner_id")
    private String partnerId;


    /**
     * appid and sign have no serialized name, so Gson matches them by their field names.
     */
    private String appid;


    @SerializedName("nonce_str")
    private String nonce;

    /**
     * package is a Java keyword, so the field takes another name and the annotation restores the
     * JSON key.
     */
    @SerializedName("package")
    private String packageName;


    @SerializedName("prepay_id")
    private String preId;

    private String sign;

    @SerializedName("time_stamp")
    private String time;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getPreId() {
        return preId;
    }

    public void setPreId(String preId) {
        this.preId = preId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
