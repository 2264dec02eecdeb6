/*
 * Abstract binding for the text dialog layout. It holds the panel and its text view and declares a
 * click setter that the implementation fills in. Its inflate helper goes through DataBindingUtil,
 * so the concrete class comes from the app's binding mapper.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

/**
 * Binding base of R.layout.dialog_text, the text dialog: the whole panel is its dismiss button and
 * holds one text. TextRowBinding is the implementation.
 */
public abstract class BaseRowBinding extends ViewDataBinding {
    public final LinearLayout dismissButton;
    public final TextView contentText;

    @Bindable
    protected View.OnClickListener clickListener;

    /**
     * The views arrive already resolved, and the base keeps them in final fields so they cannot be
     * swapped later.
     */
    protected BaseRowBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout dismissButton,
            TextView contentText) {
        super(bindingComponent, root, localFieldCount);
        this.dismissButton = dismissButton;
        this.contentText = contentText;
    }

    /**
     * Unlike its sibling bases, this setter is named clicks, not setClickListener, so callers must
     * use this name.
     */
    public abstract void clicks(@Nullable View.OnClickListener clicks);

    @NonNull
    public static BaseRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil builds the binding through the mapper, which gives TextRowBinding for
        // dialog_text. The generic return type is inferred, so a mapping to a class outside
        // BaseRowBinding would fail with a ClassCastException here.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_text, root, attachToRoot);
    }
}
