/*
 * Decides on each touch move whether the parent may intercept the gesture. While horizontal
 * movement since the previous event is at least as large as the vertical, the list keeps the
 * gesture. Otherwise it is handed to the parent, for example a vertically scrolling container.
 * lastX and lastY hold the previous event's raw screen position and are reset on each down.
 */
package com.selvirel.sla.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

public class HorizontalRecyclerView extends RecyclerView {

    public int lastX = 0;

    public int lastY = 0;


    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //记录手指在屏幕上的X轴和Y轴坐标
        int x = (int) ev.getRawX();
        // Raw screen coordinates are used, so the deltas are not affected by this view's own
        // scrolling or position.
        int y = (int) ev.getRawY();
        int dealtX = 0;
        int dealtY = 0;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //父布局不要拦截滑动消息！
                this.getParent().requestDisallowInterceptTouchEvent(true);
                //手指第一次落下去了
                if (this.getScrollState() == SCROLL_STATE_DRAGGING) {
                    // If the list is still being dragged when a new finger lands, its scroll is
                    // stopped so the new touch starts from rest.
                    this.stopScroll();
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: from (100, 200) to (110, 205) gives 10 >= 5, so the list keeps the
                // gesture. To (103, 215) gives 3 < 15, so it releases it. Equal deltas count as
                // horizontal.
                if (Math.abs(x - lastX) + dealtX >= Math.abs(y - lastY) + dealtY) {
                    //如果此时x轴变化的消息大了就代表该让父布局不要处理这个消息
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    //如果此时y轴变化的消息大了就代表父布局可以处理这个消息
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                this.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                this.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Every event still goes through RecyclerView's normal dispatch; this method only changes
        // the parent's intercept flag.
        return super.dispatchTouchEvent(ev);
    }
}
