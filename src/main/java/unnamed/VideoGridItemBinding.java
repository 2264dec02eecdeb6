package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.layout_video_grid_item, one cell of a user's video grid or list: cover,
 * title, date, duration, a status overlay and an upload progress bar; a tap on the cell goes to
 * the click listener.
 */
public class VideoGridItemBinding extends ViewDataBinding {
    public final View flRaw;
    public final ImageView coverImage;
    public final View statusMask;
    public final TextView statusText;
    public final TextView titleText;
    public final TextView timeText;
    public final TextView durationText;
    public final View progressLayout;
    public final UploadProgressView progressView;

    public VideoGridItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        flRaw = root.findViewById(R.id.fl_raw);
        coverImage = root.findViewById(R.id.cover_image);
        statusMask = root.findViewById(R.id.status_mask);
        statusText = root.findViewById(R.id.status_text);
        titleText = root.findViewById(R.id.title_text);
        timeText = root.findViewById(R.id.time_text);
        durationText = root.findViewById(R.id.duration_text);
        progressLayout = root.findViewById(R.id.progress_layout);
        progressView = root.findViewById(R.id.progress_view);
    }

    public static VideoGridItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.layout_video_grid_item, parent, attachToParent, null);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        flRaw.setOnClickListener(clickListener);
    }
}
