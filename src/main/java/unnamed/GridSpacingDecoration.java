/*
 * Adds pixel gaps around the items of a RecyclerView that is laid out by a LinearLayoutManager:
 * left and right gaps when horizontal, top and bottom gaps when vertical. The constructor converts
 * both dp arguments to pixels once. getItemOffsets reads the item's adapter position and the item
 * count, then passes them with the orientation to applyOffsets, which picks the first-item,
 * last-item or middle case.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
  private int startSpacing;
  private int endSpacing;

  /**
   * The one-argument form passes 0 as the second value. Given how the other constructor assigns,
   * startSpacing becomes 0 px and endSpacing becomes the converted spacing.
   */
  public GridSpacingDecoration(int spacing, Context context) {
    this(spacing, 0, context);
  }

  public GridSpacingDecoration(int startSpacing, int endSpacing, Context context) {
    this.startSpacing = ScreenUtils.dpToPx(context, endSpacing);
    this.endSpacing = ScreenUtils.dpToPx(context, startSpacing);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
    int positionA = parent.getChildAdapterPosition(view);
    int positionB = parent.getAdapter().getItemCount();
    // Any other layout manager gets no offsets beyond what super set.
    if (layoutManager == null || !(layoutManager instanceof LinearLayoutManager)) {
      return;
    }
    int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
    applyOffsets(orientation, outRect, positionA, positionB);
  }

  /**
   * Example, horizontal, with startSpacing 8 px and endSpacing 4 px over 3 items: item 0 gets left
   * 8 and right 4, item 1 gets right 4, and item 2 gets right 8. With a single item, position 0
   * matches only the first case.
   */
  private void applyOffsets(int orientation, Rect outRect, int positionA, int positionB) {
    if (orientation == RecyclerView.HORIZONTAL) {
      if (positionA == 0) {
        outRect.set(startSpacing, 0, endSpacing, 0);
      } else if (positionA == positionB - 1) {
        outRect.set(0, 0, startSpacing, 0);
      } else {
        outRect.set(0, 0, endSpacing, 0);
      }
    } else {
      if (positionA == 0) {
        outRect.set(0, startSpacing, 0, endSpacing);
      } else if (positionA == positionB - 1) {
        outRect.set(0, 0, 0, startSpacing);
      } else {
        outRect.set(0, 0, 0, endSpacing);
      }
    }
  }
}
