/*
 * Describes one unit entry tied to a book, a chapter and a video, read from JSON with Gson. The
 * constructor sets adapter type 45 through BaseModel. Ids are kept as the strings sent, is_free
 * maps onto free, and checked has no annotation, so only a key named checked would fill it.
 */
package com.selvirel.sla.model;

import com.google.gson.annotations.SerializedName;

public class UnitModel extends BaseModel {

    public UnitModel() {
        setAdapterType(45);
    }

    @SerializedName("book_id")
    private String bookId;

    @SerializedName("chapter_id")
    private String chapterId;

    /**
     * Accepts either video_title or name as the source key, so one class reads both payload
     * shapes. If both keys appear, each overwrites the field in turn, and the one later in the
     * JSON wins.
     */
    @SerializedName(value = "video_title", alternate = {"name"})
    private String name;

    @SerializedName("video_id")
    private String videoId;

    @SerializedName("video_meta_id")
    private String videoMetaId;

    @SerializedName("is_free")
    private boolean free;

    private boolean checked;

    public String getBookId() {
        return bookId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getName() {
        return name;
    }


    public String getVideoId() {
        return videoId;
    }

    public String getVideoMetaId() {
        return videoMetaId;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isFree() {
        return free;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoMetaId(String videoMetaId) {
        this.videoMetaId = videoMetaId;
    }
}
