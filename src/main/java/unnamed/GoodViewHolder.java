package unnamed;

import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.GoodModel;

/**
 * A GOOD_MODEL row of the reward dialogs' goods grid: the good's name and price, selected when
 * checked; a tap tells the adapter's listener the row's position, and the dialog checks that good.
 */
public class GoodViewHolder extends BaseViewHolder {
    public GoodViewHolder(AdapterContext context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void createView(ViewGroup parent) {
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.item_good, parent, true);
    }

    @Override
    public void bindData(BaseModel model, int position) {
        GoodModel good = (GoodModel) model;
        GoodItemBinding binding = (GoodItemBinding) viewBinding;
        binding.setGoodModel(good);
        binding.tvNum.setText(String.format(ResourceUtils.getString(R.string.coin_count), good.getAmount()));
        binding.container.setSelected(good.isChecked());
        binding.container.setOnClickListener(v -> {
            if (adapterContext.getOnAdapterEventListener() != null) {
                adapterContext.getOnAdapterEventListener().onItemEvent(position, 0, 0);
            }
        });
    }
}
