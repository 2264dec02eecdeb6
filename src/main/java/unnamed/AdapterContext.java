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
 * positions match it. The page type tells holders which screen they are on; a payload given to
 * updateItem reaches the holder's onPayloadUpdate instead of a full rebind.
 */
public class AdapterContext extends RecyclerView.Adapter<BaseViewHolder> {
    private final Context context;
    private final DefaultItemStyle itemStyle;
    private List<BaseModel> items = new ArrayList<>();
    private OnAdapterEventListener onAdapterEventListener;
    private OnItemActionListener onItemActionListener;
    private int pageType;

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

    public List<BaseModel> getItems() {
        return items;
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

    /** The row at position, or null outside the list (the feed asks for -1 between two pages). */
    public BaseModel getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /**
     * Puts a row in at position, shifting the rows after it (the caller notifies the insert).
     */
    public void setItem(BaseModel item, int position) {
        items.add(position, item);
    }

    @SuppressWarnings("unchecked")
    public void addItems(List data) {
        items.addAll(data);
    }

    public void addItem(BaseModel item) {
        items.add(item);
    }

    public void removeItem(int position) {
        items.remove(position);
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
     * Drops the shown list (the caller's list itself is left as it is).
     */
    public void clear() {
        this.items = new ArrayList<>();
    }

    /**
     * Rebinds one row with a payload (an action name such as "HOME_SHARE" or "STOP_PLAY").
     */
    public void updateItem(int position, String payload) {
        notifyItemChanged(position, payload);
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public int getPageType() {
        return pageType;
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

    public void setOnItemActionListener(OnItemActionListener onItemActionListener) {
        this.onItemActionListener = onItemActionListener;
    }

    public OnItemActionListener getItemListener() {
        return onItemActionListener;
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
            holder.onPayloadUpdate(items.get(position), position, String.valueOf(payload));
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        int position = holder.getAdapterPosition();
        holder.onViewBound(holder, position);
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        holder.onViewRecycled(holder, holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
