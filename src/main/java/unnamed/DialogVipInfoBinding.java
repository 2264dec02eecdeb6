/*
 * Abstract data-binding class for the dialog_vip_info layout, holding its root FrameLayout and two
 * TextViews for a title and a description. The static inflate methods create the views from
 * R.layout.dialog_vip_info through ViewDataBinding.inflateInternal. The bind methods wrap an
 * existing view through ViewDataBinding.bind. Overloads without a component argument supply
 * DataBindingUtil's default component, and each result is cast to this type.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

public abstract class DialogVipInfoBinding extends ViewDataBinding {
	@NonNull
	public final FrameLayout rootFrame;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView descriptionText;

	/**
	 * The first three arguments go to ViewDataBinding; the frame and both text views are stored as
	 * public final fields.
	 */
	public DialogVipInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout rootFrame, TextView titleText, TextView descriptionText) {
		super( _bindingComponent, _root, _localFieldCount);
		this.rootFrame = rootFrame;
		this.titleText = titleText;
		this.descriptionText = descriptionText;
	}

	@NonNull
	public static DialogVipInfoBinding inflate(@NonNull LayoutInflater inflater) {

		return inflate(inflater,  DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static DialogVipInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {

		// Delegates to the deprecated four-argument overload so that one place calls
		// inflateInternal for a given root.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static DialogVipInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {

		// The cast requires that the layout resource produces this binding class.
		return (DialogVipInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_vip_info, root, attachToRoot, component);
	}

	@NonNull
	@Deprecated
	public static DialogVipInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {

		// Inflates without a parent, so the caller must add the root view to a container itself.
		return (DialogVipInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_vip_info, null, false, component);
	}

	public static DialogVipInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
	public static DialogVipInfoBinding bind(@NonNull View view, @Nullable Object component) {

		// Expects the view to be the root of an inflated dialog_vip_info layout.
		return (DialogVipInfoBinding)ViewDataBinding.bind(component, view, R.layout.dialog_vip_info);
    }
}
