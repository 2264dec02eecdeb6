/*
 * Builds share-board content and sends shares through the Umeng social library. openShareBoard
 * turns platform codes "0" to "3" into SHARE_MEDIA entries, adds any custom buttons, and sends
 * each tap to onShareBoardClick, which saves an image, reloads the web view or shares the given
 * object. share2 takes another path: buildMediaObject picks a mini-program or web-page object, and
 * shareToPlatform asks AppUtil.isEnabled about the target package before sharing with a
 * ShareCallback that wraps the video share report. The build*ShareModels helpers turn share ids
 * into ShareModel rows through the index-aligned SHARE_ICONS, SHARE_TITLES and SHARE_PLATFORMS
 * arrays.
 */
package com.selvirel.sla.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.selvirel.sla.R;
import com.selvirel.sla.jsbridge.BridgeWebView;
import com.selvirel.sla.model.ShareButtonModel;
import com.selvirel.sla.model.ShareInfoModel;
import com.selvirel.sla.model.ShareModel;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.ui.base.BaseActivity;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.FileCallback;
import unnamed.ShareCallback;

public class ShareUtils {
  
    //系统block分享字段
    public static final String SAVE_TO_ALBUM_LABEL = "保存到相册";
    public static final String SAVE_LOCAL_KEY      = "save_in_local";

    /**
     * onShareBoardClick compares the tapped item's display word with SAVE_TO_ALBUM_LABEL and this
     * label, so a custom button must be named exactly like one of them to save or reload; any
     * other name falls through to sharing.
     */
    public static final String REFRESH_LABEL = "刷新";
    public static final String REFRESH_KEY   = "refresh";
    /**
     * Indexed by share id: 0 timeline, 1 friend, 2 QQ friend, 3 QQ zone, 4 feedback, 5 and 6
     * download. SHARE_TITLES must keep the same length and order, and ids 0 to 3 also match
     * SHARE_PLATFORMS and the switch in shareToPlatform; an id of 7 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int[]        SHARE_ICONS   = {
            R.drawable.wechat_circle,//微信朋友圈
            R.drawable.wechat,       //微信好友
            R.drawable.qq,           //qqq好友
            R.drawable.qq_circle,    //qq空间
            R.drawable.feedback,     //意见反馈
            R.drawable.download,     //下载CTA
            R.drawable.download_subtitle};       //下载CTA;

    /**
     * Ids 5 and 6 show the same download title and differ only by icon.
     */
    public static int[] SHARE_TITLES = {
            R.string.wechat_circle,
            R.string.wechat_friend,
            R.string.qq_friend,
            R.string.qq_circle,
            R.string.feedback,
            R.string.download,
            R.string.download};

    /**
     * Only four entries, one for each sharing id 0 to 3, which is why buildShareModelsWithType
     * sets a platform only for ids below 4.
     */
    public static String[] SHARE_PLATFORMS = {
            VideoInfo.WECHATCIRCLE,
            VideoInfo.WECHAT,
            VideoInfo.QQCHAT,
            VideoInfo.QZONE};

    /**
     * Two share targets map to each package. shareToPlatform looks up the package for the chosen
     * SHARE_MEDIA and checks it before sharing. The double-brace form fills the map in an
     * anonymous subclass initializer.
     */
    private static final HashMap<Enum, String> PLATFORM_PACKAGES = new HashMap<Enum, String>() {{
        put(SHARE_MEDIA.WEIXIN_CIRCLE, "com.tencent.mm");//微信朋友圈
        put(SHARE_MEDIA.WEIXIN, "com.tencent.mm");//微信好友
        put(SHARE_MEDIA.QQ, "com.tencent.mobileqq");//qqq好友
        put(SHARE_MEDIA.QZONE, "com.tencent.mobileqq");//qq空间
    }};

    /**
     * The context must be a BaseActivity, because it is cast. The board is not opened while the
     * activity is finishing or when there is nothing to share, for example when shareImage
     * receives a null image.
     */
    public static void openShareBoard(final Context context, String[] sharePlatforms, final BridgeWebView webView, List<ShareButtonModel> actionButtons, final Object shareObject, final String url) {
        final BaseActivity activity = (BaseActivity) context;
        if (activity == null || activity.isFinishing() || shareObject == null) {
            return;
        }
        final ShareBoardConfig config = createShareBoardConfig(activity);
        buildShareAction(activity, sharePlatforms, actionButtons)
                .setShareboardclickCallback((snsPlatform, share_media) ->
                        onShareBoardClick(webView, activity, url, shareObject, context, snsPlatform, share_media)).open(config);
    }

    /**
     * Pairs shareId[i] with shareType[i]. If shareId is null or the two lengths differ, the list
     * stays empty. Example: ids {1, 2} with types {12, 12} give two rows with the friend and QQ
     * friend icons, both of type 12.
     */
    public static List<ShareModel> buildShareModels(int[] shareId, int[] shareType) {
        List<ShareModel> shareModels = new ArrayList<>();
        if (shareId != null && shareId.length == shareType.length) {
            for (int i = 0; i < shareId.length; i++) {
                ShareModel shareModel = new ShareModel();
                shareModel.setDrawable(SHARE_ICONS[shareId[i]]);
                shareModel.setShareId(shareId[i]);
                shareModel.setTextVisiable(true);
                shareModel.setText(SHARE_TITLES[shareId[i]]);
                shareModel.setType(shareType[i]);
                shareModels.add(shareModel);
            }
        }
        return shareModels;
    }

    public static ShareBoardConfig createShareBoardConfig(Context context) {
        return new ShareBoardConfig().setCancelButtonVisibility(true)
                .setShareboardBackgroundColor(ContextCompat.getColor(context,R.color.bg_share_board))
                .setTitleText("分享到")
                .setTitleTextColor(ContextCompat.getColor(context,R.color.white))
                .setCancelButtonText("取消").setCancelButtonBackground(ContextCompat.getColor(context,R.color.bg_share_board))
                .setCancelButtonTextColor(ContextCompat.getColor(context,R.color.white))
                .setIndicatorVisibility(false);
    }

    public static List<ShareModel> buildVideoShareModels(int[] shareId, String snapShotUrl, String videoId, String buttons) {
        // Produces one row for share id 1, the friend icon and title, with type 12.
        return buildShareModelsWithType(new int[]{1}, snapShotUrl, videoId, buttons, 12);
    }

    public static List<ShareModel> buildShareModelsWithType(int[] shareId, String snapShotUrl, String videoId, String buttons, int type) {
        List<ShareModel> shareModels = new ArrayList<>();
        if (shareId == null) {
            return shareModels;
        }
        for (int i : shareId) {
            ShareModel shareModel = new ShareModel();
            shareModel.setDrawable(SHARE_ICONS[i]);
            shareModel.setShareId(i);
            shareModel.setText(SHARE_TITLES[i]);
            // Only ids 0 to 3 have a platform string; feedback and download rows get no
            // setPlatform call.
            if (i < 4) {
                shareModel.setPlatform(SHARE_PLATFORMS[i]);
            }
            shareModel.setCoverUrl(snapShotUrl);
            shareModel.setVideoId(videoId);
            shareModel.setTextVisiable(true);
            shareModel.setType(type);
            shareModel.setStyle(buttons);
            shareModels.add(shareModel);
        }
        return shareModels;
    }

    public static List<ShareModel> buildWebShareModels(int[] shareId, String snapShotUrl, String title, String subtitle, String shareUrl) {
        List<ShareModel> shareModels = new ArrayList<>();
        if (shareId == null) {
            return shareModels;
        }
        for (int id : shareId) {
            ShareModel shareModel = new ShareModel();
            shareModel.setDrawable(SHARE_ICONS[id]);
            shareModel.setShareId(id);
            shareModel.setText(SHARE_TITLES[id]);
            shareModel.setCoverUrl(snapShotUrl);
            shareModel.setTitle(title);
            shareModel.setContent(subtitle);
            shareModel.setLinkUrl(shareUrl);
            shareModel.setTextVisiable(true);
            // Every web row has type 17 and carries the title, subtitle, link and cover used for
            // the share.
            shareModel.setType(17);
            shareModels.add(shareModel);
        }
        return shareModels;
    }

    public static List<ShareModel> buildImageShareModels(int[] shareId, UMImage image, boolean isTextVisiable) {
        List<ShareModel> shareModels = new ArrayList<>();
        if (shareId == null) {
            return shareModels;
        }
        for (int i = 0; i < shareId.length; i++) {
            // The constructor takes the type (14), the share id and the image; the text label can
            // be hidden through isTextVisiable.
            ShareModel shareModel = new ShareModel(14, shareId[i], image);
            shareModel.setDrawable(SHARE_ICONS[shareId[i]]);
            shareModel.setText(SHARE_TITLES[shareId[i]]);
            shareModel.setTextVisiable(isTextVisiable);
            shareModels.add(shareModel);
        }
        return shareModels;
    }

    public static UMImage createImageFromBitmap(Context context, Bitmap bitmap) {
        // The same bitmap serves as both the full image and its thumbnail, each with SCALE
        // compression. A null bitmap gives null, which shareMedia and openShareBoard treat as
        // nothing to share.
        if (bitmap != null) {
            UMImage image = new UMImage(context, bitmap);
            UMImage thumbImage = new UMImage(context, bitmap);
            image.compressStyle = UMImage.CompressStyle.SCALE;
            thumbImage.compressStyle = UMImage.CompressStyle.SCALE;
            image.setThumb(thumbImage);
            return image;
        }
        return null;
    }

    public static UMImage createImageFromPath(Context context, String path) {
        if (path != null) {
            UMImage image = new UMImage(context, path);
            UMImage thumbImage = new UMImage(context, path);
            image.compressStyle = UMImage.CompressStyle.SCALE;
            thumbImage.compressStyle = UMImage.CompressStyle.SCALE;
            image.setThumb(thumbImage);
            return image;
        }
        return null;
    }

    private static Object buildMediaObject(Context context, ShareInfoModel shareInfo, ShareModel shareModel) {
        // A mini-program object is built only for share id 1 when style is non-zero; any other id,
        // or style 0, gets a web page. Example: id 0 with style 1 gives a web page.
        if (shareModel.getShareId() == 1 && shareInfo.getStyle() != 0) {
            int item = shareInfo.getMpVersion();
            // Sets the library's mini-program environment before the object is built: 1 selects
            // test, 2 preview, and any other value makes no call.
            applyMiniProgramVersion(item);
            return buildMiniProgramObject(context, shareInfo);
        } else {
            return buildWebObject(context, shareInfo);
        }
    }

    private static UMMin buildMiniProgramObject(Context context, ShareInfoModel shareInfo) {
        UMImage image = new UMImage(context, shareInfo.getMpCover());
        UMMin min = new UMMin(shareInfo.getShareUrl());
        min.setThumb(image);
        min.setTitle(shareInfo.getTitle());
        min.setDescription(shareInfo.getSubTitle());
        min.setPath(shareInfo.getMpPath());
        min.setUserName("YOUR_MINI_PROGRAM_USERNAME");
        return min;
    }

    private static UMWeb buildWebObject(Context context, ShareInfoModel shareInfo) {
        UMWeb web = new UMWeb(shareInfo.getShareUrl());
        // An empty title falls back to a fixed default text. A snapshot starting with "http" is
        // loaded as a URL; anything else is read as a local file path, so "/sdcard/a.jpg" becomes
        // a File thumbnail.
        web.setTitle(TextUtils.isEmpty(shareInfo.getTitle()) ? "分享给好友" : shareInfo.getTitle());
        web.setDescription(shareInfo.getSubTitle());
        if (!TextUtils.isEmpty(shareInfo.getSnapshotUrl())) {
            if (shareInfo.getSnapshotUrl().startsWith("http")) {
                web.setThumb(new UMImage(context, shareInfo.getSnapshotUrl()));
            } else {
                web.setThumb(new UMImage(context, new File(shareInfo.getSnapshotUrl())));
            }
        }
        return web;
    }

    public static ShareAction buildShareAction(BaseActivity activity, String[] platform, List<ShareButtonModel> buttons) {
        ShareAction action = new ShareAction(activity);
        List<SHARE_MEDIA> platformList = new ArrayList<>();
        if (platform.length > 0) {
            for (int i = 0; i < platform.length; i++) {
                // Codes follow the share ids: "0" timeline, "1" friend, "2" QQ, "3" QQ zone. Other
                // numbers are skipped, and a non-numeric code throws NumberFormatException. The
                // board shows platforms in input order, so shareImageToAll's {"1","0","2","3"}
                // puts friend first.
                switch (Integer.parseInt(platform[i])) {
                    case 2:
                        platformList.add(SHARE_MEDIA.QQ);
                        break;
                    case 3:
                        platformList.add(SHARE_MEDIA.QZONE);
                        break;
                    case 1:
                        platformList.add(SHARE_MEDIA.WEIXIN);
                        break;
                    case 0:
                        platformList.add(SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                }
            }
        }
        action.setDisplayList(platformList.toArray(new SHARE_MEDIA[platformList.size()]));
        if (buttons != null && buttons.size() > 0) {
            for (ShareButtonModel button : buttons) {
                // The key argument is empty, so onShareBoardClick can tell custom buttons apart
                // only by their display word. The photo name is used as both the normal and the
                // grey icon.
                action.addButton(button.getName(),"",button.getPhotoName(),button.getPhotoName());
            }
        }
        return action;
    }

    private static void handleVideoShare(Context context, ShareModel shareModel) {
        sendVideoToApp(context, shareModel);
    }

    private static void onShareBoardClick(BridgeWebView webView, BaseActivity activity, String url, Object shareObject, Context context, SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        String name = snsPlatform.mShowWord;
        if (name.equals(SAVE_TO_ALBUM_LABEL)) {
            // Saving downloads the image at url through BitmapUtils, yet it still needs a web
            // view. shareImage passes null, so on that path the save button only shows the failure
            // toast.
            if(webView != null){
                BitmapUtils.loadImage(activity, url, new FileCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        activity.showToast("保存成功");
                    }

                    @Override
                    public void onFailure(Object result) {
                        activity.showToast("保存失败");
                    }
                });
            } else {
                activity.showToast("保存失败");
            }
        } else if(name.equals(REFRESH_LABEL)){
            if(webView != null){
                webView.reload();
            }
        } else {
            // Platform taps, and custom buttons with any other name, share shareObject to the
            // tapped platform, with a ShareCallback built from the context.
            shareMedia(activity, shareObject, share_media, new ShareCallback(context));
        }
    }

    public static void openQqApp(Context context) {
        // Starts the app's launcher component with FLAG_ACTIVITY_NEW_TASK, so a non-Activity
        // context also works. It does nothing if the package has no launch intent.
        Intent qq_app = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
        if (qq_app != null) {
            Intent aa = new Intent(Intent.ACTION_MAIN);
            aa.addCategory(Intent.CATEGORY_LAUNCHER);
            aa.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            aa.setComponent(qq_app.getComponent());
            context.startActivity(aa);
        }
    }

    public static void openWechatApp(Context context) {
        // Same launcher-intent approach as openQqApp, for the other package.
        Intent wechat_app = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (wechat_app != null) {
            Intent aa = new Intent(Intent.ACTION_MAIN);
            aa.addCategory(Intent.CATEGORY_LAUNCHER);
            aa.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            aa.setComponent(wechat_app.getComponent());
            context.startActivity(aa);
        }
    }

    private static void sendVideoToApp(final Context context, ShareModel shareModel) {
        if (shareModel.getVideoId() != null) {
            // Ids 2 and 3 report "qq"; every other id, including 0 and 1, reports "wechat". Rows
            // without a video id send no report.
            String platform = shareModel.getShareId() != 2 && shareModel.getShareId() != 3 ? "wechat" : "qq";
            ServerApi.reportShare(context, shareModel.getVideoId(), platform);
        }
    }

    /**
     * 分享小程序版本
     */
    private static void applyMiniProgramVersion(int version) {
        switch (version) {
            case 1:
                Config.setMiniTest();
                break;
            case 2:
                Config.setMiniPreView();
                break;
        }
    }

    public static void share2(Context context, ShareInfoModel mShareInfo, ShareModel mShareModel) {
        Object object = buildMediaObject(context, mShareInfo, mShareModel);
        if (object != null) {
            // handleVideoShare reports the share from the Runnable given to ShareCallback, so when
            // the report is sent depends on ShareCallback.
            shareToPlatform(context, object, mShareModel.getShareId(), new ShareCallback(() -> {
                handleVideoShare(context, mShareModel);
            }));
        }
    }

    public static void shareMedia(final Context context, final Object object, SHARE_MEDIA shareMedia, ShareCallback callback) {
        if (context != null) {
            // Dispatches on runtime type. UMImage and UMWeb go through ShareAction with the
            // callback, while UMMin goes to WechatShareTools without it. Any other type, or null,
            // does nothing. The context must be a BaseActivity.
            if (object != null && object instanceof UMImage) {
                new ShareAction((BaseActivity) context).setPlatform(shareMedia).withMedia((UMImage) object).setCallback(callback).share();
            } else if (object != null && object instanceof UMWeb) {
                new ShareAction((BaseActivity) context).setPlatform(shareMedia).withMedia((UMWeb) object).setCallback(callback).share();
            } else if (object != null && object instanceof UMMin) {
                WechatShareTools.shareMiniProgram(context, (UMMin) object);
            }
        }
    }

    public static void shareWebMedia(Context context, Object mediaObject, SHARE_MEDIA shareMedia) {
        if (context != null) {
            // The media object is cast to UMWeb, so passing any other type throws
            // ClassCastException.
            new ShareAction((BaseActivity) context).setPlatform(shareMedia).withMedia((UMWeb) mediaObject).setCallback(new ShareCallback(context)).share();
        }
    }

    public static void shareToPlatform(Context context, Object media, int share_id, ShareCallback callback) {
        if (context != null && media != null) {
            SHARE_MEDIA share_media;
            // Ids outside 0 to 3 return without a share or a toast, so feedback and download rows
            // do nothing here.
            switch (share_id) {
                case 2:
                    share_media = SHARE_MEDIA.QQ;
                    break;
                case 3:
                    share_media = SHARE_MEDIA.QZONE;
                    break;
                case 1:
                    share_media = SHARE_MEDIA.WEIXIN;
                    break;
                case 0:
                    share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                    break;
                default:
                    return;
            }
            // If the mapped package is reported as not enabled, the user sees the "app not
            // installed" toast instead of a share.
            if (AppUtil.isEnabled(context, PLATFORM_PACKAGES.get(share_media))) {
                shareMedia(context, media, share_media, callback);
            } else {
                ToastUtils.showShort(context, "未安装此应用");
            }
        }
    }

    public static void shareImageToAll(final Context context, UMImage image) {
        // Opens the board with all four platforms, friend first, then timeline, QQ and QQ zone.
        String[] shareTypes = new String[]{"1", "0", "2", "3"};
        shareImage(context, image, shareTypes);
    }

    public static void shareImage(final Context context, UMImage image, String[] shareTypes) {
        // No web view, extra buttons or url are passed, so only platform taps act. A null image
        // makes openShareBoard return without showing the board.
        openShareBoard(context, shareTypes, null, null, image, null);
    }
}
