/*
 * Builds a bottom dialog in code, with one tappable row per share entry and then a cancel row. The
 * Builder collects the entries, flags and listener, and the private constructor turns them into
 * rows once. A row tap either hands a download choice to the listener or runs share for the
 * entry's type, and then dismisses the dialog. share chooses the action by type: send an image,
 * fetch a server link, build a local link, or copy the group invite and open a chat app.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvirel.sla.R;
import com.selvirel.sla.model.LearnGroupInfoModel;
import com.selvirel.sla.model.ShareInfoModel;
import com.selvirel.sla.model.ShareModel;
import com.selvirel.sla.utils.ShareUtils;
import com.selvirel.sla.utils.StringUtil;
import com.selvirel.sla.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom share dialog: one entry per ShareModel (its icon text), and a cancel row. An image entry
 * (type 14) shares its image; a web entry (type 17) shares its link with its title and subtitle; a
 * download entry (types 15, 16) is handed to the listener. Built with no entries, it is the current
 * group's invite: each platform entry (type 18) copies the invite "...#code#..." and opens that app.
 */
public class ShareDialog {
    /**
     * Created once in the constructor; show and dismiss only forward to it.
     */
    private final Dialog dialog;

    private ShareDialog(Builder builder) {
        Context context = builder.context;
        dialog = new Dialog(context, R.style.bottomDialogStyle);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(context.getResources().getColor(R.color.white));
        if (builder.showTitle) {
            root.addView(row(context, "分享到"));
        }
        // Copies shareModels before appending, so the builder's list is left unchanged. A null
        // list from either setter would throw NullPointerException here.
        List<ShareModel> models = new ArrayList<>(builder.shareModels);
        models.addAll(builder.extraModels);
        for (ShareModel model : models) {
            // getText returns a string resource id, which is resolved here with the dialog's
            // context.
            TextView item = row(context, context.getString(model.getText()));
            item.setOnClickListener(v -> {
                // The lambda reads builder.listener at tap time, not at build time. A download
                // entry reaches the listener only if one is set; with no listener, the entry goes
                // to share like any other.
                if (builder.listener != null && (model.getType() == ShareModel.SHARE_DOWNLOAD_NO_SUBTITLE
                        || model.getType() == ShareModel.SHARE_DOWNLOAD_SUBTITLE)) {
                    // A download entry goes to the page too: 1 the plain video, 2 the subtitled one.
                    builder.listener.onPlatformSelected(model.getType() == ShareModel.SHARE_DOWNLOAD_NO_SUBTITLE ? 1 : 2);
                } else {
                    share(context, model);
                }
                dialog.dismiss();
            });
            root.addView(item);
        }
        TextView cancel = row(context, "取消");
        cancel.setOnClickListener(v -> dialog.dismiss());
        root.addView(cancel);
        dialog.setContentView(root);
        // With cancelable false, neither the back key nor a tap outside closes the dialog, so only
        // the rows and the cancel row can close it.
        dialog.setCancelable(builder.cancelable);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Every row, title and cancel included, is a centered black TextView at least 50 dp tall;
     * dpToPx turns that 50 dp into pixels.
     */
    private static TextView row(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(context.getResources().getColor(R.color.black));
        view.setMinHeight(ScreenUtils.dpToPx(context, 50));
        return view;
    }

    /**
     * Picks the action by the entry's type; a type that matches no branch does nothing.
     */
    private static void share(Context context, ShareModel model) {
        if (model.getType() == ShareModel.SHARE_IMG) {
            ShareUtils.shareToPlatform(context, model.getImg(), model.getShareId(), new ShareCallback(context));
        } else if (model.getType() == ShareModel.SHARE_URL) {
            // A video link entry fetches the video's share info for its platform, then shares it.
            com.selvirel.sla.modules.ServerApi.getShareInfo(context, model.getVideoId(), model.getStyle(), model.getPlatform(), "", new FileCallback() {
                @Override
                public void onSuccess(Object data) {
                    // Only a successful result with data reaches share2; a null or failed result
                    // is dropped without a message.
                    ApiResult result = (ApiResult) data;
                    if (result != null && result.isSuccess() && result.data != null) {
                        ShareUtils.share2(context, (ShareInfoModel) result.data, model);
                    }
                }

                // Casts data to ApiResult and lets it show its own error.
                @Override
                public void onFailure(Object data) {
                    ((ApiResult) data).showError();
                }
            });
        } else if (model.getType() == ShareModel.SHARE_LOCAL_URL) {
            // Builds the share info from the entry's own link, cover, title and content, with
            // style 0, so no server call is made.
            ShareInfoModel info = new ShareInfoModel();
            info.setShareUrl(model.getLinkUrl());
            info.setSnapshotUrl(model.getCoverUrl());
            info.setStyle(0);
            info.setTitle(model.getTitle());
            info.setSubTitle(model.getContent());
            ShareUtils.share2(context, info, model);
        } else if (model.getType() == ShareModel.SHARE_INVITE) {
            // Requires AppConfig.currentGroup to be set, because the group's code and name are
            // read from it.
            LearnGroupInfoModel group = AppConfig.currentGroup.getLearnGroupInfoModel();
            StringUtil.checkStub(context, context.getString(R.string.app_name) + "#" + group.getGroupCode() + "#复制这段口令打开App加入群组「" + group.getGroupName() + "」");
            ToastUtils.showShort(context, "已复制邀请口令");
            // A shareId below 2, such as 0 or 1, opens WeChat; 2 and above open QQ.
            if (model.getShareId() < 2) {
                ShareUtils.openWechatApp(context);
            } else {
                ShareUtils.openQqApp(context);
            }
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Told which download entry was picked: 1 the plain video, 2 the subtitled one.
     */
    public interface Listener {
        void onPlatformSelected(int platform);
    }

    public static class Builder {
        private final Context context;
        /**
         * The default entries are four invite entries built from ids 1, 0, 2 and 3, and they stay
         * unless setShareModels replaces them.
         */
        private List<ShareModel> shareModels = ShareUtils.buildShareModels(new int[]{1, 0, 2, 3},
                new int[]{ShareModel.SHARE_INVITE, ShareModel.SHARE_INVITE, ShareModel.SHARE_INVITE, ShareModel.SHARE_INVITE});
        private List<ShareModel> extraModels = new ArrayList<>();
        private boolean cancelable = true;
        private boolean showTitle;
        private String videoId;
        private Listener listener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Replaces the default invite entries instead of adding to them. Must not be null, because
         * the constructor copies this list.
         */
        public Builder setShareModels(List<ShareModel> shareModels) {
            this.shareModels = shareModels;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Entries shown after the share entries. */
        public Builder setExtraModels(List<ShareModel> extraModels) {
            this.extraModels = extraModels;
            return this;
        }

        public Builder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public Builder setVideoId(String videoId) {
            this.videoId = videoId;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call builds a new Dialog from the builder's current state; call show on the result
         * to display it.
         */
        public ShareDialog build() {
            return new ShareDialog(this);
        }
    }
}
