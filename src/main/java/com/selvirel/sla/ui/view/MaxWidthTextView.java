/*
 * Caps the text view's width at an optional pixel maximum, where -1 means no cap. When TextView's
 * first measurement comes out wider, it measures again with an AT_MOST spec of that width. If
 * changeSize is set, it also drops the text size to 11 at that point. The scrolling movement
 * method keeps the wrapped text scrollable.
 */
package com.selvirel.sla.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MaxWidthTextView extends AppCompatTextView {
    private int maxWidth = -1;
    /**
     * When true, overflowing the width also sets the text size to 11, which setTextSize(float)
     * reads as scaled pixels.
     */
    private boolean changeSize;

    public MaxWidthTextView(Context context) {
        super(context);
        setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public MaxWidthTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(ScrollingMovementMethod.getInstance());//文字可滚动
    }

    public MaxWidthTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public boolean getChangeSize() {
        return changeSize;
    }

    public void setChangeSize(boolean changeSize) {
        this.changeSize = changeSize;
    }

    /**
     * 当判断宽的尺寸大于最大宽的时候直接赋值
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text wider than maxWidth is measured again within maxWidth, so it wraps there and the
        // height follows the wrapped lines.
        if (this.maxWidth > -1 && this.getMeasuredWidth() > this.maxWidth) {
            // Example: with maxWidth 200 and a first pass of 260, the second pass allows at most
            // 200, and the text wraps within that width.
            super.onMeasure(MeasureSpec.makeMeasureSpec(this.maxWidth, MeasureSpec.AT_MOST), heightMeasureSpec);
            if (getChangeSize()) {
                // The new size applies from a later measure pass. This pass keeps the measurement
                // made with the old size.
                this.setTextSize(11);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    /**
     * 控标宽的变化
     */
    public void setmMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }
}
