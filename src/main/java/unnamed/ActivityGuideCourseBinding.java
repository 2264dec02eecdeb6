/*
 * Finds tvKnow once when the binding is built; setClickListener attaches the given listener to it
 * alone, and a later call replaces the earlier listener.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.activity_guide_course; the click listener goes to tv_know.
 */
public class ActivityGuideCourseBinding extends ViewDataBinding {
    public final TextView tvKnow;

    public ActivityGuideCourseBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tvKnow = root.findViewById(R.id.tv_know);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        tvKnow.setOnClickListener(clickListener);
    }
}
