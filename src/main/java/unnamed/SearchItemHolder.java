/*
 * View holder for a search list row. It inflates the item binding and binds a SearchModel, with
 * itself as click listener. Taps on the delete icon or the name are reported as item events
 * through the adapter's event listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.SearchModel;

public class SearchItemHolder extends BaseViewHolder implements View.OnClickListener {

    public int position;

    public SearchItemHolder(AdapterContext context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void createView(ViewGroup parent) {
        // Passing true attaches the inflated view to parent.
        viewBinding = SearchItemBinding.inflate(inflater, parent, true);

    }

    @Override
    public void bindData(BaseModel model, int position) {
        SearchModel searchModel = (SearchModel) model;

        SearchItemBinding binding = (SearchItemBinding) viewBinding;
        binding.setModel(searchModel);
        binding.setClickListener(this);
        // The stored position is what click events report, so it is refreshed on every bind.
        this.position = position;

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Delete sends event type 1 and the name sends 0, both with 0 as the middle argument. With
        // no listener set, the tap is dropped.
        if (id == R.id.iv_delete) {


            if (adapterContext.getOnAdapterEventListener() != null) {
                adapterContext.getOnAdapterEventListener().onItemEvent(this.position, 0, 1);
            }


        }else if (id == R.id.tv_name) {


            if (adapterContext.getOnAdapterEventListener() != null) {
                adapterContext.getOnAdapterEventListener().onItemEvent(this.position, 0, 0);
            }

        }
    }
}
