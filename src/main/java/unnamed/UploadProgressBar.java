/*
 * A vertical layout built in code: a label stacked above a horizontal progress bar that runs 0 to
 * 100. updateProgress sets both the bar and the label text. resetProgress takes the same path, and
 * getProgress reads the value back from the bar.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A horizontal progress bar with a label and the percent ("上传中 42%").
 */
public class UploadProgressBar extends LinearLayout {
    private final ProgressBar bar;
    private final TextView label;

    public UploadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical orientation is what puts the label above the bar, since they are added in that
        // order.
        setOrientation(VERTICAL);
        label = new TextView(context);
        // The horizontal progress style has to be given at construction; without it ProgressBar
        // draws the indeterminate spinner.
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The bar runs 0 to 100, so progress values are percents. ProgressBar clamps anything
        // outside that range, while the label still shows the number as passed.
        bar.setMax(100);
        addView(label);
        addView(bar);
    }

    /**
     * The label joins text, a space, the number and a percent sign. For example, 42 and "上传中" give
     * "上传中 42%".
     */
    public void updateProgress(int progress, String text) {
        bar.setProgress(progress);
        label.setText(text + " " + progress + "%");
    }

    /**
     * Takes the same path as updateProgress, so the bar and label end up in exactly the state that
     * call would give.
     */
    public void resetProgress(int progress, String text) {
        updateProgress(progress, text);
    }

    public int getProgress() {
        return bar.getProgress();
    }
}
