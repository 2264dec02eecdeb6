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
    private int itemType;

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

    public List<BaseModel> getData() {
        return items;
    }

    /**
     * Appends rows to the shown list (a list of its own from then on).
     */
    @SuppressWarnings("unchecked")
    public void addData(List data) {
        List<BaseModel> all = new ArrayList<>(items);
        all.addAll(data);
        this.items = all;
    }

    public BaseModel getItem(int position) {
        return items.get(position);
    }

    /**
     * Takes one row out of the shown list (a list of its own from then on).
     */
    public void detachItem(int position) {
        List<BaseModel> rest = new ArrayList<>(items);
        rest.remove(position);
        this.items = rest;
    }

    /**
     * Which list this adapter shows (a screen's own number); its view holders read it to pick
     * their variant.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getType() {
        return itemType;
    }

    /**
     * Drops the shown list (the caller's list itself is left as it is).
     */
    public void clear() {
        this.items = new ArrayList<>();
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
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        for (Object payload : payloads) {
            holder.onBindPayload(items.get(position), position, String.valueOf(payload));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
