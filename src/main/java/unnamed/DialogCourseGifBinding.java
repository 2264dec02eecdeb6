/*
 * Declares the data-binding base for the dialog_course_gif layout. It holds a FrameLayout, a
 * GifView and a title TextView, plus a bindable click listener. Every static bind and inflate
 * overload ends in ViewDataBinding.bind or inflateInternal with that layout id. The shorter
 * overloads fill in DataBindingUtil's default component, and inflate without a parent also uses a
 * null root and no attach. Subclasses implement setClickListener and decide how the listener
 * reaches the views.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cunoraz.gifview.library.GifView;
import com.selvirel.sla.R;

public abstract class DialogCourseGifBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout layoutRoot;
    @NonNull
    public final GifView gifView;
    @NonNull
    public final TextView titleText;
    /**
     * Stored by a subclass's setClickListener; getClickListener returns whatever was last stored,
     * or null before any call.
     */
    @Bindable
    public View.OnClickListener mClickListener;

    public DialogCourseGifBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout layoutRoot, GifView gifView, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.gifView = gifView;
        this.titleText = titleText;
    }

    public static DialogCourseGifBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogCourseGifBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on the binding created for this layout id being a DialogCourseGifBinding
        // subclass.
        return (DialogCourseGifBinding) ViewDataBinding.bind(component, view, R.layout.dialog_course_gif);
    }

    @NonNull
    public static DialogCourseGifBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCourseGifBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogCourseGifBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogCourseGifBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_course_gif, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogCourseGifBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Acts like the four-argument form with a null parent and attachToRoot false, so the
        // returned root is not added to any ViewGroup.
        return (DialogCourseGifBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_course_gif, null, false, component);
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
