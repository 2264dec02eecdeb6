package unnamed;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.ui.view.NewLoveView;

/**
 * Binding for R.layout.layout_review_player: the one player view the video pages share (moved into
 * the visible page): video frame with its texture view, the pause icon and the double-tap likes.
 */
public class ReviewBinding extends ViewDataBinding {
    public final FrameLayout layoutPlayer;
    public final FrameLayout flVideo;
    public final TextureView textureView;
    public final ImageView ivPause;
    public final NewLoveView likeView;

    public ReviewBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        layoutPlayer = (FrameLayout) root;
        flVideo = root.findViewById(R.id.fl_video);
        textureView = root.findViewById(R.id.texture_view);
        ivPause = root.findViewById(R.id.iv_pause);
        likeView = root.findViewById(R.id.like_view);
    }

    public static ReviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_review_player, parent, attachToParent);
    }
}
