/*
 * View holder that inflates ItemBinding into the parent and attaches it there, while bindData
 * leaves the views unchanged for every item.
 */
package unnamed;

import android.view.ViewGroup;

import com.selvirel.sla.model.BaseModel;

public class ItemHolder extends BaseViewHolder {
    public ItemHolder(AdapterContext context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public void createView(ViewGroup parent) {
        viewBinding = ItemBinding.inflate(inflater, parent, true);
    }

    @Override
    public void bindData(BaseModel item, int position) {

    }
}
