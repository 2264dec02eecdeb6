/*
 * A custom view that paints one filled rectangle whose width is the stored percent of the view's
 * width. setProgress clamps the value and invalidates, and onDraw then repaints from it. Nothing
 * else is drawn, so the unfilled part shows whatever background the view has.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin bar filled to a percent (0–100), for an upload in progress.
 */
public class UploadProgressView extends View {
    /**
     * A single Paint is shared by every draw, so onDraw allocates nothing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public UploadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF6A3D);
    }

    /**
     * Clamps to 0..100 before storing; 150 becomes 100 and -5 becomes 0. invalidate() schedules
     * the redraw that shows the new width.
     */
    public void setProgress(float percent) {
        progress = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The fill width is width × progress / 100. A 300 px wide view at 42 is filled 126 px,
        // always from the left edge and to the full height.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
