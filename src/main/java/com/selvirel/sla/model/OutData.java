/*
 * Holds one element of the out_list arrays that SentenceInfo and SentenceShare deserialize, as
 * plain getter and setter pairs with no validation. The three int constants are public for
 * callers; nothing inside the class reads them.
 */
package com.selvirel.sla.model;

public class OutData {
    public static final int MARK = 0;
    public static final int TEXT = 1;
    public static final int SPACE_TEXT = 2;

    // Short field names are the JSON keys of the payload.
    private int start;

    private int v;

    private String w;

    private int l;

    private boolean showDownLine;

    public int getL() {
        return l;
    }

    public int getStart() {
        return start;
    }

    public int getV() {
        return v;
    }

    public String getW() {
        return w;
    }

    public boolean isShowDownLine() {
        return showDownLine;
    }

    public void setL(int l) {
        this.l = l;
    }

    public void setShowDownLine(boolean showDownLine) {
        this.showDownLine = showDownLine;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setV(int v) {
        this.v = v;
    }

    public void setW(String w) {
        this.w = w;
    }
}
