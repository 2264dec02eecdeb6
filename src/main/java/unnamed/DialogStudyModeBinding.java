/*
 * Abstract data-binding class for the dialog_study_mode layout, holding its root RelativeLayout
 * and a RecyclerView. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.dialog_study_mode, and the result is cast to this type.
 * Overloads without a component argument supply DataBindingUtil's default component.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

public abstract class DialogStudyModeBinding extends ViewDataBinding {
	@NonNull
	public final RelativeLayout rootLayout;

	@NonNull
	public final RecyclerView recyclerView;

	/**
	 * The binding component, root and local field count go to the superclass; the two views are
	 * kept as public final references.
	 */
	public DialogStudyModeBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rootLayout, RecyclerView recyclerView) {
		super( _bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
		this.recyclerView = recyclerView;
	}

	@NonNull
	public static DialogStudyModeBinding inflate(@NonNull LayoutInflater inflater) {

		return inflate(inflater,  DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static DialogStudyModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {

		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static DialogStudyModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {

		// With attachToRoot false, the root is used only as the parent for layout parameters and
		// the view is not added to it.
		return (DialogStudyModeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_study_mode, root, attachToRoot, component);
	}

	@NonNull
	@Deprecated
	public static DialogStudyModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {

		// Passes no root and attachToRoot false, so the inflated view is returned unattached.
		return (DialogStudyModeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_study_mode, null, false, component);
	}

	public static DialogStudyModeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
	public static DialogStudyModeBinding bind(@NonNull View view, @Nullable Object component) {

		// Wraps an already inflated dialog_study_mode view instead of creating a new one.
		return (DialogStudyModeBinding)ViewDataBinding.bind(component, view, R.layout.dialog_study_mode);
    }
}
