package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.model.BaseModel;

/**
 * Row of an AdapterContext list. The item view is a full-width container; createView inflates
 * the row's binding into it (attached), and bindData fills it for one model.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    protected AdapterContext adapterContext;
    protected LayoutInflater inflater;
    protected ViewDataBinding viewBinding;

    public BaseViewHolder(AdapterContext adapterContext, ViewGroup parent) {
        super(new FrameLayout(parent.getContext()));
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        this.adapterContext = adapterContext;
        this.inflater = LayoutInflater.from(parent.getContext());
        createView((ViewGroup) itemView);
    }

    public abstract void createView(ViewGroup parent);

    public abstract void bindData(BaseModel data, int position);

    /**
     * A partial rebind asked for with a text payload (notifyItemChanged(position, payload)).
     */
    public void onBindPayload(BaseModel data, int position, String payload) {
    }
}
