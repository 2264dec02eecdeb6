/*
 * Draws a byte buffer as a waveform. setWaveData swaps the buffer and requests a redraw. onDraw
 * decodes the bytes as little-endian 16-bit samples and joins them with 2-pixel green line
 * segments spread evenly across the width.
 */
package com.selvirel.sla.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the last recorded buffer handed to setWaveData as a waveform across the view.
 */
public class AudioView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private byte[] waveData;

    public AudioView(Context context) {
        this(context, null);
    }

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GREEN);
        paint.setStrokeWidth(2f);
    }

    public void setWaveData(byte[] data) {
        waveData = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The field is read once, so the whole pass uses a single array even if setWaveData
        // replaces it meanwhile.
        byte[] data = waveData;
        int w = getWidth(), h = getHeight();
        // Fewer than two bytes holds no sample, and a zero width means the view has no size yet,
        // so nothing is drawn.
        if (data == null || data.length < 2 || w == 0) return;
        float mid = h / 2f;
        // With an odd byte count, the last byte is dropped by the integer division.
        int samples = data.length / 2;
        // The first segment starts on the middle line at the left edge.
        float lastX = 0, lastY = mid;
        for (int i = 0; i < samples; i++) {
            // The low byte is masked to stop sign extension, and the high byte keeps its sign:
            // bytes 0x00, 0x80 give -32768.
            short s = (short) ((data[2 * i] & 0xff) | (data[2 * i + 1] << 8));
            // With 100 samples and w 500, sample 10 lands at x 50.
            float x = (float) i * w / samples;
            // Positive samples go up: Short.MAX_VALUE maps to y 0 and zero maps to mid.
            float y = mid - s * mid / Short.MAX_VALUE;
            canvas.drawLine(lastX, lastY, x, y, paint);
            lastX = x;
            lastY = y;
        }
    }
}
