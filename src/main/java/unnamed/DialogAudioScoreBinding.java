/*
 * Holds the audio score dialog's views. The constructor looks each one up by id once and stores it
 * in a final field; inflate goes through DataBindingUtil, and the one click listener is attached
 * to the compare-audio frame only.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.dialog_audio_score (PronunciationScoreDialog): score, stars, pass label and
 * the "compare audio" control of a failed result.
 */
public class DialogAudioScoreBinding extends ViewDataBinding {
    public final TextView scoreText;
    public final LinearLayout starLayout;
    public final TextView passText;
    public final View failedLayout;
    public final TextView compareText;
    public final TextView dotsText;

    public DialogAudioScoreBinding(Object bindingComponent, View root) {
        // Zero local fields, so the binding tracks no observable data.
        super(bindingComponent, root, 0);
        // findViewById returns null for an id the layout lacks, so any field is null if its view
        // is missing.
        scoreText = root.findViewById(R.id.tv_score);
        starLayout = root.findViewById(R.id.layout_star);
        passText = root.findViewById(R.id.tv_pass);
        failedLayout = root.findViewById(R.id.layout_failed);
        compareText = root.findViewById(R.id.tv_compare);
        dotsText = root.findViewById(R.id.tv_dots);
    }

    public static DialogAudioScoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The result's type is inferred as this class, so the binding DataBindingUtil produces for
        // dialog_audio_score must be a DialogAudioScoreBinding, or a ClassCastException follows.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_audio_score, parent, attachToParent);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        // fl_compare_audio has no field of its own and is looked up again on every call.
        getRoot().findViewById(R.id.fl_compare_audio).setOnClickListener(clickListener);
    }
}
