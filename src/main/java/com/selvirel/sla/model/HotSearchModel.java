/*
 * Holds a list of hot search terms as one item of adapter type 35, each term wrapped in an item
 * model of adapter type 36.
 */
package com.selvirel.sla.model;

import java.util.ArrayList;
import java.util.List;

public class HotSearchModel extends BaseModel {

    private List<HotSearchItemModel> hotSearchItemModels = new ArrayList<>();

    public List<HotSearchItemModel> getHotSearchItemModels() {
        return hotSearchItemModels;
    }

    public void setHotSearchItemModels(List<HotSearchItemModel> hotSearchItemModels) {
        this.hotSearchItemModels = hotSearchItemModels;
    }

    /**
     * Stores the given list itself rather than a copy.
     */
    public HotSearchModel(List<HotSearchItemModel> hotSearchItemModels) {
        this.hotSearchItemModels = hotSearchItemModels;
        setAdapterType(35);
    }

    public HotSearchModel() {
        setAdapterType(35);
    }

    public static class HotSearchItemModel extends BaseModel{
        /**
         * Public as well as reachable through the getter and setter, so callers can also write it
         * directly.
         */
        public String hotSearch;

        public String getHotSearch() {
            return hotSearch;
        }

        public void setHotSearch(String hotSearch) {
            this.hotSearch = hotSearch;
        }

        public HotSearchItemModel(String hotSearch) {
            this.hotSearch = hotSearch;
            setAdapterType(36);
        }

        /**
         * Leaves hotSearch null.
         */
        public HotSearchItemModel() {
            setAdapterType(36);
        }
    }
}
