package com.selvirel.sla.wavelibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Surface the recording wave is drawn on: its background and text colours and the offset of the
 * wave's line from the edges.
 */
public class WaveSurfaceView extends SurfaceView {
    private int bgColor = Color.BLACK;
    private int textColor = Color.WHITE;
    private int lineOff;

    public WaveSurfaceView(Context context) {
        super(context);
    }

    public WaveSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaveSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBg_color(int color) {
        this.bgColor = color;
    }

    public int getBg_color() {
        return bgColor;
    }

    public void setText_color(int color) {
        this.textColor = color;
    }

    public int getText_color() {
        return textColor;
    }

    public void setLine_off(int lineOff) {
        this.lineOff = lineOff;
    }

    public int getLine_off() {
        return lineOff;
    }
}
