/*
 * Finds one grade cell's container, label and badge by id at construction; inflate goes through
 * the data-binding library with the default component. setGrade writes only the label, so the
 * container's state and the badge are set by the caller through the fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.model.GradeModel;

/**
 * Binding for R.layout.layout_grade: one grade cell with its badge.
 */
public class GradeBinding extends ViewDataBinding {
    public final View container;
    public final TextView gradeText;
    public final ImageView badge;

    public GradeBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        container = root.findViewById(R.id.container);
        gradeText = root.findViewById(R.id.tv_grade);
        badge = root.findViewById(R.id.iv_badge);
    }

    public static GradeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_grade, root, attachToRoot, null);
    }

    /**
     * A null grade clears the label, since setText(null) shows nothing; otherwise the label shows
     * getGrade().
     */
    public void setGrade(GradeModel grade) {
        gradeText.setText(grade == null ? null : grade.getGrade());
    }
}
