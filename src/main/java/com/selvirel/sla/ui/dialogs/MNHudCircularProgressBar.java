/*
 * Draws a full grey ring with a blue arc over it whose sweep is proportional to the progress
 * value. setProgress stores the value and requests a redraw, and onDraw recomputes the ring bounds
 * from the current view size each time.
 */
package com.selvirel.sla.ui.dialogs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular progress ring of the test result dialog: a grey track with an arc for the progress
 * (0 to 100).
 */
public class MNHudCircularProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;

    public MNHudCircularProgressBar(Context context) {
        this(context, null);
    }

    public MNHudCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 6 dp in pixels and is shared by both paints: at density 2.0 it is 12 px.
        float stroke = 6 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(Color.rgb(0x2F, 0x80, 0xED));
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the stroke is inset on each side so the thick line stays inside the view: a 12 px
        // stroke insets 6 px.
        float inset = trackPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, trackPaint);
        // Starts at -90 degrees, the top, and sweeps clockwise. A progress of 25 gives a 90 degree
        // sweep that ends at the right.
        canvas.drawArc(bounds, -90, 360 * progress / 100f, false, progressPaint);
    }
}
