/*
 * Holds the bottom dialog's views, each found once by id in the constructor. inflate uses
 * ViewDataBinding.inflateInternal with a null binding component. setClickListener attaches one
 * listener to five clickable views, so the caller's listener must tell them apart by the clicked
 * view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.dialog_bottom; the click listener goes to its close icon and buttons.
 */
public class DialogBottomBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView subTitleView;
    public final View dividerView;
    public final View buttonLayout;
    public final TextView okButton;
    public final TextView singleButton;
    public final TextView extraView;

    public DialogBottomBinding(Object bindingComponent, View root) {
        // Zero local fields: nothing here observes data.
        super(bindingComponent, root, 0);
        titleView = root.findViewById(R.id.title_view);
        subTitleView = root.findViewById(R.id.sub_title_view);
        dividerView = root.findViewById(R.id.divider_view);
        buttonLayout = root.findViewById(R.id.button_layout);
        okButton = root.findViewById(R.id.btn_ok);
        singleButton = root.findViewById(R.id.btn_single_sure);
        // The extraView field holds the btn_bottom view.
        extraView = root.findViewById(R.id.btn_bottom);
    }

    public static DialogBottomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes a null component, unlike the audio score binding, which inflates through
        // DataBindingUtil.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_bottom, root, attachToRoot, null);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        // iv_close and btn_cancel get the listener even though they have no fields. If any of the
        // five ids is missing from the layout, findViewById returns null and the
        // setOnClickListener call throws a NullPointerException.
        for (int id : new int[]{R.id.iv_close, R.id.btn_cancel, R.id.btn_ok, R.id.btn_single_sure, R.id.btn_bottom}) {
            getRoot().findViewById(id).setOnClickListener(clickListener);
        }
    }
}
