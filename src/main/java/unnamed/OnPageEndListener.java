package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Scroll listener of a paged list (added with RecyclerView.addOnScrollListener): onPageEnd runs
 * when a forward scroll shows the list's last row (of a linear, grid or staggered grid list).
 * Callers guard against repeated requests.
 */
public abstract class OnPageEndListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dx <= 0 && dy <= 0) return;
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager && lm.getItemCount() > 0
                && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= lm.getItemCount() - 1) {
            onPageEnd();
        } else if (lm instanceof StaggeredGridLayoutManager && lm.getItemCount() > 0) {
            int last = -1;
            for (int position : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            if (last >= lm.getItemCount() - 1) {
                onPageEnd();
            }
        }
    }

    public abstract void onPageEnd();
}
