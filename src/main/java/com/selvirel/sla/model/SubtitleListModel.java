/*
 * Groups SubtitleModel options under one row with adapter type 65. The varargs items are appended
 * in the order given.
 */
package com.selvirel.sla.model;

import unnamed.ResourceUtils;

public class SubtitleListModel extends SpeedListBaseModel {

    private int style;

    //实例化  设置为字幕
    public SubtitleListModel() {
        setAdapterType(65);
    }

    public SubtitleListModel(int type, int leftTitleID, SubtitleModel... selects) {
        setType(type);
        setLeftTitle(ResourceUtils.getString(leftTitleID));
        for (SubtitleModel select : selects) {
            super.addModel(select);
        }
        setAdapterType(65);
    }

    public SubtitleModel getSelectBaseModelByIndex(int index) {
        // Casts the shared selection to SubtitleModel. A list holding another SpeedBaseModel type
        // throws ClassCastException here.
        return super.getSelectBaseModel(index) == null ? null : (SubtitleModel) super.getSelectBaseModel(index);
    }


}
