/*
 * Describes one selectable media item: a name, a local path, a remote url, an int time and a video
 * flag, tagged with an adapter type through BaseModel. The constructor used decides the defaults
 * and the adapter type. The fields are public, so callers can change state without the setters.
 */
package com.selvirel.sla.model;

/**
 * <p/>
 * media 实体类
 *
 */

public class MediaInfo extends BaseModel {
    public boolean checked;
    public String name;
    public String path;
    public String url;
    public int time;
    public boolean isVideo;

    /**
     * Leaves url null, time 0 and isVideo false, with adapter type 7.
     */
    public MediaInfo(String name, String path, boolean checked) {
        this.name = name;
        this.path = path;
        this.checked = checked;
        setAdapterType(7);
    }

    /**
     * Returns the primitive field boxed as a Boolean, so the result is never null.
     */
    public Boolean getChecked() {
        return checked;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    /**
     * Widens the int field to long; setTime still accepts only an int.
     */
    public long getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public MediaInfo(String name, String path, String url, int time, boolean checked, boolean isVideo) {
        this.name = name;
        this.path = path;
        this.url = url;
        this.time = time;
        this.checked = checked;
        this.isVideo = isVideo;
        setAdapterType(7);
    }

    /**
     * Unlike the six-argument form, this forces isVideo to true and uses adapter type 53 instead
     * of 7.
     */
    public MediaInfo(String name, String path, String url, int time, boolean checked) {
        this.name = name;
        this.path = path;
        this.url = url;
        this.time = time;
        this.checked = checked;
        this.isVideo = true;
        setAdapterType(53);
    }
}
