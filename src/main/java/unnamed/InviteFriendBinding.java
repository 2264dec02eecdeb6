/*
 * Holds the invite-friend screen's views. The constructor wraps the included title bar in its own
 * IncludedLayoutBinding and caches the poster frame, its background and QR images, the reward hint
 * and the share-target list. setClickListener wires only the title bar's back button.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.activity_invite_friend: the poster (background and QR code) that is
 * snapshotted for sharing, the reward hint, and the row of share targets.
 */
public class InviteFriendBinding extends ViewDataBinding {
    public final IncludedLayoutBinding titleBar;
    public final FrameLayout layoutShareContent;
    public final ImageView ivInviteBg;
    public final ImageView ivQrCode;
    public final View rewardHint;
    public final RecyclerView recyclerView;

    public InviteFriendBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The included bar is found by its include id and bound as a child binding with this
        // binding's component.
        titleBar = new IncludedLayoutBinding(bindingComponent, root.findViewById(R.id.title_bar));
        layoutShareContent = root.findViewById(R.id.layout_share_content);
        ivInviteBg = root.findViewById(R.id.iv_invite_bg);
        ivQrCode = root.findViewById(R.id.iv_qr_code);
        rewardHint = root.findViewById(R.id.reward_hint);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        // Only the back button gets the listener; the share list's rows are not wired here.
        titleBar.backButton.setOnClickListener(clickListener);
    }
}
