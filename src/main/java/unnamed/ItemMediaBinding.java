/*
 * Binds one cell of the video picker. The constructor caches the container, thumbnail, duration
 * text and check icon, inflate builds it from R.layout.item_media, and setMediaInfo labels the
 * thumbnail. Nothing here loads the thumbnail image or sets the duration or check state.
 */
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
 * Binding for R.layout.item_media, one cell of the video picker for uploads: thumbnail, duration
 * and the check mark of the picked video.
 */
public class ItemMediaBinding extends ViewDataBinding {
    public final View container;
    public final ImageView thumbnail;
    public final TextView timeText;
    public final ImageView checkIcon;

    public ItemMediaBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        container = root.findViewById(R.id.container);
        thumbnail = root.findViewById(R.id.thumbnail);
        timeText = root.findViewById(R.id.time_text);
        checkIcon = root.findViewById(R.id.check_icon);
    }

    public static ItemMediaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_media, parent, attachToParent, null);
    }

    public void setMediaInfo(MediaInfo mediaInfo) {
        // The media name becomes the thumbnail's content description, which accessibility services
        // read out. mediaInfo must be non-null.
        thumbnail.setContentDescription(mediaInfo.getName());
    }
}
