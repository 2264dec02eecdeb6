/*
 * Describes one option row: a title, an int image source, an int type and an extra text. All four
 * constructors tag it with adapter type 58. ALI_PAY and WECHAT_PAY are public int constants that
 * the class itself does not read.
 */
package com.selvirel.sla.model;

/**
 * <p/>
 * 选项
 *
 */

public class SelectionModel extends BaseModel {

    /**
     * Constructors that omit type leave it at 0, which equals ALI_PAY.
     */
    public static final int ALI_PAY = 0;
    public static final int WECHAT_PAY = 1;

    private String title;
    private int imageSource;
    private int type;
    private String mobText;

    public SelectionModel() {
        setAdapterType(58);
    }

    public int getImageSource() {
        return imageSource;
    }

    public String getMobText() {
        return mobText;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setImageSource(int imageSource) {
        this.imageSource = imageSource;
    }

    public void setMobText(String mobText) {
        this.mobText = mobText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SelectionModel(String title, int imageSource) {
        this.title = title;
        this.imageSource = imageSource;
        setAdapterType(58);
    }

    public SelectionModel(String title, int imageSource, int type) {
        this.title = title;
        this.imageSource = imageSource;
        this.type = type;
        setAdapterType(58);
    }

    /**
     * This is the only constructor that sets mobText; the others leave it null.
     */
    public SelectionModel(String title, int imageSource, int type, String mobText) {
        this.title = title;
        this.imageSource = imageSource;
        this.type = type;
        this.mobText = mobText;
        setAdapterType(58);
    }
}
