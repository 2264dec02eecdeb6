/*
 * Finds the sentence poster's views once: cover, title, sentence, score, star row, tip, footer and
 * QR image. setClickListener sets one listener on iv_back, tv_left and tv_right, found from the
 * root on each call, so the listener must branch on view id.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.activity_share_test_video: the sentence share poster (cover, title,
 * sentence, score, stars, tip, QR code) and the back / continue / share buttons.
 */
public class ActivityShareTestVideoBinding extends ViewDataBinding {
    public final View posterLayout;
    public final ImageView coverImage;
    public final TextView shareTitleText;
    public final TextView sentenceText;
    public final TextView scoreText;
    /**
     * starLayout is a LinearLayout, so star views can be added to it or read from it as children.
     */
    public final LinearLayout starLayout;
    public final View tipLayout;
    public final View footerLayout;
    public final ImageView qrImage;

    public ActivityShareTestVideoBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        posterLayout = root.findViewById(R.id.poster_layout);
        coverImage = root.findViewById(R.id.iv_cover);
        shareTitleText = root.findViewById(R.id.tv_share_title);
        sentenceText = root.findViewById(R.id.tv_sentence);
        scoreText = root.findViewById(R.id.tv_score);
        starLayout = root.findViewById(R.id.star_layout);
        tipLayout = root.findViewById(R.id.tip_layout);
        footerLayout = root.findViewById(R.id.footer_layout);
        qrImage = root.findViewById(R.id.iv_qr);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        // Any of the three ids missing from the layout makes findViewById return null and the loop
        // throw NullPointerException.
        for (int id : new int[]{R.id.iv_back, R.id.tv_left, R.id.tv_right}) {
            getRoot().findViewById(id).setOnClickListener(clickListener);
        }
    }
}
