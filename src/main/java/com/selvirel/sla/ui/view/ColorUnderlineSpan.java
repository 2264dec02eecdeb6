/*
 * Underlines text and sets the paint color to the given value, so both the glyphs and the
 * underline are drawn in that color.
 */
package com.selvirel.sla.ui.view;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public class ColorUnderlineSpan extends UnderlineSpan {
    private int color;

    public ColorUnderlineSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(color);
    }
}
