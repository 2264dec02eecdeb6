/*
 * Holds the settings screen's value views, the mode and debug views and the title text, all found
 * once in the constructor. setClickListener gives one listener to a fixed list of row and button
 * ids, so the listener tells rows apart by view id.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.activity_settings: the rows' values, the mode and debug rows, the title bar,
 * and one click listener for every clickable row.
 */
public class SettingsBinding extends ViewDataBinding {
    public final TextView tvCacheSize;
    public final TextView tvVersion;
    public final TextView tvMode;
    public final View modeLayout;
    public final View debugView;
    public final TitleBinding includedBinding;

    /** The title bar: its title text (tv_title_name). */
    public static class TitleBinding {
        public final TextView contentView;

        /**
         * Searches the whole activity root, not a title-bar subtree, so the first tv_title_name
         * found in the layout is the one used.
         */
        TitleBinding(View root) {
            contentView = root.findViewById(R.id.tv_title_name);
        }
    }

    public SettingsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tvCacheSize = root.findViewById(R.id.tv_cache_size);
        tvVersion = root.findViewById(R.id.tv_version);
        tvMode = root.findViewById(R.id.tv_mode);
        modeLayout = root.findViewById(R.id.ll_mode);
        debugView = root.findViewById(R.id.debug_view);
        includedBinding = new TitleBinding(root);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        // A new clickable row needs its id added to this array. Each id is looked up on every call
        // and must exist in the layout; otherwise findViewById returns null and this throws.
        for (int id : new int[]{R.id.iv_back, R.id.tv_title_name, R.id.ll_privacy, R.id.ll_service, R.id.ll_clear,
                R.id.ll_update, R.id.ll_notice, R.id.ll_share_friend, R.id.ll_community, R.id.ll_mode,
                R.id.ll_delete_account, R.id.btn_logout}) {
            getRoot().findViewById(id).setOnClickListener(clickListener);
        }
    }
}
