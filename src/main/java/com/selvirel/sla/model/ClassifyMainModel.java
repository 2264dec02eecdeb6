/*
 * Holds video categories and top-search terms read by Gson. getHotSearch turns the raw term
 * strings into HotSearchItemModel rows.
 */
package com.selvirel.sla.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ClassifyMainModel {
    private List<VideoCategory> category = new ArrayList();
    @SerializedName("top_search")
    private List<String> topSearch = new ArrayList();

    public List<VideoCategory> getCategory() {
        return this.category;
    }

    public List<HotSearchModel.HotSearchItemModel> getHotSearch() {
        // Builds a new list on every call, wrapping each topSearch string in order. Adding to or
        // removing from the result never changes topSearch, and an empty topSearch gives an empty
        // list.
        List<HotSearchModel.HotSearchItemModel> data = new ArrayList();
        if (data.size() == 0) {
            for (String item : this.topSearch) {
                data.add(new HotSearchModel.HotSearchItemModel(item));
            }
        }
        return data;
    }

    public List<String> getTopSearch() {
        return this.topSearch;
    }

    public void setCategory(List<VideoCategory> category) {
        this.category = category;
    }

    public void setTopSearch(List<String> topSearch) {
        this.topSearch = topSearch;
    }
}
