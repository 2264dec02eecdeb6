package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.dialog_word_guide, the first-use guide to tapping a subtitle word: the
 * hint panel (placed at the subtitle's height) and its "next" button.
 */
public class DialogWordGuideBinding extends ViewDataBinding {
    public final View contentLayout;
    public final View nextButton;

    public DialogWordGuideBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        contentLayout = root.findViewById(R.id.content_layout);
        nextButton = root.findViewById(R.id.tv_next);
    }

    public static DialogWordGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.dialog_word_guide, parent, attachToParent, null);
    }

    public void setClickListener(View.OnClickListener listener) {
        nextButton.setOnClickListener(listener);
    }
}
