package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of a list that loads in both directions: when scrolling comes to rest at the
 * bottom onLoadMore(true) runs, at the top onLoadMore(false). Callers guard against repeated
 * requests.
 */
public abstract class OnLoadMoreListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
        if (!recyclerView.canScrollVertically(1)) {
            onLoadMore(true);
        } else if (!recyclerView.canScrollVertically(-1)) {
            onLoadMore(false);
        }
    }

    public abstract void onLoadMore(boolean isToBottom);
}
