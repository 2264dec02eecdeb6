/*
 * Caches one member row's container, rank, avatar, nickname, own-entry marker and status views by
 * id once, at construction; inflate goes through the data-binding library with the default
 * component. No data or listeners are set here: the code owning the row writes rank, name, status
 * and avatar and shows or hides the marker through these fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.item_group_task_rank: one member's task entry (rank, avatar, nickname, own
 * marker, finish status).
 */
public class GroupTaskRankItemBinding extends ViewDataBinding {
    public final View container;
    public final TextView rankText;
    public final ImageView avatarImage;
    public final TextView nicknameText;
    /**
     * A plain View, so without a cast only calls such as visibility changes apply.
     */
    public final View myMarker;
    public final TextView statusText;

    public GroupTaskRankItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        container = root.findViewById(R.id.rl_container);
        rankText = root.findViewById(R.id.tv_rank);
        avatarImage = root.findViewById(R.id.iv_avatar);
        nicknameText = root.findViewById(R.id.tv_nickname);
        myMarker = root.findViewById(R.id.tv_my_marker);
        statusText = root.findViewById(R.id.tv_status);
    }

    public static GroupTaskRankItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_group_task_rank, root, attachToRoot, null);
    }
}
