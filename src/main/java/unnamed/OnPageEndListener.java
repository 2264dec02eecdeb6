package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of a paged list: onPageEnd runs when a downward scroll reaches the list's end
 * (the next page is due).
 */
public abstract class OnPageEndListener extends RecyclerView.OnScrollListener {

    public abstract void onPageEnd();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            onPageEnd();
        }
    }
}
