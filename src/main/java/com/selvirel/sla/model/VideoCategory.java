package com.selvirel.sla.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A video category or tag with its sub-categories. tag is set locally: true for a tag, false for
 * the category (see VideoInfo.Video.getTagAndCategoryInfo).
 */
public class VideoCategory extends BaseModel {
    private String id;
    private String name;
    private List<VideoCategory> children = new ArrayList<>();
    @SerializedName("event_name")
    private String eventName;
    private boolean tag;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<VideoCategory> getChildren() {
        return children;
    }

    public String getEventName() {
        return eventName;
    }

    public boolean isTag() {
        return tag;
    }

    public void setTag(boolean tag) {
        this.tag = tag;
    }
}
