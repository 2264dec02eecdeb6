/*
 * A single reward row as it is read from JSON, tagged with the COIN_RECORD_MODEL row type.
 */
package com.selvirel.sla.model;

import com.google.gson.annotations.SerializedName;

/**
 * One reward record: who rewarded, with which good (name) and when.
 */
public class CoinRecordModel extends BaseModel {
    @SerializedName("user_id")
    private String userId;
    /**
     * Either key fills the nickname, so replies using nick_name or nickname both parse.
     */
    @SerializedName(value = "nick_name", alternate = "nickname")
    private String nickname;
    private String avatar;
    private String name;
    private String time;
    /**
     * Read from show_name; the name here is the reward good's name.
     */
    @SerializedName("show_name")
    private boolean showName;

    /**
     * Sets the row type that list adapters use to pick this row's layout.
     */
    public CoinRecordModel() {
        super(COIN_RECORD_MODEL);
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public boolean isShowName() {
        return showName;
    }
}
