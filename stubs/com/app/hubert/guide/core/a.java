package com.app.hubert.guide.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.GuideChangeListener;
import unnamed.GuideTipLayout;

/**
 * Stand-in for the hubert NewbieGuide library's guide controller (no registry serves the
 * library). show() lays the first page over the activity's window: a dimmed layer with a clear
 * circle over each highlighted view, the page's drawing around it and its tip layout beside it.
 * A tap on a highlight runs its click listener; on a page that is cancelable everywhere a tap
 * shows the next page, or after the last one removes the guide. The listener is told when the
 * guide is shown and when it is removed.
 */
public class a {
    private final Activity activity;
    private final List<com.app.hubert.guide.model.a> pages;
    private final GuideChangeListener listener;
    private PageLayout layout;
    private int current;

    public a(Activity activity, List<com.app.hubert.guide.model.a> pages, GuideChangeListener listener) {
        this.activity = activity;
        this.pages = pages;
        this.listener = listener;
    }

    public void show() {
        showPage(0);
        if (listener != null) {
            listener.onGuideShown(this);
        }
    }

    private void showPage(int index) {
        ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        if (layout != null) {
            window.removeView(layout);
        }
        current = index;
        layout = new PageLayout(pages.get(index));
        layout.setOnClickListener(v -> {
            if (pages.get(current).everywhereCancelable) {
                if (current + 1 < pages.size()) {
                    showPage(current + 1);
                } else {
                    remove();
                }
            }
        });
        window.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void remove() {
        if (layout == null) {
            return;
        }
        ((ViewGroup) layout.getParent()).removeView(layout);
        layout = null;
        if (listener != null) {
            listener.onGuideClosed(this);
        }
    }

    /** One page over the window; a tip beside a highlight goes to the side its gravity names. */
    @SuppressLint("ViewConstructor")
    private class PageLayout extends FrameLayout {
        private final com.app.hubert.guide.model.a page;
        private final List<View> tips = new ArrayList<>();
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        PageLayout(com.app.hubert.guide.model.a page) {
            super(activity);
            this.page = page;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            for (com.app.hubert.guide.model.a.Highlight h : page.highlights) {
                GuideTipLayout tip = h.options == null ? null : h.options.tipLayout;
                View view = tip == null ? null : LayoutInflater.from(activity).inflate(tip.layoutRes, this, false);
                tips.add(view);
                if (view != null) {
                    addView(view);
                }
            }
        }

        RectF rectOf(com.app.hubert.guide.model.a.Highlight h) {
            int[] at = new int[2];
            int[] origin = new int[2];
            h.view.getLocationInWindow(at);
            getLocationInWindow(origin);
            float left = at[0] - origin[0], top = at[1] - origin[1];
            return new RectF(left - h.padding, top - h.padding, left + h.view.getWidth() + h.padding, top + h.view.getHeight() + h.padding);
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            int width = MeasureSpec.getSize(widthSpec), height = MeasureSpec.getSize(heightSpec);
            for (int i = 0; i < tips.size(); i++) {
                View tip = tips.get(i);
                if (tip == null) {
                    continue;
                }
                com.app.hubert.guide.model.a.Highlight h = page.highlights.get(i);
                GuideTipLayout guide = h.options.tipLayout;
                RectF r = rectOf(h);
                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                if (guide.gravity == Gravity.LEFT) {
                    lp.gravity = Gravity.RIGHT;
                    lp.rightMargin = (int) (width - r.left + guide.offset);
                    lp.topMargin = (int) r.top;
                } else if (guide.gravity == Gravity.TOP) {
                    lp.gravity = Gravity.BOTTOM;
                    lp.bottomMargin = (int) (height - r.top + guide.offset);
                    lp.leftMargin = (int) r.left;
                } else if (guide.gravity == Gravity.RIGHT) {
                    lp.leftMargin = (int) (r.right + guide.offset);
                    lp.topMargin = (int) r.top;
                } else {
                    lp.leftMargin = (int) r.left;
                    lp.topMargin = (int) (r.bottom + guide.offset);
                }
                tip.setLayoutParams(lp);
            }
            super.onMeasure(widthSpec, heightSpec);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Every page gets this one fixed dim colour here, while the library lets each guide
            // page set its own background colour.
            canvas.drawColor(0xb2000000);
            for (com.app.hubert.guide.model.a.Highlight h : page.highlights) {
                RectF r = rectOf(h);
                canvas.drawCircle(r.centerX(), r.centerY(), Math.max(r.width(), r.height()) / 2, clear);
                if (h.options != null && h.options.drawListener != null) {
                    h.options.drawListener.onHighlightDrew(canvas, r);
                }
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                for (com.app.hubert.guide.model.a.Highlight h : page.highlights) {
                    if (h.options != null && h.options.clickListener != null && rectOf(h).contains(event.getX(), event.getY())) {
                        h.options.clickListener.onClick(h.view);
                    }
                }
            }
            return super.onTouchEvent(event);
        }
    }
}
