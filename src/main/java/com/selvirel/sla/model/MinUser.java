/*
 * User account data parsed from JSON: a uuid, a mobile number and a nickname.
 */
package com.selvirel.sla.model;

import com.google.gson.annotations.SerializedName;

/**
 * The account fields of a login reply.
 */
public class MinUser {
    private String uuid;
    private String mobile;
    /**
     * Accepts nick_name or nickname.
     */
    @SerializedName(value = "nick_name", alternate = "nickname")
    private String nickName;

    public String getUuid() {
        return uuid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }
}
