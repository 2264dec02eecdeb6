/*
 * Holds the red pack dialog's views, each found once by id in the constructor, and inflate goes
 * through DataBindingUtil. setClickListener gives one listener to the close icon, the open image
 * and the invite button, and the listener tells them apart by view id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.dialog_red_pack: the red pack's texts, its open button (swapped with a
 * loading view while claiming), the invite button and the close icon.
 */
public class RedPackDialogBinding extends ViewDataBinding {
    public final View inviteImage;
    public final View inviteDesc;
    public final TextView titleText;
    public final TextView firstText;
    public final TextView subTitleText;
    public final TextView claimedText;
    public final TextView actionButton;
    public final View claimButton;
    public final View loadingView;

    public RedPackDialogBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        inviteImage = root.findViewById(R.id.invite_image);
        inviteDesc = root.findViewById(R.id.invite_desc);
        titleText = root.findViewById(R.id.title_text);
        firstText = root.findViewById(R.id.first_text);
        subTitleText = root.findViewById(R.id.sub_title_text);
        claimedText = root.findViewById(R.id.claimed_text);
        // actionButton is the same view as the invite click target, btn_invite_friend. Setting
        // another listener on actionButton later replaces the shared one.
        actionButton = root.findViewById(R.id.btn_invite_friend);
        claimButton = root.findViewById(R.id.claim_button);
        loadingView = root.findViewById(R.id.loading_view);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        // Each call looks these ids up again instead of keeping them in fields. If an id is
        // missing from the layout, findViewById returns null and this line throws
        // NullPointerException.
        for (int id : new int[]{R.id.iv_close_dialog, R.id.iv_open, R.id.btn_invite_friend}) {
            getRoot().findViewById(id).setOnClickListener(clickListener);
        }
    }

    public static RedPackDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_red_pack, parent, attach);
    }
}
