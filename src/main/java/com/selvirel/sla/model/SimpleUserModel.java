/*
 * Holds a short user summary that Gson reads from JSON. String fields start as empty strings and
 * gender starts as -1, so a key missing from the JSON leaves those defaults instead of null.
 */
package com.selvirel.sla.model;

import com.google.gson.annotations.SerializedName;

public class SimpleUserModel {
    /**
     * Has no annotation and no initializer, so it is 0 unless a type key or setType supplies a
     * value.
     */
    private int type;
    private String id = "";
    @SerializedName("short_id")
    private String shortId = "";
    /**
     * Gson reads either nick_name or nickname into this field, and writes nick_name when
     * serializing.
     */
    @SerializedName(value = "nick_name", alternate = "nickname")
    private String nickname = "";
    private int gender = -1;
    private String avatar = "";
    private String desc = "";
    /**
     * is_yellow_v comes in as an int, not a boolean, and is 0 when the key is missing.
     */
    @SerializedName("is_yellow_v")
    private int isVip;

    public String getAvatar() {
        return avatar;
    }

    public String getDesc() {
        return desc;
    }

    public int getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getNickname() {
        return nickname;
    }

    public String getShortId() {
        return shortId;
    }

    public int getType() {
        return type;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setShortId(String shortId) {
        this.shortId = shortId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
