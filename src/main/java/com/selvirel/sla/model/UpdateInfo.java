/*
 * Holds an update-check response: a level under res, a description and two download addresses. It
 * also holds a local path, which is set in code or from a key named localPath.
 */
package com.selvirel.sla.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class UpdateInfo {

    /**
     * Levels 0, 1 and 2, named for no, automatic and hard updates. Nothing in this class compares
     * needUpdate against them.
     */
    public static final int NO_UPDATE = 0;
    public static final int AUTO_UPDATE = 1;
    public static final int HARD_UPDATE = 2;

    @SerializedName("uri")
    private String channelUrl;

    @SerializedName("description")
    private String description;

    private String localPath;

    @SerializedName("res")
    private int needUpdate;

    @SerializedName("panda_uri")
    private String url;

    public String getChannelUrl() {
        return channelUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getNeedUpdate() {
        return needUpdate;
    }

    public String getUrl() {
        // Prefers the uri value. If channelUrl is null or empty, the panda_uri value is returned
        // instead, so uri "" with panda_uri set yields the panda_uri address.
        return TextUtils.isEmpty(channelUrl) ? url : channelUrl;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setNeedUpdate(int needUpdate) {
        this.needUpdate = needUpdate;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
