/*
 * Binding for one cell of the episode grid: it finds the cell's views by id and keeps the bound
 * episode, of which only the title is drawn here.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.model.EpisodeModel;

/**
 * Binding for R.layout.item_episode: one level cell (state image, number, title).
 */
public class EpisodeItemBinding extends ViewDataBinding {
    public final View layoutItem;
    public final ImageView ivLevel;
    public final TextView tvNumber;
    public final TextView tvTitle;
    /**
     * Holds the last model given to setEpisode, including null.
     */
    public EpisodeModel episode;

    public EpisodeItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        layoutItem = root.findViewById(R.id.layout_item);
        ivLevel = root.findViewById(R.id.iv_level);
        tvNumber = root.findViewById(R.id.tv_number);
        tvTitle = root.findViewById(R.id.tv_title);
    }

    /**
     * Inflates item_episode with no binding component.
     */
    public static EpisodeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_episode, root, attachToRoot, null);
    }

    /**
     * Writes only the title; a null episode clears it. The level image and number are left to the
     * caller.
     */
    public void setEpisode(EpisodeModel episode) {
        this.episode = episode;
        tvTitle.setText(episode == null ? null : episode.getTitle());
    }
}
