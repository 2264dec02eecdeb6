/*
 * Finds the poster layout and its title, subtitle, activity text and QR image once.
 * setClickListener attaches one listener to iv_back, tv_left and tv_right, looked up from the root
 * on each call, so each of those ids must be in the layout or the loop throws
 * NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.activity_share_study_word: the word-test share poster (title, subtitle,
 * activity text, QR code) and the back / continue / share buttons.
 */
public class ActivityShareStudyWordBinding extends ViewDataBinding {
    public final View posterLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView activityText;
    public final ImageView qrImage;

    public ActivityShareStudyWordBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        posterLayout = root.findViewById(R.id.poster_layout);
        titleText = root.findViewById(R.id.tv_share_title);
        subtitleText = root.findViewById(R.id.tv_share_subtitle);
        activityText = root.findViewById(R.id.tv_activity);
        qrImage = root.findViewById(R.id.iv_qr);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        for (int id : new int[]{R.id.iv_back, R.id.tv_left, R.id.tv_right}) {
            getRoot().findViewById(id).setOnClickListener(clickListener);
        }
    }
}
