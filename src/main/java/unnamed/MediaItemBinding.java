package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.model.MediaInfo;

/**
 * Binding for R.layout.item_media_preview, one cell of the photo / video picker: thumbnail, a
 * colour overlay and the video's duration.
 */
public class MediaItemBinding extends ViewDataBinding {
    public final ImageView thumbnail;
    public final View overlay;
    public final TextView durationText;

    public MediaItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        thumbnail = root.findViewById(R.id.thumbnail);
        overlay = root.findViewById(R.id.overlay);
        durationText = root.findViewById(R.id.duration_text);
    }

    public static MediaItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_media_preview, parent, attachToParent, null);
    }

    /** The duration is shown for videos only. */
    public void setMediaInfo(MediaInfo mediaInfo) {
        durationText.setVisibility(mediaInfo.isVideo() ? View.VISIBLE : View.GONE);
    }
}
