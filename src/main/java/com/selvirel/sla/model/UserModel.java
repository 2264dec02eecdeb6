/*
 * Extends MinUser with a login token and VIP membership details read from the mx_member_info key.
 */
package com.selvirel.sla.model;

import com.google.gson.annotations.SerializedName;

public class UserModel extends MinUser {

    @SerializedName("mx_member_info")
    private VIPMember member = new VIPMember();
    /**
     * No annotation, so Gson reads the JSON key token.
     */
    private String token;

    public VIPMember getMember() {
        return member;
    }

    public String getToken() {
        return token;
    }

    public void setMember(VIPMember member) {
        this.member = member;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
