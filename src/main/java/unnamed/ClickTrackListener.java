package unnamed;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * A click listener that can report the click as an analytics event before handling it.
 */
public abstract class ClickTrackListener implements View.OnClickListener {
    public void track(View view, String event) {
        MobclickAgent.onEvent(view.getContext(), event);
    }
}
