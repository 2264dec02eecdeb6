package unnamed;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * A click listener that reports each click to analytics under its page name and the clicked
 * view's id name before the subclass handles it.
 */
public abstract class TrackedClickListener implements View.OnClickListener {

    public void trackClick(View v, String page) {
        String name = v.getId() == View.NO_ID ? "view" : v.getResources().getResourceEntryName(v.getId());
        MobclickAgent.onEvent(v.getContext(), page + "_" + name);
    }
}
