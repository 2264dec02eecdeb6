/*
 * Holds a list of SpeedBaseModel options for one row. getTitle fills the leftTitle format pattern
 * with item titles, and getSelectBaseModel picks one item by index. SpeedListModel and
 * SubtitleListModel extend this class.
 */
package com.selvirel.sla.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 做列表用的 基类
 * 类似 speedList speedModel
 */
public class SpeedListBaseModel extends BaseModel {
    private List<SpeedBaseModel> list = new ArrayList<>();
    private boolean isCheck;
    private String title;
    //左边标题
    private String leftTitle;
    private String modeText;
    private int type;


    //添加
    public void addModel(SpeedBaseModel model) {
        list.add(model);
    }

    public String getLeftTitle() {
        return leftTitle;
    }

    public List<SpeedBaseModel> getList() {
        return list;
    }

    public String getModeText() {
        return modeText;
    }

    //获得选中的实体类 通过index
    public <T extends SpeedBaseModel> T getSelectBaseModel(int index) {
        // Returns null for a negative index or a null or empty list. A one-item list returns item
        // 0 for any index, e.g. 3. A larger list throws IndexOutOfBoundsException for an index
        // past its end, and a wrong T fails as ClassCastException in the caller.
        if (index >= 0 && list != null && list.size() > 0) {
            return (T) list.get(list.size() == 1 ? 0 : index);
        } else {
            return null;
        }
    }

    public String getTitle() {
        // Exactly three items fill three slots; any other size uses only the first title, so
        // "Speed %s" with "1.0" and "1.5" gives "Speed 1.0". An empty list throws at get(0).
        if (getList().size() == 3) {
            return String.format(getLeftTitle(), getList().get(0).getItemTitle(), getList().get(1).getItemTitle(), getList().get(2).getItemTitle());
        }
        return String.format(getLeftTitle(), getList().get(0).getItemTitle());
    }

    public int getType() {
        return type;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    public void setList(List<SpeedBaseModel> list) {
        this.list = list;
    }

    public void setModeText(String modeText) {
        this.modeText = modeText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

}
