/*
 * Shows a full-screen guide whose content block is placed at a caller-given vertical position. Its
 * next control looks up a fixed word through ServerApi.translateWord for the builder's video. The
 * builder must hold a context and a video before requestWord runs, because the request reads the
 * video id from it. A returned WordModel goes to the builder's WordSelectListener after the dialog
 * is dismissed.
 */
package com.selvirel.sla.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.selvirel.sla.R;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.model.WordModel;
import com.selvirel.sla.modules.ServerApi;

import unnamed.ApiResult;
import unnamed.DialogWordGuideBinding;
import unnamed.FileCallback;
import unnamed.ScreenUtils;

/**
 * Full-screen guide that cannot be cancelled. It closes only through dismiss(), a successful
 * word lookup or a failed lookup request.
 */
public class WordGuideDialog implements View.OnClickListener {
    private DialogWordGuideBinding binding;
    private Dialog dialog;
    private WordGuideDialogBuilder builder;

    public WordGuideDialog(WordGuideDialogBuilder builder) {
        this.builder = builder;
        this.dialog = new Dialog(WordGuideDialogBuilder.getContext(builder), R.style.GuideDialogStyle);

        binding = DialogWordGuideBinding.inflate(LayoutInflater.from(WordGuideDialogBuilder.getContext(builder)), null, false);
        dialog.setContentView(binding.getRoot());

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Matching the parent in both directions makes the guide cover the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        setupContent();
    }

    /**
     * Disables back and outside-touch cancelling, routes layout clicks to onClick, and moves the
     * content block down to the caller's y coordinate.
     */
    private void setupContent() {
        this.dialog.setCancelable(false);
        binding.setClickListener(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.binding.contentLayout.getLayoutParams();
        // The float is truncated before the status bar height is subtracted: topPosition 600.7
        // with a 75 px status bar gives 600 - 75 = 525 px.
        layoutParams.topMargin = (int) (WordGuideDialogBuilder.readTopPosition(builder)) - ScreenUtils.getStatusBarHeight();
        this.binding.contentLayout.setLayoutParams(layoutParams);
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    public void show() {
        this.dialog.show();
    }

    /**
     * Does nothing when the builder has no context. Otherwise it sends the word with the video id
     * from builder.getVideo().getVideo() and a fixed "1" argument, and the callback decides
     * whether the dialog closes.
     */
    public void requestWord(String str) {
        if (WordGuideDialogBuilder.getContext(builder) != null) {
            ServerApi.translateWord(WordGuideDialogBuilder.getContext(builder), str, builder.getVideo().getVideo().getVideoId(), "1", new FileCallback() {
                @Override
                public void onSuccess(Object obj) {
                    // The context is checked again inside the callback before the dialog or
                    // listener is touched.
                    if (WordGuideDialogBuilder.getContext(builder) != null) {
                        ApiResult resultModel = (ApiResult) obj;
                        // The dialog closes only when the lookup succeeds with data and a listener
                        // exists. An unsuccessful result or a missing listener leaves the non-cancelable guide
                        // on screen.
                        if (resultModel != null && resultModel.isSuccess() && resultModel.data != null && builder.getListener() != null) {
                            dialog.dismiss();
                            // data is cast to WordModel, and a null model skips the listener even
                            // though the dialog has already been dismissed.
                            WordModel model = (WordModel) resultModel.data;
                            if (model != null) {
                                builder.getListener().onWordSelected(dialog, model);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Object obj) {
                    // Any failure closes the guide without notifying the listener.
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Only the next control reacts, and it always looks up the fixed word "romantic".
        if (v.getId() == R.id.tv_next) {
            requestWord("romantic");
        }
    }

    public interface WordSelectListener {
        void onWordSelected(DialogInterface dialogInterface, WordModel wordModel);
    }

    /**
     * The constructor and requestWord read the context, video, top position and listener from
     * here.
     */
    public static class WordGuideDialogBuilder {
        private Context context;
        private String title;
        private VideoInfo video;
        private float xPosition;
        private float topPosition;
        private WordSelectListener listener;

        public WordGuideDialogBuilder(Context context) {
            this.context = context;
        }

        public WordGuideDialogBuilder setTitle(String str) {
            this.title = str;
            return this;
        }

        public WordGuideDialogBuilder setVideo(VideoInfo videoModel) {
            this.video = videoModel;
            return this;
        }

        public WordGuideDialogBuilder setXPosition(float x) {
            this.xPosition = x;
            return this;
        }

        public WordGuideDialogBuilder setTopPosition(float y) {
            this.topPosition = y;
            return this;
        }

        public WordGuideDialogBuilder setListener(WordSelectListener listener2) {
            this.listener = listener2;
            return this;
        }

        public WordGuideDialog create() {
            return new WordGuideDialog(this);
        }

        public static Context getContext(WordGuideDialogBuilder guideDialogBuilder) {
            return guideDialogBuilder.context;
        }

        public String getTitle() {
            return title;
        }

        public VideoInfo getVideo() {
            return video;
        }

        public float getXPosition() {
            return xPosition;
        }

        public static float readTopPosition(WordGuideDialogBuilder wordGuideDialogBuilder) {
            return wordGuideDialogBuilder.topPosition;
        }

        public float getTopPosition() {
            return this.topPosition;
        }

        public WordSelectListener getListener() {
            return listener;
        }
    }
}
