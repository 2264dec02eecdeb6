package unnamed;

import com.selvirel.sla.model.EpisodeModel;

/**
 * Item listener of the episode (level) grid. EpisodeViewHolder casts the adapter's item listener
 * to this and hands on the chosen episode; the screen gets it in onItemClick(position, viewType,
 * data) with the episode as data.
 */
public abstract class EpisodeSelectListener implements OnItemActionListener {

    public void onEpisodeSelected(int position, int viewType, EpisodeModel episode) {
        onItemClick(position, viewType, (Object) episode);
    }

    public abstract void onItemClick(int position, int viewType, Object data);

    public void onItemChildClick(int position, int viewType, int id) {
    }

    @Override
    public void onItemEvent(int position, int action, Object data) {
    }

    @Override
    public void onItemClick(int position, int action, int extra) {
    }
}
