/*
 * Pairs a book's TextBookModel with its list of UnitModel chapters, which Gson fills from the
 * book_data and chapter_list keys.
 */
package com.selvirel.sla.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BookCapter {
    @SerializedName("book_data")
    private TextBookModel bookData = new TextBookModel();
    @SerializedName("chapter_list")
    private List<UnitModel> chapterList = new ArrayList();

    public TextBookModel getBookData() {
        return this.bookData;
    }

    public List<UnitModel> getChapterList() {
        return this.chapterList;
    }

    public void setBookData(TextBookModel textBookModel) {
        this.bookData = textBookModel;
    }

    public void setChapterList(List<UnitModel> chapterList) {
        this.chapterList = chapterList;
    }
}
