/*
 * Holds one lexicon row's views and the model it shows. setReciteInfo stores the model and copies
 * its name and tips into the two text views. The snapshot image is not touched here, so the caller
 * loads it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.model.ReciteInfoModel;

/**
 * Binding for R.layout.item_recite_info: one word list (lexicon) with its snapshot, name and tips.
 */
public class ReciteInfoItemBinding extends ViewDataBinding {
    public final View layoutItem;
    public final ImageView ivSnapshot;
    public final TextView tvName;
    public final TextView tvTips;
    public ReciteInfoModel reciteInfo;

    public ReciteInfoItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        layoutItem = root.findViewById(R.id.layout_item);
        ivSnapshot = root.findViewById(R.id.iv_snapshot);
        tvName = root.findViewById(R.id.tv_name);
        tvTips = root.findViewById(R.id.tv_tips);
    }

    public static ReciteInfoItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_recite_info, root, attachToRoot, null);
    }

    /**
     * A null model clears both texts instead of throwing. reciteInfo is set to that null as well,
     * so the stored model always matches what the row shows.
     */
    public void setReciteInfo(ReciteInfoModel reciteInfo) {
        this.reciteInfo = reciteInfo;
        tvName.setText(reciteInfo == null ? null : reciteInfo.getName());
        tvTips.setText(reciteInfo == null ? null : reciteInfo.getTips());
    }
}
