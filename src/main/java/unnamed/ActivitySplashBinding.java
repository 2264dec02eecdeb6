/*
 * Data-binding class for the activity_splash layout, exposing its one ImageView and the static
 * methods that create the binding. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.activity_splash; the shorter ones fill in DataBindingUtil.getDefaultComponent()
 * and, in the one-argument form, a null parent with no attach. The bind overloads wrap a view that
 * was already inflated from that same layout. The class is abstract, so the objects these methods
 * return are instances of a concrete subclass.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

public abstract class ActivitySplashBinding extends ViewDataBinding {
    @NonNull
    public final ImageView splashImage;

    /**
     * Receives the view already found in the layout; _bindingComponent, _root and _localFieldCount
     * go to ViewDataBinding unchanged.
     */
    public ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ImageView splashImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.splashImage = splashImage;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument form with no parent, so the new root is not attached
        // anywhere and gets no layout params from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable Object component) {
        return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
    }

    public static ActivitySplashBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of an activity_splash layout, since
        // ViewDataBinding.bind is asked for that layout id.
        return (ActivitySplashBinding)ViewDataBinding.bind(component, view, R.layout.activity_splash);
    }
}
