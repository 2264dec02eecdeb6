/*
 * Keeps only the close button, found by id at construction; inflate builds the layout through the
 * data-binding library. No listener is set here, and the page container has no field, so whatever
 * fills it finds it from the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.fragment_textbook_bottom_sheet: the close button over the page container.
 */
public class FragmentTextbookBottomSheetBinding extends ViewDataBinding {
    public final View btnClose;

    public FragmentTextbookBottomSheetBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        btnClose = root.findViewById(R.id.btn_close);
    }

    public static FragmentTextbookBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_textbook_bottom_sheet, root, attachToRoot, null);
    }
}
