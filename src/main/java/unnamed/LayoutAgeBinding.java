/*
 * Binds the layout_age layout, exposing a frame container and an age text view, and carries one
 * bindable AgeOrVocabulary model. The setter is abstract, so a concrete subclass decides how a new
 * model reaches the views; the getter only reads the field. All inflate and bind overloads resolve
 * to ViewDataBinding with R.layout.layout_age. DataBindingUtil's default component is used when
 * none is passed.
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

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.model.UserOptionInfoModel;

public abstract class LayoutAgeBinding extends ViewDataBinding {

    @Bindable
    public UserOptionInfoModel.AgeOrVocabulary mAgeOrVocabulary;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView ageText;

    public LayoutAgeBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, TextView ageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.ageText = ageText;
    }

    /**
     * Abstract, so the update logic belongs to the concrete binding; null is allowed.
     */
    public abstract void setAgeOrVocabulary(@Nullable UserOptionInfoModel.AgeOrVocabulary ageorvocabulary);

    @Nullable
    public UserOptionInfoModel.AgeOrVocabulary getAgeOrVocabulary() {
        return this.mAgeOrVocabulary;
    }

    @NonNull
    public static LayoutAgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutAgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutAgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_age, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutAgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_age, null, false, component);
    }

    public static LayoutAgeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutAgeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from layout_age.
        return (LayoutAgeBinding)ViewDataBinding.bind(component, view, R.layout.layout_age);
    }
}
