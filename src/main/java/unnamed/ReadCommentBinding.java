package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.model.CommentModel;

/**
 * Binding for R.layout.item_read_comment: a comment row of the signed-in user (type COMMET_MINE, laid out from the right) (avatar, name, text,
 * and for imitation comments, style other than 1, an audio bubble with play/pause and duration).
 * titleView holds the comment text; contentText is the audio bubble (rl_audio).
 */
public class ReadCommentBinding extends ViewDataBinding {
    public final ImageView avatarImage;
    public final TextView nicknameText;
    public final TextView titleView;
    public final View contentText;
    public final ImageView playIcon;
    public final ImageView pauseIcon;
    public final TextView durationText;
    public final ImageView praiseIcon;
    public final TextView likeCountText;
    public final TextView readCountText;
    public CommentModel model;

    public ReadCommentBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        avatarImage = root.findViewById(R.id.iv_avatar);
        nicknameText = root.findViewById(R.id.tv_nickname);
        titleView = root.findViewById(R.id.tv_comment);
        contentText = root.findViewById(R.id.rl_audio);
        playIcon = root.findViewById(R.id.iv_play);
        pauseIcon = root.findViewById(R.id.iv_pause);
        durationText = root.findViewById(R.id.tv_duration);
        praiseIcon = root.findViewById(R.id.iv_praise);
        likeCountText = root.findViewById(R.id.tv_praise);
        readCountText = root.findViewById(R.id.tv_repeat);
    }

    public static ReadCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_read_comment, root, attachToRoot, null);
    }

    public void setModel(CommentModel model) {
        this.model = model;
        if (model == null) return;
        nicknameText.setText(model.getUser() == null ? null : model.getUser().getNickname());
        String text = model.getComment().getCommentContent();
        titleView.setText(text);
        titleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        contentText.setVisibility(model.getComment().getCommentUnify().getStyle() == 1 ? View.GONE : View.VISIBLE);
        likeCountText.setText(com.selvirel.sla.utils.StringUtil.formatWan(model.getComment().getLikeCount()));
    }

    public void setClickListener(View.OnClickListener listener) {
        contentText.setOnClickListener(listener);
        praiseIcon.setOnClickListener(listener);
    }
}
