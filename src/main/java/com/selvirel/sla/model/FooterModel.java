package com.selvirel.sla.model;

/**
 * The last row of a paged list: a line of text ("正在加载..." / "暂时没有更多了"), with an optional
 * text color and row height (0: the default).
 */
public class FooterModel extends BaseModel {
    private String message = "";
    private int color;
    private int height;

    public FooterModel() {
        setAdapterType(FOOTER);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
