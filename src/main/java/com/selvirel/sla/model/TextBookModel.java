/*
 * Carries a textbook's id, cover and name as read from JSON, with book_id mapped onto bookId. The
 * constructor sets BaseModel adapter type 44, so every instance carries that tag, whether Gson
 * builds it or code does.
 */
package com.selvirel.sla.model;

import com.google.gson.annotations.SerializedName;

public class TextBookModel extends BaseModel {

    public TextBookModel() {
        setAdapterType(44);
    }

    @SerializedName("book_id")
    private String bookId;

    private String cover;

    private String name;

    public String getBookId() {
        return bookId;
    }

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setName(String name) {
        this.name = name;
    }
}
