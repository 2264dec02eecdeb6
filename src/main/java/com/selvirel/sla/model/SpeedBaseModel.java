/*
 * Base item for option lists. It holds a raw itemTitle and a display showTitle, which SpeedModel
 * and SubtitleModel each derive in their own way.
 */
package com.selvirel.sla.model;

public class SpeedBaseModel extends BaseModel {

    private String itemTitle;
    private String showTitle;

    public SpeedBaseModel() {
        setAdapterType(64);
    }

    /**
     * Stores only the title and makes no setAdapterType call.
     */
    public SpeedBaseModel(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }
}
