/*
 * Describes one entry of adapter type 59 that leads to a JumpCenterPresenter jump type, with a
 * title, a tag, an int rid and an optional count, abbreviation or url. Every constructor sets the
 * adapter type, and only the one taking num marks the entry as carrying a count, which
 * getShowTitle then appends to the title.
 */
package com.selvirel.sla.model;

import com.selvirel.sla.JumpCenterPresenter;

public class JumpModel extends BaseModel {
    private String title;
    private int num;
    private String tag;
    private int rid;
    private String rUrl;
    private boolean isUrl;
    private JumpCenterPresenter.JumpType type;
    private UserInfo.Abbreviation abbreviation;
    /**
     * Set true only by the num constructor or setContainNum; it alone decides whether getShowTitle
     * adds the count.
     */
    private boolean containNum;

    public JumpModel(int rid, String title, String tag, JumpCenterPresenter.JumpType type) {
        this.title = title;
        this.tag = tag;
        this.type = type;
        this.rid = rid;
        setAdapterType(59);
    }

    /**
     * Same as the first constructor plus an abbreviation; containNum stays false.
     */
    public JumpModel(int rid, String title, String tag,JumpCenterPresenter.JumpType type, UserInfo.Abbreviation abbreviation) {
        this.title = title;
        this.tag = tag;
        this.type = type;
        this.abbreviation = abbreviation;
        this.rid = rid;
        setAdapterType(59);
    }

    /**
     * The only constructor that sets containNum, so even a num of 0 shows as "(0)".
     */
    public JumpModel(int rid, String title, int num, String tag, JumpCenterPresenter.JumpType type) {
        this.title = title;
        this.num = num;
        this.tag = tag;
        this.type = type;
        this.containNum = true;
        this.rid = rid;
        setAdapterType(59);
    }

    public JumpModel() {
        setAdapterType(59);
    }

    public UserInfo.Abbreviation getAbbreviation() {
        return abbreviation;
    }

    public int getNum() {
        return num;
    }

    public int getRid() {
        return rid;
    }

    /**
     * With containNum, title "Fans" and num 3 give "Fans(3)"; otherwise the title alone.
     */
    public String getShowTitle(){
        if (containNum){
            return title+"("+num+")";
        }
        return title;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public JumpCenterPresenter.JumpType getType() {
        return type;
    }

    /**
     * rUrl and isUrl are set only through their setters; no constructor fills them.
     */
    public String getrUrl() {
        return rUrl;
    }

    public boolean isContainNum() {
        return containNum;
    }

    public boolean isUrl() {
        return isUrl;
    }

    public void setAbbreviation(UserInfo.Abbreviation abbreviation) {
        this.abbreviation = abbreviation;
    }

    public void setContainNum(boolean containNum) {
        this.containNum = containNum;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(JumpCenterPresenter.JumpType type) {
        this.type = type;
    }

    public void setUrl(boolean url) {
        isUrl = url;
    }

    public void setrUrl(String rUrl) {
        this.rUrl = rUrl;
    }
}
