/*
 * Binding for one coin reward row. The constructor looks up the avatar, reward text, time and
 * share views under the inflated root, and inflate asks DataBindingUtil for the item_coin_record
 * layout, which the mapper turns into this class.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.model.CoinRecordModel;
import com.selvirel.sla.ui.view.CircleImageView;

/**
 * Binding for R.layout.item_coin_record: one reward record (avatar, text, time, share button).
 */
public class CoinRecordItemBinding extends ViewDataBinding {
    public final CircleImageView avatarView;
    public final TextView rewardText;
    public final TextView timeText;
    /**
     * The share button is typed as a plain View, so only View methods such as setOnClickListener
     * are available on it.
     */
    public final View shareButton;
    private CoinRecordModel model;

    /**
     * Local field count 0 means this binding observes no fields. Any id missing from the layout
     * leaves its field null.
     */
    public CoinRecordItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        avatarView = root.findViewById(R.id.avatar);
        rewardText = root.findViewById(R.id.tv_reward);
        timeText = root.findViewById(R.id.tv_time);
        shareButton = root.findViewById(R.id.tv_share);
    }

    public void setModel(CoinRecordModel model) {
        this.model = model;
    }

    public static CoinRecordItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // This goes through the mapper's item_coin_record branch, which constructs this class
        // around the inflated root.
        return DataBindingUtil.inflate(inflater, R.layout.item_coin_record, parent, attach);
    }
}
