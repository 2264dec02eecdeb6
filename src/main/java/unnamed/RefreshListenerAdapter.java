package unnamed;

import com.selvirel.sla.ui.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Listener of a TwinklingRefreshLayout: override what you handle.
 */
public class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
