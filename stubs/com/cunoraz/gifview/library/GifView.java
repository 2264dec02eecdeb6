/*
 * Stand-in for cunoraz gifview's GifView (a JitPack library, not served): a view that plays a
 * GIF resource with android.graphics.Movie. Only the members the app calls.
 */
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

public class GifView extends View {
    private Movie movie;
    private long movieStart;
    private int currentTime;
    private boolean playing;

    public GifView(Context context) {
        super(context);
    }

    /**
     * Layout attributes are passed on to View but not read, so a GIF resource or paused flag set
     * in XML has no effect here, unlike the library, which reads its own attributes; call
     * setGifResource in code.
     */
    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGifResource(int resId) {
        InputStream stream = getResources().openRawResource(resId);
        movie = Movie.decodeStream(stream);
        movieStart = 0;
        requestLayout();
        invalidate();
    }

    public void start() {
        playing = true;
        movieStart = 0;
        invalidate();
    }

    public void stop() {
        playing = false;
        invalidate();
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null && movie.width() > 0 && movie.height() > 0) {
            setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec),
                    resolveSize(movie.height(), heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            return;
        }
        if (playing) {
            long now = SystemClock.uptimeMillis();
            if (movieStart == 0) {
                movieStart = now;
            }
            int duration = movie.duration() > 0 ? movie.duration() : 1000;
            currentTime = (int) ((now - movieStart) % duration);
        }
        movie.setTime(currentTime);
        float scaleX = movie.width() > 0 ? getWidth() / (float) movie.width() : 1f;
        float scaleY = movie.height() > 0 ? getHeight() / (float) movie.height() : 1f;
        canvas.save();
        canvas.scale(scaleX, scaleY);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        if (playing) {
            postInvalidateOnAnimation();
        }
    }
}
