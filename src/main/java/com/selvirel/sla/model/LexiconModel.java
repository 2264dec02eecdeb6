/*
 * Holds one lexicon record that Gson fills from JSON, tagged with an adapter type through
 * BaseModel. @SerializedName maps snake_case keys such as word_count and sale_price onto camelCase
 * fields. The other fields use their own names as keys. ReciteInfoModel extends this class and
 * reuses the name and word count in its display strings.
 */
package com.selvirel.sla.model;

import com.google.gson.annotations.SerializedName;

/**
 * 词典实体类
 *
 */

public class LexiconModel extends BaseModel {
    private String id;
    private String name;
    /**
     * This is the raw count. getShowWord here and ReciteInfoModel.showTitle append the 词 suffix to
     * it for display.
     */
    @SerializedName("word_count")
    private int wordCount;
    @SerializedName("snapshot_url")
    private String snapshotUrl;
    @SerializedName("event_id")
    private String eventId;
    @SerializedName("sold_count")
    private int soldCount;
    /**
     * Both prices are floats and pass through unchanged, with no rounding or currency handling
     * here.
     */
    @SerializedName("prime_price")
    private float primePrice;
    @SerializedName("sale_price")
    private float salePrice;
    private int width;
    private int height;
    private int style;
    private int status;

    /**
     * Gson can use this no-arg constructor, so every instance, whether parsed or built in code,
     * carries adapter type 60.
     */
    public LexiconModel() {
        setAdapterType(60);
    }

    public String getEventId() {
        return eventId;
    }

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getPrimePrice() {
        return primePrice;
    }

    public float getSalePrice() {
        return salePrice;
    }

    /**
     * Concatenates the count with the 词 suffix, so a wordCount of 1200 gives "1200词" and an unset
     * count gives "0词".
     */
    public String getShowWord() {
        return wordCount + "词";
    }

    public String getSnapshotUrl() {
        return snapshotUrl;
    }

    public int getSoldCount() {
        return soldCount;
    }

    public int getStatus() {
        return status;
    }

    public int getStyle() {
        return style;
    }

    public int getWidth() {
        return width;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrimePrice(float primePrice) {
        this.primePrice = primePrice;
    }

    public void setSalePrice(float salePrice) {
        this.salePrice = salePrice;
    }

    public void setSnapshotUrl(String snapshotUrl) {
        this.snapshotUrl = snapshotUrl;
    }

    public void setSoldCount(int soldCount) {
        this.soldCount = soldCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }
}
