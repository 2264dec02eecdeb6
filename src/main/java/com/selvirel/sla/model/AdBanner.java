/*
 * Banner data read from JSON: a title, its content and a snapshot image URL.
 */
package com.selvirel.sla.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdBanner implements Serializable {
    private String title;
    private String content;
    /**
     * Read from the JSON key snapshot_url.
     */
    @SerializedName("snapshot_url")
    private String snapshotUrl;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSnapshotUrl() {
        return snapshotUrl;
    }
}
