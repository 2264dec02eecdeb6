package com.selvirel.sla.model;

import unnamed.ResourceUtils;

//播放倍速界面 list
public class SpeedListModel extends SpeedListBaseModel {
    //实例化  设置为倍速
    public SpeedListModel() {
        setAdapterType(64);
    }

    /**
     * 构造
     *
     * @param type        列表 类型
     * @param leftTitleID 左边题目 id
     * @param selects     每个选项的倍速
     */
    public SpeedListModel(int type, int leftTitleID, String... selects) {
        // Each speed string becomes one SpeedModel in argument order, so index i selects
        // selects[i].
        setType(type);
        setLeftTitle(ResourceUtils.getString(leftTitleID));
        for (String select : selects) {
            super.addModel(new SpeedModel(select));
        }
        setAdapterType(64);
    }

    /**
     * Returns null when the base lookup is null. Otherwise the item is cast to SpeedModel, which
     * holds only while every item added is a SpeedModel.
     */
    public SpeedModel getSelectBaseModelByIndex(int index) {
        return super.getSelectBaseModel(index) == null ? null : (SpeedModel) super.getSelectBaseModel(index);
    }

}
