/*
 * Measures its children into left-to-right rows: a child that would push the current row past the
 * width the parent offers starts a new row. All row state (totalHeight, currentLineWidth,
 * maxLineWidth and lines) is rebuilt from zero on every onMeasure call. The layout then reports
 * the widest row as its width and the sum of the row heights as its height.
 */
package com.selvirel.sla.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    //所占的高度
    private int totalHeight;
    //当前行用了多宽
    private int currentLineWidth;
    //最宽一行的宽度
    private int maxLineWidth;

    private int verticalSpacing;//垂直距离
    private int horizontalSpacing;//水平距离
    private int maxWidth;
    //按行存储所有View
    public List<List<View>> lines = new ArrayList<>();

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each pass measures the rows afresh, within the width the parent offers.
        maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        totalHeight = 0;
        currentLineWidth = 0;
        maxLineWidth = 0;
        lines.clear();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            LayoutParams layoutParams = child.getLayoutParams();
            // Each child is measured with this layout's own spec minus its padding. So a
            // MATCH_PARENT child gets the whole inner width and always ends up alone on its row.
            child.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), layoutParams.width), getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), layoutParams.height));
            int childViewMeasureWidth = child.getMeasuredWidth();
            int childViewMeasureHeight = child.getMeasuredHeight();
            // A child that does not fit in maxWidth starts a new row. The height of each row-opening
            // child, plus verticalSpacing, is added to totalHeight.
            if (currentLineWidth + childViewMeasureWidth + horizontalSpacing > maxWidth) {
                // Example with maxWidth 300, zero spacing and three children 120 wide: 120 fits,
                // 240 fits, and 360 > 300 wraps. At that point maxLineWidth becomes 240 and the
                // new row starts at 120. A first child wider than maxWidth also comes through here
                // and opens row one.
                maxLineWidth = Math.max(maxLineWidth, currentLineWidth + horizontalSpacing);//现在还是在这一行，+ horizontalSpacing只是为了保证View间看起来多一点
                currentLineWidth = childViewMeasureWidth + horizontalSpacing;
                List<View> views = new ArrayList<>();
                views.add(child);
                lines.add(views);
                // Only the child that opens a row adds to the height, so a taller child later in
                // the same row does not raise totalHeight.
                totalHeight += childViewMeasureHeight + verticalSpacing;
            } else {
                currentLineWidth += childViewMeasureWidth + horizontalSpacing;
                // A first child that fits still needs its row created here, because lines starts
                // out empty.
                if (lines.size() == 0) {
                    List<View> views = new ArrayList<>();
                    views.add(child);
                    lines.add(views);
                    totalHeight += childViewMeasureHeight + verticalSpacing;
                } else {
                    lines.get(lines.size() - 1).add(child); //每一行的添加要小心，列表在size==0的时候根本没有(0,0)
                }
            }
        }
        // The loop only compares row widths when a row wraps, so the last row is compared here.
        maxLineWidth = Math.max(maxLineWidth, currentLineWidth + horizontalSpacing);
        setMeasuredDimension(maxLineWidth, totalHeight);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

    }
}
