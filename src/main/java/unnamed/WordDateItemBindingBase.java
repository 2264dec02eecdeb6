package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.model.WordDateModel;

/**
 * Binding base of a date header row of the learned words: the date text. WordDateItemBinding is
 * the implementation.
 */
public abstract class WordDateItemBindingBase extends ViewDataBinding {
    public final FrameLayout rootLayout;
    public final TextView tvDate;

    @Bindable
    protected WordDateModel mModel;

    protected WordDateItemBindingBase(Object bindingComponent, View root, int localFieldCount,
            FrameLayout rootLayout, TextView tvDate) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.tvDate = tvDate;
    }

    public abstract void setModel(@Nullable WordDateModel model);
}
