/*
 * Holds one subtitle cue: an index, begin and end times, and body text. It implements Serializable
 * so it can be passed as a serialized value.
 */
package com.selvirel.sla.model;

import java.io.Serializable;

/**
 * 字幕
 *
 */

public class SRT implements Serializable {

    private long index;
    private long beginTime;
    private long endTime;
    private String srtBody;

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getIndex() {
        return index;
    }

    public String getSrtBody() {
        return srtBody;
    }

    /**
     * Negative values clamp to 0, so -500 is stored as 0. The index is not clamped, and callers
     * keep begin and end in order.
     */
    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime < 0 ? 0 : beginTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime < 0 ? 0 : endTime;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public void setSrtBody(String srtBody) {
        this.srtBody = srtBody;
    }

    @Override
    public String toString() {
        // Produces begin:end:body, for example 1000:2500:Hello.
        return beginTime + ":" + endTime + ":" + srtBody;
    }
}
