/*
 * A text span that draws its characters unchanged and adds a dashed underline below them. getSize
 * reports the width of the covered text, and draw paints that text and then strokes a dashed path
 * using linePaint.
 */
package unnamed;

import androidx.annotation.NonNull;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.style.ReplacementSpan;

public class DashedUnderlineSpan extends ReplacementSpan {
    public  Paint linePaint;
    /**
     * Checked by draw before measuring the label.
     */
    private boolean widthMeasured = false;
    private float underlineWidth;
    private String label;
    private int textWidth;
    public  int leftOffset;
    public  int topOffset;
    public  int bottomOffset;
    public DashedUnderlineSpan(int dashColor, String label) {
        linePaint = new Paint();
        linePaint.setColor(dashColor);
        linePaint.setStyle(Paint.Style.STROKE);
        // Dash pattern of 5 pixels drawn and 8 pixels skipped, starting at phase 0.
        linePaint.setPathEffect(new DashPathEffect(new float[]{5,8},0));
        linePaint.setStrokeWidth(3);
        this.label = label;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width comes from the caller's paint; fm is left as it was passed.
        textWidth = (int) paint.measureText(text, start, end);
        return textWidth;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // The covered text is redrawn exactly as the host paint would draw it, at the baseline y.
        canvas.drawText(text, start, end, x, y, paint);
        float lineY = (float) y;
        if(!widthMeasured){
            // The underline is as wide as the label, not the text; for example, if the label
            // measures 120 and the text 80, the dash runs 40 pixels past the text.
            underlineWidth = paint.measureText(label);
        }
        // dashed line 13px below the baseline, as wide as the label
        Path p = new Path();
        p.moveTo(x, lineY + 13);
        p.lineTo(x + underlineWidth, lineY + 13);
        canvas.drawPath(p, linePaint);
    }
}
