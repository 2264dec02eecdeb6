package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.layout_base_title_bar, the title bar screens include.
 */
public class IncludedLayoutBinding extends ViewDataBinding {
    public final TextView tvTitle;
    public final ImageView backButton;
    public final ImageView closeButton;
    public final View divider;
    /** The bar's action text at its end (hidden unless a screen shows it). */
    public final TextView tvAction;

    public IncludedLayoutBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tvTitle = root.findViewById(R.id.tv_title);
        backButton = root.findViewById(R.id.iv_back);
        closeButton = root.findViewById(R.id.iv_cancel);
        divider = root.findViewById(R.id.title_divider);
        tvAction = root.findViewById(R.id.tv_action);
    }
}
