/*
 * Holds one grade and its textbook list as parsed from JSON, plus a local checked flag for
 * selection; both constructors give it adapter type 43.
 */
package com.selvirel.sla.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GradeModel extends BaseModel{

    @SerializedName("is_new")
    private boolean isNew;
    private String grade;
    /**
     * Starts as an empty list, so getBookList is non-null until setBookList or Gson replaces it,
     * and setBookList accepts null.
     */
    @SerializedName("book_list")
    private List<TextBookModel> bookList = new ArrayList<>();
    @SerializedName("event_id")
    private String eventId;
    /**
     * Has no annotation, so Gson maps it to the key "checked".
     */
    private boolean checked;

    public GradeModel(String grade) {
        this.grade = grade;
        setAdapterType(43);
    }

    public List<TextBookModel> getBookList() {
        return bookList;
    }

    public String getEventId() {
        return eventId;
    }

    public String getGrade() {
        return grade;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setBookList(List<TextBookModel> bookList) {
        this.bookList = bookList;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    /**
     * Gson uses this no-arg constructor when it exists, so parsed grades also carry adapter type
     * 43.
     */
    public GradeModel(){setAdapterType(43);}
}
