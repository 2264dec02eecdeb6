/*
 * Binds the activity_video layout and exposes its NoScrollViewPager. Every inflate and bind
 * overload ends in ViewDataBinding with R.layout.activity_video. Overloads without a component
 * argument fill in DataBindingUtil's default component.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.ui.view.NoScrollViewPager;

public abstract class ActivityVideoBinding extends ViewDataBinding {

    @NonNull
    public final NoScrollViewPager videoPager;

    /**
     * Hands the component, root view and local field count to ViewDataBinding before storing the
     * pager, which the caller passes in already looked up from the layout.
     */
    public ActivityVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, NoScrollViewPager videoPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoPager = videoPager;
    }

    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload, so the view is inflated with no parent and is
        // not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_video, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and false attach give a detached root view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_video, null, false, component);
    }

    public static ActivityVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_video.
        return (ActivityVideoBinding)ViewDataBinding.bind(component, view, R.layout.activity_video);
    }
}
