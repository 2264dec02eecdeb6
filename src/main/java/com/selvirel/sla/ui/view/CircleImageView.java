/*
 * Renders the image as a center-cropped circle, with an optional stroked border ring. Every image
 * setter turns its input into a bitmap and calls setup. setup builds a clamped BitmapShader and
 * sizes the inner and border circles from the view bounds and border width, and then
 * updateShaderMatrix scales and centers the bitmap into the inner rect. setup calls made while the
 * superclass constructor runs are deferred through pendingSetup until the styled attributes have
 * been read. onDraw paints the filled circle and, when enabled, the border circle, both around the
 * view center.
 */
package com.selvirel.sla.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.selvirel.sla.R;

public class CircleImageView extends AppCompatImageView {

    private static final int ZERO = 0;

    private static final int ONE = 1;

    private static final int MINUS_ONE = -1;

    private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;

    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    /**
     * View bounds inset by borderWidth on every side. The image circle and the shader mapping are
     * both fitted into this rect.
     */
    private final RectF innerRect = new RectF();

    private final RectF viewRect = new RectF();

    private final Matrix shaderMatrix = new Matrix();

    private final Paint fillPaint = new Paint();

    private final Paint borderPaint = new Paint();

    /**
     * Stays false while the superclass constructor runs, which can already call the image setters
     * before the border attributes are read.
     */
    private boolean initialized;

    private Bitmap sourceBitmap;
    private BitmapShader shader;

    private float circleRadius;

    /**
     * Radius of the border stroke's center line, so a stroke of borderWidth stays inside the view:
     * for a 100px view with a 4px border it is 48, and the stroke covers radii 46 to 50.
     */
    private float borderRadius;

    private int borderWidth = ZERO;

    private int bitmapHeight;

    private int bitmapWidth;

    private int borderColor = 0xffffffff;

    private boolean pendingSetup;

    private boolean hasBorder;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, ZERO);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        super.setScaleType(DEFAULT_SCALE_TYPE);

        // Indexes 0, 1 and 2 are positions in the CircleImageView styleable array, read as border
        // color, border flag and border width.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView,
                defStyle, ZERO);
        borderWidth = typedArray.getDimensionPixelSize(2, ZERO);
        borderColor = typedArray.getColor(0, 0xffffffff);
        hasBorder = typedArray.getBoolean(1, false);
        typedArray.recycle();

        initialized = true;

        // An image set during the superclass constructor only recorded pendingSetup, so setup runs
        // now with the real border values.
        if (pendingSetup) {
            setup();
            pendingSetup = false;
        }
    }

    /**
     * A BitmapDrawable gives back its own bitmap, a ColorDrawable becomes 1x1, and anything else
     * is rendered at its intrinsic size. Null input, a missing intrinsic size or running out of
     * memory yields null.
     */
    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable)
            return ((BitmapDrawable) drawable).getBitmap();

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable) {
                // A ColorDrawable reports no intrinsic size, so one pixel of its color is enough
                // for the clamped shader to fill the whole circle.
                bitmap = Bitmap.createBitmap(ONE, ONE, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(ZERO, ZERO, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);

            return bitmap;

        } catch (OutOfMemoryError | IllegalArgumentException e) {
            return null;
        }
    }

    private void setup() {
        if (!initialized) {
            pendingSetup = true;
            return;
        }
        // With no bitmap, the shader and radii keep their previous values, and onDraw draws
        // nothing if getDrawable is null.
        if (sourceBitmap == null) {
            return;
        }

        shader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        fillPaint.setAntiAlias(true);
        fillPaint.setShader(shader);
        if (hasBorder) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setAntiAlias(true);
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
        }

        bitmapHeight = sourceBitmap.getHeight();
        bitmapWidth = sourceBitmap.getWidth();

        // Before layout the size is still zero, so onSizeChanged calls setup again once real
        // bounds exist.
        viewRect.set(ZERO, ZERO, getWidth(), getHeight());

        borderRadius = Math.min((viewRect.height() - borderWidth) / 2.0f,
                (viewRect.width() - borderWidth) / 2.0f);

        innerRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth,
                viewRect.height() - borderWidth);

        circleRadius = Math.min(innerRect.height() / 2.0f, innerRect.width() / 2.0f);

        updateShaderMatrix();
        invalidate();
    }

    private void updateShaderMatrix() {
        float scale;
        float dx = ZERO;
        float dy = ZERO;

        shaderMatrix.set(null);

        // Compares aspect ratios by cross multiplication to get a center crop. A 200x100 bitmap in
        // a 50x50 rect gives 200*50 > 50*100, so scale = 0.5 and dx = (50 - 100) * 0.5 = -25,
        // which trims the overflow equally from both sides.
        if (bitmapWidth * innerRect.height() > innerRect.width() * bitmapHeight) {
            scale = innerRect.height() / (float) bitmapHeight;
            dx = (innerRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = innerRect.width() / (float) bitmapWidth;
            dy = (innerRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Adds 0.5 and truncates each offset to whole pixels, then shifts by borderWidth so the
        // image starts at the inner rect's corner.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);

        shader.setLocalMatrix(shaderMatrix);
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }

        // The view center is also the inner rect's center because the inset is equal on every
        // side. Integer division puts the center on a whole pixel.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, fillPaint);
        if (hasBorder) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setup();
    }

    /**
     * Only the paint color changes. The geometry is unchanged, so setup is not needed.
     */
    public void setBorderColor(int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        setup();
    }

    /**
     * Doesn't rerun setup or invalidate. The border paint's style and width are applied in setup
     * only while hasBorder is true, so turning the border on takes full effect at the next setup.
     */
    public void setHasBorder(boolean hasBorder) {
        this.hasBorder = hasBorder;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        sourceBitmap = bm;
        setup();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // toBitmap can return null, and setup then returns early.
        sourceBitmap = toBitmap(drawable);
        setup();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Reads back the drawable that the superclass resolved from the resource id.
        sourceBitmap = toBitmap(getDrawable());
        setup();
    }
}
