/*
 * Abstract binding for the beauty/filter panel: the subclass supplies the found views through the
 * constructor and implements setClickListener, and inflate returns whichever binding the data
 * binding library maps to the layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

/**
 * Binding base of R.layout.dialog_beauty_filter: the beauty and filter tabs with their
 * indicators and lists, and one click listener for the tabs. FilterPanelBinding is the
 * implementation.
 */
public abstract class FilterDialogBinding extends ViewDataBinding {
    public final RecyclerView rvBeauty;
    public final RecyclerView rvFilter;
    public final TextView tvBeauty;
    public final TextView tvFilter;
    public final View beautyIndicator;
    public final View filterIndicator;

    /**
     * Bindable so that generated code can observe it; the implementation's setClickListener sets
     * it.
     */
    @Bindable
    protected View.OnClickListener clickListener;

    /**
     * Each argument is stored as is, and the subclass is responsible for passing views that match
     * this parameter order.
     */
    protected FilterDialogBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView rvBeauty,
            RecyclerView rvFilter, TextView tvBeauty, TextView tvFilter, View beautyIndicator, View filterIndicator) {
        super(bindingComponent, root, localFieldCount);
        this.rvBeauty = rvBeauty;
        this.rvFilter = rvFilter;
        this.tvBeauty = tvBeauty;
        this.tvFilter = tvFilter;
        this.beautyIndicator = beautyIndicator;
        this.filterIndicator = filterIndicator;
    }

    /**
     * Implementations store the listener in clickListener; null means no listener.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    /**
     * The declared return type is this abstract class, but the object DataBindingUtil.inflate
     * returns is the concrete binding registered for dialog_beauty_filter.
     */
    @NonNull
    public static FilterDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_beauty_filter, root, attachToRoot);
    }
}
