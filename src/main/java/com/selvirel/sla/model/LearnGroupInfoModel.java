/*
 * Study group identity read from JSON. The id is what MainActivity stores as the user's current
 * group.
 */
package com.selvirel.sla.model;

import com.google.gson.annotations.SerializedName;

/**
 * A study group's identity: id, invite code and name.
 */
public class LearnGroupInfoModel {
    private String id;
    /**
     * Read from group_code; group_name supplies the name.
     */
    @SerializedName("group_code")
    private String groupCode;
    @SerializedName("group_name")
    private String groupName;

    public String getId() {
        return id;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getGroupName() {
        return groupName;
    }
}
