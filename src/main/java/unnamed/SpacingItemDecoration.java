/*
 * Computes each item's offsets from its adapter position and the grid's span count. Left and right
 * are split so that every column gives up the same total width and every gap between columns is
 * horizontalSpacing. Top spacing goes either on the first row only or on every row after it,
 * depending on includeEdge.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a grid: horizontalSpacing px between columns and verticalSpacing px between rows,
 * shared out so every cell keeps the same width; includeEdge also puts the spacing around the
 * outside.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final boolean includeEdge;

    public SpacingItemDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Layouts other than GridLayoutManager count as one column, so every item falls in column
        // 0.
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int column = position % spanCount;
        if (includeEdge) {
            // Example with horizontalSpacing 30 and 3 spans: columns get left/right 30/10, 20/20
            // and 10/30. Each cell gives up 40 px, and each inner gap is 10 + 20 = 30.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
            outRect.right = (column + 1) * horizontalSpacing / spanCount;
            // Only the first row gets top spacing, while every row gets bottom spacing, so the
            // rows are verticalSpacing apart.
            outRect.top = position < spanCount ? verticalSpacing : 0;
            outRect.bottom = verticalSpacing;
        } else {
            // Same 30 px over 3 spans: left/right 0/20, 10/10 and 20/0. Each cell gives up 20 px,
            // the inner gaps stay 30 and the outer edges get nothing.
            outRect.left = column * horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
            // Only rows after the first get top spacing here, and bottom is not set.
            outRect.top = position >= spanCount ? verticalSpacing : 0;
        }
    }
}
