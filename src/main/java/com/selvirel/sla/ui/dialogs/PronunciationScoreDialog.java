/*
 * Pops up a score card at a caller-given screen point, showing the score, the pass or fail state,
 * a row of stars and a compare-audio control. The builder fixes score, star count, passed flag,
 * position and listener before create(). The constructor sizes and places the window, and
 * setupContent() fills the views. showPlaybackState() is called from outside, and with state 5
 * from show() and from compare taps, to switch the compare label, icon and dot text during
 * playback. The listener is told of compare requests and of every dismissal.
 */
package com.selvirel.sla.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.selvirel.sla.R;
import com.selvirel.sla.utils.ThreadUtil;

import java.util.HashMap;

import unnamed.DialogAudioScoreBinding;
import unnamed.ResourceUtils;
import unnamed.ScreenUtils;
import unnamed.ViewUtils;

public class PronunciationScoreDialog implements View.OnClickListener {
    private Dialog dialog;
    private PronunciationScoreDialogBuilder builder;
    private DialogAudioScoreBinding binding;

    /**
     * Maps 0 to the not-passed label and 1 to the passed label. setupContent() picks key 0 only
     * for a score of exactly 0.
     */
    private HashMap<Integer, String> scoreLabels = new HashMap<Integer, String>() {{
        put(0, ResourceUtils.getString(R.string.sentence_unpass));
        put(1, ResourceUtils.getString(R.string.sentence_pass));
    }};

    public PronunciationScoreDialog(PronunciationScoreDialogBuilder builder) {
        this.builder = builder;
        this.dialog = new Dialog(builder.getContext(), R.style.FilterDialogStyle);

        binding = DialogAudioScoreBinding.inflate(LayoutInflater.from(builder.getContext()), null, false);
        dialog.setContentView(binding.getRoot());

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is the screen width minus 120 dp. On a 1080 px screen at density 3 that is 1080 -
        // 360 = 720 px. Height is fixed at 160 dp.
        lp.width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(builder.getContext(), 120f);
        lp.height = ScreenUtils.dpToPx(builder.getContext(), 160f);
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        // position must hold at least two entries, x at index 0 and y at index 1. With TOP|LEFT
        // gravity they act as offsets from the top-left corner, and y is reduced by the status bar
        // height.
        lp.x = this.builder.getPosition()[0];
        lp.y = this.builder.getPosition()[1] - ScreenUtils.getStatusBarHeight();
        window.setAttributes(lp);
        window.setWindowAnimations(0);
        setupContent();
    }

    /**
     * Marks the first starCount children as selected and the rest as unselected. With five
     * children and starCount 3, indexes 0 to 2 get star_select. Every child of starLayout is cast
     * to ImageView.
     */
    private void updateStars() {
        for (int i = 0; i < this.binding.starLayout.getChildCount(); i++) {
            ImageView imageView = (ImageView) this.binding.starLayout.getChildAt(i);
            imageView.setImageResource(i < this.builder.getStarCount() ? R.drawable.star_select : R.drawable.star_unselect);
        }
    }

    /**
     * State 0 restores the idle compare label and hides the dots. State 1 shows the
     * original-playback label with one dot. States 2 to 4 set one to three dots. State 5 removes
     * the horn icon, shows the follow-read label and makes the dots visible. Any other value
     * changes nothing.
     */
    public void showPlaybackState(int state) {
        switch (state) {
            case 0:
                this.binding.compareText.setText("对比发音");
                ViewUtils.setVisibility(binding.dotsText, View.GONE);
                // The horn icon is put back only while the dialog is showing and the context is
                // still present.
                if (dialog != null && dialog.isShowing() && builder.getContext() != null) {
                    Drawable img = builder.getContext().getResources().getDrawable(R.drawable.audio_horn);
                    img.setBounds(0, 0, ScreenUtils.dpToPx(builder.getContext(), 20f), ScreenUtils.dpToPx(builder.getContext(), 20f));
                    this.binding.compareText.setCompoundDrawables(img, null, null, null);
                }
                break;
            case 1:
                this.binding.compareText.setText("原声播放中");
                this.binding.dotsText.setText(".");
                break;
            case 2:
                this.binding.dotsText.setText(".");
                break;
            case 3:
                this.binding.dotsText.setText("..");
                break;
            case 4:
                this.binding.dotsText.setText("...");
                break;
            case 5:
                this.binding.compareText.setCompoundDrawables(null, null, null, null);
                this.binding.compareText.setText("跟读播放中");
                this.binding.dotsText.setText(".");
                ViewUtils.setVisibility(binding.dotsText, View.VISIBLE);
                break;
        }
    }

    public void setupContent() {
        binding.setClickListener(this);
        dialog.setCanceledOnTouchOutside(true);
        Drawable img = builder.getContext().getResources().getDrawable(R.drawable.audio_horn);
        img.setBounds(0, 0, ScreenUtils.dpToPx(builder.getContext(), 20f), ScreenUtils.dpToPx(builder.getContext(), 20f));
        binding.compareText.setCompoundDrawables(img, null, null, null);
        // Passed and failed results use different format strings, each given the score as its
        // argument.
        this.binding.scoreText.setText(String.format(ResourceUtils.getString(this.builder.isPassed() ? R.string.sentence_pass_score : R.string.audio_score), Integer.valueOf(this.builder.getScore())));
        // passText and failedLayout are exclusive: a passed result shows the label, a failed one
        // shows the failure layout.
        ViewUtils.setVisibility(binding.passText, this.builder.isPassed() ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(binding.failedLayout, !this.builder.isPassed() ? View.VISIBLE : View.GONE);
        // The label follows the score, not the passed flag, so a passed result with score 0 still
        // shows the not-passed text.
        this.binding.passText.setText(this.scoreLabels.get(Integer.valueOf(this.builder.getScore() == 0 ? 0 : 1)));
        updateStars();
        // Every dismissal, including an outside tap, reaches the listener's onDismiss.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (builder.getListener() != null) {
                    builder.getListener().onDismiss(dialogInterface);
                }
            }
        });
    }

    public boolean isShowing() {
        return this.dialog.isShowing();
    }

    public void show() {
        this.dialog.show();
        // Only failed results start the comparison automatically. After 200 ms the runnable sets
        // state 5 and calls onCompareAudio.
        if (!this.builder.isPassed()) {
            ThreadUtil.postDelayedOnMain(new Runnable() {
                @Override
                public void run() {
                    showPlaybackState(5);
                    if (builder.getListener() != null) {
                        builder.getListener().onCompareAudio(dialog);
                    }
                }
            }, 200L);
        }
    }

    @Override
    public void onClick(View view) {
        // binding.setClickListener(this) routes layout clicks here, and only the compare-audio
        // frame is handled.
        if (view.getId() == R.id.fl_compare_audio) {
            showPlaybackState(5);
            if (this.builder.getListener() != null) {
                this.builder.getListener().onCompareAudio(this.dialog);
            }
        }
    }

    public interface PronunciationListener {
        void onCompareAudio(DialogInterface dialogInterface);

        void onDismiss(DialogInterface dialogInterface);
    }

    public static class PronunciationScoreDialogBuilder {
        private Context context;
        private PronunciationListener listener;
        private int score;
        private int starCount;
        private int[] position;
        private boolean passed;

        public PronunciationScoreDialogBuilder(Context context) {
            this.context = context;
        }

        public PronunciationScoreDialogBuilder setPosition(int[] position) {
            this.position = position;
            return this;
        }

        public PronunciationScoreDialogBuilder setListener(PronunciationListener listener) {
            this.listener = listener;
            return this;
        }

        public PronunciationScoreDialogBuilder setScore(int score) {
            this.score = score;
            return this;
        }

        public PronunciationScoreDialogBuilder setPassed(boolean passed) {
            this.passed = passed;
            return this;
        }

        public PronunciationScoreDialogBuilder setStarCount(int starCount) {
            this.starCount = starCount;
            return this;
        }

        public PronunciationScoreDialog create() {
            return new PronunciationScoreDialog(this);
        }


        public Context getContext() {
            return this.context;
        }

        public int[] getPosition() {
            return position;
        }

        public int getStarCount() {
            return starCount;
        }

        public PronunciationListener getListener() {
            return listener;
        }

        public int getScore() {
            return score;
        }

        public boolean isPassed() {
            return passed;
        }
    }
}
