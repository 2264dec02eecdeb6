/*
 * Sizes the video view to the default display's full pixel size on every measure pass. It ignores
 * the parent's measure specs and the video's aspect ratio, so the surface spans the whole screen.
 */
package com.selvirel.sla.ui.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.VideoView;

/**
 * 播放设置窗口填满的VideoView
 */
public class FullScreenVideoView extends VideoView {
    public FullScreenVideoView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Point displayPoint = new Point();
        WindowManager wm = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));

        // getSize fills displayPoint with the display width and height in pixels.
        wm.getDefaultDisplay().getSize(displayPoint);
        setMeasuredDimension(displayPoint.x, displayPoint.y);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
