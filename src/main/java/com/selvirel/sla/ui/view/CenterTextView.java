/*
 * Draws the view's text through its own centered StaticLayout instead of the text view's normal
 * text drawing. onSizeChanged rebuilds the paint and layout from the current text, text size,
 * color and width, and onDraw only replays that layout, so what appears is the text and style
 * captured at the last size change.
 */
package com.selvirel.sla.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 使用 StaticLayout 自行绘制居中文本
 */
public class CenterTextView extends AppCompatTextView {
    private TextPaint paint;
    private StaticLayout layout;

    public CenterTextView(Context context) {
        super(context);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void updateLayout() {
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(getTextSize());
        paint.setColor(getCurrentTextColor());
        // The layout spans the full view width, so lines are centered across the whole view, and
        // each line is spaced at 1.4 times the font height with no extra spacing.
        layout = new StaticLayout(getText(), paint, getWidth(), Layout.Alignment.ALIGN_CENTER, 1.4f, 0, false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Without a call to super.onDraw, only this layout is painted. The layout is assigned only
        // in onSizeChanged, so drawing depends on a size change having happened first.
        layout.draw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateLayout();
    }
}
