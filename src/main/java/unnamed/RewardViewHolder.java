package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.RewardModel;

/**
 * A REWARD_MODEL cell of the reward-a-user dialog: the coin amount, selected when checked; a tap
 * tells the adapter's listener the cell's position, and the dialog checks that amount.
 */
public class RewardViewHolder extends BaseViewHolder {
    private TextView numText;

    public RewardViewHolder(AdapterContext context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void createView(ViewGroup parent) {
        numText = (TextView) inflater.inflate(R.layout.item_reward, parent, true).findViewById(R.id.tv_num);
    }

    @Override
    public void bindData(BaseModel model, int position) {
        RewardModel reward = (RewardModel) model;
        numText.setText(String.format(ResourceUtils.getString(R.string.coin_count), reward.getNum()));
        numText.setSelected(reward.isChecked());
        numText.setOnClickListener(v -> {
            if (adapterContext.getOnAdapterEventListener() != null) {
                adapterContext.getOnAdapterEventListener().onItemEvent(position, 0, 0);
            }
        });
    }
}
