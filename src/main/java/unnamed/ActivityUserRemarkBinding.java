/*
 * Looks up the remark screen's title bar and text field once, at construction. The screen reads
 * etRemark directly. One listener serves both back and save, so that listener must tell the two
 * apart by the view it is given.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.activity_user_remark: title bar, the intro field and its save button.
 */
public class ActivityUserRemarkBinding extends ViewDataBinding {
    public final IncludedLayoutBinding titleBar;
    public final EditText etRemark;

    public ActivityUserRemarkBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The included title bar gets its own binding, built on the view found under title_bar.
        titleBar = new IncludedLayoutBinding(bindingComponent, root.findViewById(R.id.title_bar));
        etRemark = root.findViewById(R.id.et_remark);
    }

    /**
     * Each call looks the two views up again under the root. Because findViewById searches the
     * whole tree, iv_back is found even inside the included bar.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        getRoot().findViewById(R.id.iv_back).setOnClickListener(clickListener);
        getRoot().findViewById(R.id.btn_save).setOnClickListener(clickListener);
    }
}
