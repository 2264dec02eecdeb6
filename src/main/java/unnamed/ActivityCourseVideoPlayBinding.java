/*
 * Keeps the video surface and the playing and finished layouts as fields found once.
 * setClickListener instead looks up jump and tv_know on every call, so the layout must contain
 * both ids or the call throws NullPointerException.
 */
package unnamed;

import android.view.TextureView;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.activity_course_video_play; the click listener goes to jump and tv_know.
 */
public class ActivityCourseVideoPlayBinding extends ViewDataBinding {
    public final TextureView textureView;
    public final View playingLayout;
    public final View finishLayout;

    public ActivityCourseVideoPlayBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        textureView = root.findViewById(R.id.texture_view);
        playingLayout = root.findViewById(R.id.playing_layout);
        finishLayout = root.findViewById(R.id.finish_layout);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        getRoot().findViewById(R.id.jump).setOnClickListener(clickListener);
        getRoot().findViewById(R.id.tv_know).setOnClickListener(clickListener);
    }
}
