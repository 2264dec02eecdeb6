/*
 * Hands the video_pager view to the base binding's constructor; nothing else is looked up here,
 * and no data is observed.
 */
package unnamed;

import android.view.View;

import com.selvirel.sla.R;

/**
 * R.layout.activity_video (VideoListActivity): finds the pager.
 */
public class ActivityVideoBindingImpl extends ActivityVideoBinding {

    public ActivityVideoBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.video_pager));
    }
}
