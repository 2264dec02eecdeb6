/*
 * Holds one language entry of adapter type 8: an int rid, a selected rid, a title, and flags for
 * an add button and for clickability, all set by the one constructor and changeable through
 * setters.
 */
package com.selvirel.sla.model;

public class LanguageModel extends BaseModel {

    private int rid;
    /**
     * Stored next to rid; nothing in this class compares the two.
     */
    private int selectRid;
    private String title;
    private boolean isAddButton;
    private boolean isClickAble;

    /**
     * Takes every field at once; with no no-arg constructor, the adapter type is set only here.
     */
    public LanguageModel(int rid, int selectRid, String title, boolean isAddButton, boolean isClickAble) {
        this.rid = rid;
        this.selectRid = selectRid;
        this.title = title;
        this.isAddButton = isAddButton;
        this.isClickAble = isClickAble;
        setAdapterType(8);
    }

    public int getRid() {
        return rid;
    }

    public int getSelectRid() {
        return selectRid;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAddButton() {
        return isAddButton;
    }

    public boolean isClickAble() {
        return isClickAble;
    }

    public void setAddButton(boolean addButton) {
        isAddButton = addButton;
    }

    public void setClickAble(boolean clickAble) {
        isClickAble = clickAble;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public void setSelectRid(int selectRid) {
        this.selectRid = selectRid;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
