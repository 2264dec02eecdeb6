/*
 * Gives typed access to the layout_hot_search layout: a FrameLayout root holding a title TextView
 * and a RecyclerView. Instances come either from inflate, which creates the views from
 * R.layout.layout_hot_search, or from bind, which wraps a view that was already inflated; the
 * overloads without a component argument pass DataBindingUtil's default component. There is no
 * bindable variable or setter, so any text or list content is pushed into titleText and
 * recyclerView directly by the code that holds the binding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

public abstract class HotSearchLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameRoot;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;

    /**
     * The three views are stored once here and the final fields never change afterwards.
     */
    public HotSearchLayoutBinding(Object obj, View view, int localFieldCount, FrameLayout frameLayout, RecyclerView recyclerView, TextView textView) {
        super(obj, view, localFieldCount);
        this.frameRoot = frameLayout;
        this.recyclerView = recyclerView;
        this.titleText = textView;
    }

    public static HotSearchLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotSearchLayoutBinding bind(@NonNull View view, @Nullable Object obj) {
        return (HotSearchLayoutBinding) ViewDataBinding.bind(obj, view, R.layout.layout_hot_search);
    }

    @NonNull
    public static HotSearchLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Goes through the two-argument overload, which uses a null parent and no attachment.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HotSearchLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With attachToParent true, the inflated views are added to viewGroup; with false,
        // viewGroup only supplies the layout parameters for the root.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HotSearchLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (HotSearchLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_hot_search, viewGroup, attachToParent, obj);
    }

    @Deprecated
    @NonNull
    public static HotSearchLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (HotSearchLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_hot_search, null, false, obj);
    }
}
