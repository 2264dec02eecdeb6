/*
 * Scroll listener that calls the abstract onLoadMore when scrolling comes to rest with the last
 * item in view, provided the last scroll went down or the list cannot scroll further down.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    private boolean scrolledDown = false;
    private boolean loading = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // With no items, findLastVisibleItemPosition returns NO_POSITION (-1), equal to 0
                // - 1, so an idle event on an empty list also passes.
                if (lm.findLastVisibleItemPosition() == lm.getItemCount() - 1) {
                    // The second test lets lists whose content fits on screen, which never scroll,
                    // still load more.
                    if (scrolledDown || !recyclerView.canScrollVertically(1)) {
                        onLoadMore();
                    }
                }
            }
        } else if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager lm = (GridLayoutManager) recyclerView.getLayoutManager();
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (lm.findLastCompletelyVisibleItemPosition() == lm.getItemCount() - 1) {
                    if (scrolledDown || !recyclerView.canScrollVertically(1)) {
                        onLoadMore();
                    }
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only the latest callback counts: an upward or purely sideways scroll resets it to false.
        scrolledDown = dy > 0;
    }

    public abstract void onLoadMore();
}
