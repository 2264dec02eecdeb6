package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's generic RecyclerView adapter: shows a list of BaseModel rows, each with the view
 * holder its item style picks for the model's adapter type. setData keeps the caller's list, so
 * positions match it.
 */
public class AdapterContext extends RecyclerView.Adapter<BaseViewHolder> {
    private final Context context;
    private final DefaultItemStyle itemStyle;
    private List<BaseModel> items = new ArrayList<>();
    private OnAdapterEventListener onAdapterEventListener;

    public AdapterContext(Context context, DefaultItemStyle itemStyle) {
        this.context = context;
        this.itemStyle = itemStyle;
    }

    public Context getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    public void setData(List data) {
        this.items = data;
    }

    /**
     * Drops the shown list (the caller's list itself is left as it is).
     */
    public void clear() {
        this.items = new ArrayList<>();
    }

    public BaseModel getItem(int position) {
        return items.get(position);
    }

    /**
     * Appends a footer row (e.g. a FooterModel) after the shown items.
     */
    public void addFooter(BaseModel footer) {
        items.add(footer);
    }

    public void setOnAdapterEventListener(OnAdapterEventListener onAdapterEventListener) {
        this.onAdapterEventListener = onAdapterEventListener;
    }

    public OnAdapterEventListener getOnAdapterEventListener() {
        return onAdapterEventListener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getAdapterType();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return itemStyle.createViewHolder(this, parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.bindData(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
