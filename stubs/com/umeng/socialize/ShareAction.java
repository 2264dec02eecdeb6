/*
 * Stand-in for Umeng share SDK's ShareAction (the share SDK is not served). open() shows the share
 * board: the platforms set with setDisplayList, then the added buttons, and hands the one tapped
 * to the board listener. Sharing is a platform service that is not rebuilt: share() ends in the
 * listener's onError, as no platform app is installed here.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private Object media;
    private UMShareListener callback;
    private ShareBoardlistener boardListener;
    private final List<SnsPlatform> board = new ArrayList<>();

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        for (SHARE_MEDIA media : list) {
            board.add(media.toSnsPlatform());
        }
        return this;
    }

    public ShareAction addButton(String showWord, String key, String icon, String grayIcon) {
        board.add(new SnsPlatform(showWord, null));
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public void open(ShareBoardConfig config) {
        String[] words = new String[board.size()];
        for (int i = 0; i < words.length; i++) {
            words[i] = board.get(i).mShowWord;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity).setTitle(config.titleText)
                .setItems(words, (d, which) -> boardListener.onclick(board.get(which), board.get(which).mPlatform));
        if (config.cancelButtonVisible) {
            dialog.setNegativeButton(config.cancelButtonText, null);
        }
        dialog.show();
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback != null) {
            callback.onStart(platform);
            callback.onError(platform, new IllegalStateException(platform + " is not installed"));
        }
    }
}
