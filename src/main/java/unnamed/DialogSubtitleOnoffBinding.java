/*
 * Data-binding class for the dialog_subtitle_onoff layout. It holds two background views, a switch
 * icon and three text views, plus one bindable WordModel. Every inflate overload ends in
 * inflateInternal with R.layout.dialog_subtitle_onoff; the shorter ones supply the default
 * component and, in the single-argument form, no parent. bind wraps a view already inflated from
 * that layout. setWord is abstract, so a concrete subclass decides how the value is stored and
 * shown, while getWord only reads mWord back.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.model.WordModel;

public abstract class DialogSubtitleOnoffBinding extends ViewDataBinding {
    @NonNull
    public final View background;
    @NonNull
    public final ImageView switchIcon;
    @NonNull
    public final View switchBackground;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView onText;
    @NonNull
    public final TextView offText;

    /**
     * This class never assigns this field, so getWord returns null until a subclass or other code
     * stores a value.
     */
    @Bindable
    public WordModel mWord;

    /**
     * Stores the six located views; the component, root and _localFieldCount go to ViewDataBinding
     * unchanged.
     */
    public DialogSubtitleOnoffBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         View background, ImageView switchIcon, View switchBackground, TextView titleText,
                                         TextView onText, TextView offText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.switchIcon = switchIcon;
        this.switchBackground = switchBackground;
        this.titleText = titleText;
        this.onText = onText;
        this.offText = offText;
    }

    @NonNull
    public static DialogSubtitleOnoffBinding inflate(@NonNull LayoutInflater inflater) {
        // Default component, no parent, root not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSubtitleOnoffBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogSubtitleOnoffBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogSubtitleOnoffBinding>inflateInternal(inflater, R.layout.dialog_subtitle_onoff, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogSubtitleOnoffBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object component) {
        return ViewDataBinding.<DialogSubtitleOnoffBinding>inflateInternal(inflater, R.layout.dialog_subtitle_onoff, null, false, component);
    }

    public static DialogSubtitleOnoffBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSubtitleOnoffBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects view to be the root of a dialog_subtitle_onoff layout, since that
        // layout id is what ViewDataBinding.bind is given.
        return (DialogSubtitleOnoffBinding)ViewDataBinding.bind(component, view, R.layout.dialog_subtitle_onoff);
    }

    public abstract void setWord(@Nullable WordModel word);

    @Nullable
    public WordModel getWord() {
        return mWord;
    }
}
