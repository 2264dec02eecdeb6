/*
 * One sentence row of a film, holding the cn_sentence and en_sentence texts, the film id, an id,
 * two ordering numbers and a word count. The constructor tags it with adapter type 67, the value
 * BaseModel names VIDEO_EPISODE_MODEL.
 */
package com.selvirel.sla.model;

import com.google.gson.annotations.SerializedName;

public class FilmCapsuleVideoMiddle extends BaseModel {
    @SerializedName("cn_sentence")
    private String cnSentence;
    @SerializedName("en_sentence")
    private String enSentence;
    @SerializedName("film_id")
    private String filmId;
    /**
     * id and index have no annotation, so Gson matches keys with those exact names. tsOrder comes
     * from ts_order, and nothing here relates index to tsOrder.
     */
    private int id;
    private int index;
    @SerializedName("ts_order")
    private int tsOrder;
    @SerializedName("word_count")
    private int wordCount;

    public String getCnSentence() {
        return this.cnSentence;
    }

    public String getEnSentence() {
        return this.enSentence;
    }

    public String getFilmId() {
        return this.filmId;
    }

    public int getId() {
        return this.id;
    }

    public int getIndex() {
        return this.index;
    }

    public int getTsOrder() {
        return this.tsOrder;
    }

    public int getWordCount() {
        return this.wordCount;
    }

    public void setCnSentence(String cnSentence) {
        this.cnSentence = cnSentence;
    }

    public void setEnSentence(String enSentence) {
        this.enSentence = enSentence;
    }

    public void setFilmId(String filmId) {
        this.filmId = filmId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTsOrder(int tsOrder) {
        this.tsOrder = tsOrder;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public FilmCapsuleVideoMiddle() {
        // The only constructor. It sets the tag after the fields take their defaults of null and
        // zero.
        super.setAdapterType(67);
    }
}
