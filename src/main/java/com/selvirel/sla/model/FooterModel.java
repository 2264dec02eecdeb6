package com.selvirel.sla.model;

/**
 * The last row of a list: a line of text (e.g. "没有更多了"), with an optional fixed height in px
 * and text color.
 */
public class FooterModel extends BaseModel {
    private String message;
    private int height;
    private int color;

    public FooterModel() {
        setAdapterType(FOOTER);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
