/*
 * Shows a full-screen, non-cancelable guide for one word. The binding receives the builder's
 * WordModel and a formatted imitation count. Tapping the target text dismisses the dialog and
 * passes it to the start-practice listener. The builder must have a word set before create(),
 * because the constructor reads it at once through setupContent().
 */
package com.selvirel.sla.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.selvirel.sla.R;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.model.WordModel;

import unnamed.DialogSubtitleTranslateBinding;
import unnamed.ResourceUtils;

public class ImitateGuideDialog {
    private Dialog dialog;
    private ImitateGuideDialogBuilder builder;
    private DialogSubtitleTranslateBinding binding;

    public ImitateGuideDialog(ImitateGuideDialogBuilder builder) {
        this.builder = builder;
        this.dialog = new Dialog(ImitateGuideDialogBuilder.getContext(builder), R.style.GuideDialogStyle);

        binding = DialogSubtitleTranslateBinding.inflateViewWithParent(LayoutInflater.from(ImitateGuideDialogBuilder.getContext(builder)), null, false);
        dialog.setContentView(binding.getRoot());

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Both dimensions match the parent, so the guide covers the whole screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        setupContent();
    }

    /**
     * Binds the word and fills the count text. With back presses and outside taps disabled, the
     * target text is the only on-screen way to close the guide.
     */
    private void setupContent() {
        binding.setWord(builder.getWord());
        this.dialog.setCancelable(false);
        // The count is read through getWord().getModel().getImitateCount(), so both the word and
        // its model must be non-null by construction time.
        this.binding.translateLayout.countText.setText(String.format(ResourceUtils.getString(R.string.audio_num), builder.getWord().getModel().getImitateCount()));
        this.binding.targetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the tap is ignored and the guide stays open.
                if (builder.getListener() != null) {
                    dialog.dismiss();
                    // Dismissal is requested before the listener is notified with the same dialog.
                    builder.getListener().onStartPractice(dialog);
                }
            }
        });
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    public void show() {
        this.dialog.show();
    }

    public interface ImitateStartListener {
        void onStartPractice(DialogInterface dialogInterface);
    }

    /**
     * Holds the context, word, video and start listener that create() hands to the constructor.
     */
    public static class ImitateGuideDialogBuilder {
        private Context context;
        private VideoInfo video;
        private WordModel word;
        private ImitateStartListener listener;

        public ImitateGuideDialogBuilder(Context context) {
            this.context = context;
        }

        public ImitateGuideDialogBuilder setVideo(VideoInfo videoModel) {
            this.video = videoModel;
            return this;
        }

        public ImitateGuideDialogBuilder setWord(WordModel wordModel) {
            this.word = wordModel;
            return this;
        }

        public ImitateGuideDialogBuilder setListener(ImitateStartListener listener) {
            this.listener = listener;
            return this;
        }

        public ImitateGuideDialog create() {
            return new ImitateGuideDialog(this);
        }

        public static Context getContext(ImitateGuideDialogBuilder imitateGuideDialogBuilder) {
            return imitateGuideDialogBuilder.context;
        }

        public VideoInfo getVideo() {
            return video;
        }

        public WordModel getWord() {
            return word;
        }

        public ImitateStartListener getListener() {
            return listener;
        }
    }
}
