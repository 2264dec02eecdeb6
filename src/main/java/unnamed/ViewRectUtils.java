/*
 * Computes a child view's rectangle in the coordinates of a given ancestor by walking up the view
 * tree and adding each level's left and top offsets from getHitRect. The walk stops at that
 * ancestor or at the activity's decor view. It skips the offsets of views whose class simple name
 * is NoSaveStateFrameLayout, and it jumps over a page sitting directly inside a ViewPager. Width
 * and height come from the child's measured size.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * view与parent rect转换类
 * 把相对于child的rect转换为相对于parent的rect
 */
public class ViewRectUtils {
    private static final String NO_SAVE_STATE_CLASS_NAME = "NoSaveStateFrameLayout";

    public static Rect getRelativeRect(View parent,View child){
        if(child == null || parent == null){
            throw new IllegalArgumentException("parent and child can not be null .");
        }
        // The decor view is found only when the child's context is an Activity; otherwise
        // decorView stays null and the walk ends only at parent.
        Context context = child.getContext();
        View decorView = null;

        if(context instanceof Activity){
            decorView = ((Activity)context).getWindow().getDecorView();
        }
        Rect rect = new Rect();
        Rect current = new Rect();

        // When child is the parent itself, its own hit rect in its parent's coordinates is
        // returned.
        if(child == parent){
            child.getHitRect(rect);
            return rect;
        }

        View parentView = child;

        /**
         * 无父节点时抛异常
         */
        while(parentView != decorView && parentView != parent){
            // Only the left and top of each hit rect are summed. Example: a child at (10, 20)
            // inside a frame at (0, 100) whose parent is the target gives left 10, top 120.
            parentView.getHitRect(current);

            if(!parentView.getClass().getSimpleName().equals(NO_SAVE_STATE_CLASS_NAME)){
                rect.left += current.left;
                rect.top += current.top;
            }
            parentView = (View)parentView.getParent();
            //view不显示时会返回空指针
            if(parentView == null){
                throw new IllegalArgumentException("the view is not showing in the window!");
            }
            // When the new ancestor sits directly inside a ViewPager, the walk moves on to the
            // ViewPager itself, so that page's offset is never added.
            if(parentView.getParent() != null && (parentView.getParent() instanceof ViewPager)){
                parentView = (View)parentView.getParent();
            }
        }

        // Uses measured sizes, so before a measure pass right equals left and bottom equals top.
        rect.right = rect.left + child.getMeasuredWidth();
        rect.bottom = rect.top + child.getMeasuredHeight();

        return rect;
    }
}
