/*
 * Connects the activity_study_words layout to four typed references: a FrameLayout, a
 * RecyclerView, a TextView and the binding of an included panel. The constructor assigns them once
 * and they never change after that. Creation goes through the static inflate and bind overloads,
 * and each of them ends in ViewDataBinding with this layout's id. When no binding component is
 * given, the default one from DataBindingUtil is used. Reading the click listener happens here,
 * while setting it is left to the abstract setClickListener of a subclass.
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

public abstract class ActivityStudyWordsBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final RecyclerView wordList;
    /**
     * Nested binding of an included layout, so views inside that panel are reached as fields of
     * this object.
     */
    @NonNull
    public final IncludedLayoutBinding wordPanel;
    @NonNull
    public final TextView title;

    @androidx.databinding.Bindable
    public View.OnClickListener clickListener;

    public ActivityStudyWordsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container, RecyclerView wordList, IncludedLayoutBinding wordPanel
        , TextView title) {
        super(_bindingComponent, _root, _localFieldCount);

        this.container = container;
        this.wordList = wordList;
        this.wordPanel = wordPanel;
        this.title = title;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return clickListener;
    }

    @NonNull
    public static ActivityStudyWordsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToRoot false, so the caller must add the returned
        // root to a view hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStudyWordsBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityStudyWordsBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates activity_study_words and creates the binding that matches that
        // id, which makes the cast valid.
        return (ActivityStudyWordsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_study_words, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityStudyWordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityStudyWordsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_study_words, null, false, bindingComponent);
    }

    public static ActivityStudyWordsBinding bind(@NonNull View view) {
        // Wraps an existing view instead of inflating a new one; the view should come from
        // activity_study_words.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStudyWordsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityStudyWordsBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_study_words);
    }
}
