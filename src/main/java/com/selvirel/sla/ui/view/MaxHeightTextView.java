/*
 * Clamps the measured height of the text view between an optional minimum and maximum in pixels,
 * where -1 means unset. When the two conflict, the minimum wins. setMaxHeight is routed into this
 * clamp, and the scrolling movement method lets text cut off by the clamp be scrolled into view.
 */
package com.selvirel.sla.ui.view;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.Nullable;

public class MaxHeightTextView extends AppCompatTextView {
    /**
     * This field has no initializer, so a true value stored during the superclass constructor
     * survives field initialization.
     */
    private boolean maxHeightSet;
    // The superclass constructor may already have stored a value through setMaxHeight.
    private int maxHeight = maxHeightSet ? this.maxHeight : -1;
    private int minHeight = -1;

    public MaxHeightTextView(Context context) {
        super(context);
        setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public MaxHeightTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(ScrollingMovementMethod.getInstance());//文字可滚动
    }

    public MaxHeightTextView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * 最高可以达到多少，最小最大都是像素
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec); //规格限制
        //最大最小等于-1的时候就是没有定义，所以不需要改
        if (this.maxHeight > -1 && this.minHeight > -1 && this.minHeight > this.maxHeight) {
            this.maxHeight = this.minHeight;
        }
        if (this.minHeight > -1 && this.getMeasuredHeight() < this.minHeight) {
            this.setMeasuredDimension(this.getMeasuredWidth(), this.minHeight);
        }
        if (this.maxHeight > -1 && this.getMeasuredHeight() > this.maxHeight) {
            this.setMeasuredDimension(this.getMeasuredWidth(), this.maxHeight);
        }
    }

    @Override
    public void setMaxHeight(int maxHeight) {
        this.maxHeightSet = true;
        this.maxHeight = maxHeight;
    }

    /**
     * Takes pixels. Any value of -1 or below disables the minimum, and the change applies on the
     * next measure pass.
     */
    public void setmMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

}
