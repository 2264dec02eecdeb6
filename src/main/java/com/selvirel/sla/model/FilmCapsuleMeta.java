/*
 * Film metadata row. Gson fills sentence and learned counts, the cover address, the ids and the
 * free and purchase flags from snake_case keys, while name has no annotation and matches a key of
 * the same name. The constructor tags the row with adapter type 66, the value BaseModel names
 * STUDY_VIDEO_ITEM. Serializable is already inherited from BaseModel, so adapterType is saved
 * along with these fields. FilmSentenceList carries one of these under film_info.
 */
package com.selvirel.sla.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class FilmCapsuleMeta extends BaseModel implements Serializable {
    @SerializedName("sentence_count")
    private int count;
    @SerializedName("event_id")
    private String eventId;
    @SerializedName("film_id")
    private String filmId;
    /**
     * isFree and needPurchase come from separate keys and are stored independently of each other.
     */
    @SerializedName("is_free")
    private boolean isFree;
    @SerializedName("learned_count")
    private int learnedCount;
    private String name;
    @SerializedName("need_purchase")
    private boolean needPurchase;
    @SerializedName("cover")
    private String url;

    public int getCount() {
        return this.count;
    }

    public String getEventId() {
        return this.eventId;
    }

    public String getFilmId() {
        return this.filmId;
    }

    public int getLearnedCount() {
        return this.learnedCount;
    }

    public String getName() {
        return this.name;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isFree() {
        return this.isFree;
    }

    public boolean isNeedPurchase() {
        return this.needPurchase;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setFilmId(String filmId) {
        this.filmId = filmId;
    }

    public void setFree(boolean free) {
        this.isFree = free;
    }

    public void setLearnedCount(int learnedCount) {
        this.learnedCount = learnedCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedPurchase(boolean needPurchase) {
        this.needPurchase = needPurchase;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Sets the tag once, after the fields take their defaults of null, zero and false.
     */
    public FilmCapsuleMeta() {
        super.setAdapterType(66);
    }
}
