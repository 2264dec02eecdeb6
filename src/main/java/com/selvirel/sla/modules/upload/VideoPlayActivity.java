/*
 * Plays a single video file on a loop and, depending on how it was opened, either uploads it with
 * OssUploader under the "repeat" type or passes it on to UploadActivity. The pageType extra set by
 * the six-argument opener switches on the upload and back controls; the other openers leave it at
 * -1 and show the title. Playback state lives in isPause (paused by the user) and isError (the
 * player failed). onStart, onResume, onCompletion and the touch handler all check these before
 * starting. An upload shows a progress dialog that the upload callbacks update and dismiss on the
 * main thread.
 */
package com.selvirel.sla.modules.upload;

import androidx.databinding.DataBindingUtil;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.selvirel.sla.R;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.modules.mine.MineFragment;
import com.selvirel.sla.oss.OssUploader;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.dialogs.ActionSheetDialog;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.FileUtils;
import com.selvirel.sla.utils.ThreadUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import unnamed.FileCallback;
import unnamed.ProgressBarDialog;
import unnamed.ParamBuilder;
import unnamed.ResourceUtils;
import unnamed.RefreshEvent;
import unnamed.VideoPlayBinding;
import unnamed.ViewUtils;

public class VideoPlayActivity extends BaseActivity implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener
        , MediaPlayer.OnCompletionListener, View.OnClickListener {
    private VideoPlayBinding mBinding;
    /**
     * Set when the user pauses by tapping or when an upload starts, and stops onResume from
     * restarting playback; onStop clears it.
     */
    private boolean isPause;
    /**
     * Once set by onError it is never cleared, so playback is not restarted for the rest of this
     * screen's life.
     */
    private boolean isError;
    private ProgressBarDialog mProgressBarDialog;
    /**
     * Duration in milliseconds from onPrepared; used for the upload's duration parameter.
     */
    private int time;
    private String mVideoPath = "";
    private String mVideoName = "";
    private VideoInfo.Video mVideo;
    private boolean isAudio;
    private String repeatId;
    private String title;

    @Override
    public void setDataBindingContentView() {
        mBinding = (VideoPlayBinding) DataBindingUtil.setContentView(this, R.layout.activity_video_play);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // pageType is inherited; it is -1 unless the six-argument opener set it, and only 124
        // reads the repeat extras.
        pageType = getIntent().getIntExtra("pageType", -1);
        if (pageType == 124) {
            repeatId = getIntent().getStringExtra("repeatId");
            isAudio = getIntent().getBooleanExtra("isAudio", false);
            title = getIntent().getStringExtra("title");
        }
        mVideo = (VideoInfo.Video) getIntent().getSerializableExtra("video");
        if (mVideo == null) {
            mVideoPath = getIntent().getStringExtra("videoPath");
            mVideoName = getIntent().getStringExtra("videoName");
        } else {
            mVideoPath = mVideo.getVideoUrl();
        }
        // A missing path always closes the screen. A path that is not on disk does too, except for
        // a course video, whose path is not checked as a file. Example: no Video and a deleted
        // file give the toast and finish.
        if (TextUtils.isEmpty(mVideoPath) || ((mVideo == null || !mVideo.isCourseVideo()) && !new File(mVideoPath).exists())) {
            showToast("文件不存在！");
            finish();
            return;
        }
        // The black background hides the view until onPrepared's info listener sees the first
        // frame and clears it.
        mBinding.videoView.setBackgroundColor(Color.BLACK);
        mBinding.videoView.setOnCompletionListener(this);
        mBinding.videoView.setOnPreparedListener(this);
        mBinding.videoView.setOnErrorListener(this);
        mBinding.setClickHandler(this);
        // Each finger lift toggles between pause and play; after an error a tap can only pause.
        // Returning true consumes every touch event on the view.
        mBinding.videoView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (mBinding.videoView.isPlaying()) {
                    mBinding.videoView.pause();
                    isPause = true;
                } else {
                    if (!isError) {
                        mBinding.videoView.start();
                        isPause = false;
                    }
                }
            }
            return true;
        });
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Audio service requests are answered by the application context, so the audio manager the
        // player view obtains is not tied to this activity; all other services resolve normally.
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        });
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // 124 shows the play and back controls and hides the title; every other value does the
        // opposite.
        if (pageType == 124) {
            ViewUtils.setVisibility(mBinding.titleText, View.GONE);
            ViewUtils.setVisibility(mBinding.playButton, View.VISIBLE);
            ViewUtils.setVisibility(mBinding.backButton, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(mBinding.titleText, View.VISIBLE);
            ViewUtils.setVisibility(mBinding.playButton, View.GONE);
            ViewUtils.setVisibility(mBinding.backButton, View.GONE);
        }
    }

    /**
     * The only opener that passes pageType, repeatId, title and isAudio; each opener needs a
     * BaseActivity context for the cast.
     */
    public static void openActivity(Context context, String videoPath, String repeatId, String title, boolean isAudio, int pageType) {
        ((BaseActivity) context).isCreateNewActivity = true;
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("repeatId", repeatId);
        intent.putExtra("isAudio", isAudio);
        intent.putExtra("title", title);
        intent.putExtra("pageType", pageType);
        context.startActivity(intent);
    }

    public static void openActivity(Context context, String videoPath, String videoName) {
        ((BaseActivity) context).isCreateNewActivity = true;
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("videoName", videoName);
        context.startActivity(intent);
    }

    public static void openActivity(Context context, VideoInfo.Video video) {
        ((BaseActivity) context).isCreateNewActivity = true;
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("video", video);
        context.startActivity(intent);
    }

    @Override
    public void onPreOnCreate() {
        super.onPreOnCreate();
        // From API 21 the window draws behind a transparent status bar: translucent flags are
        // cleared, the layout is full-screen and stable, and the window draws the system bar
        // backgrounds.
        if (AppUtil.isSdkAtLeast21()) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Reloading the path and starting again makes playback loop; this is skipped after an
        // error.
        if (!isError) {
            mBinding.videoView.setVideoPath(mVideoPath);
            mBinding.videoView.start();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        isError = true;
        // Returning false reports the error as unhandled, so the player's default error handling
        // still runs.
        return false;
    }

    @Override
    public void onStart() {
        // The path is set anew each time the screen becomes visible, so playback restarts from the
        // beginning after the activity was stopped.
        if (!isError) {
            mBinding.videoView.setVideoPath(mVideoPath);
            mBinding.videoView.start();
        }
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when the user had not paused and no error occurred.
        if (!isPause && !isError)
            mBinding.videoView.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing isPause means a pause by the user does not survive the screen going to the
        // background.
        isPause = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        mBinding.videoView.pause();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        time = mp.getDuration();
        // Rendering start is the point where the black background is removed; other info codes are
        // left unhandled.
        mp.setOnInfoListener((mediaPlayer, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                mBinding.videoView.setBackgroundColor(Color.TRANSPARENT);
                return true;
            }
            return false;
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_ok:// 上传
                // Analytics event names depend on isAudio; the same pattern repeats for the delete
                // actions below.
                MobclickAgent.onEvent(this, isAudio ? "gdsy_lygdwc_shangchuan" : "gdsy_psgdwc_shangchuan");
                // Playback pauses, and isPause is set so that onResume does not restart it during
                // the upload.
                if (mBinding.videoView.isPlaying()) {
                    mBinding.videoView.pause();
                    isPause = true;
                }
                // Hiding the controls keeps them out of reach until the upload fails or the screen
                // closes.
                ViewUtils.setVisibility(mBinding.playButton, View.GONE);
                ViewUtils.setVisibility(mBinding.backButton, View.GONE);
                showUploadProgressDialog();
                ParamBuilder builder = new ParamBuilder();
                builder.put("medium_type", isAudio ? 0 : 1);
                builder.put("been_imitated_video", repeatId);
                // Duration in whole seconds plus one: 12345 ms gives 12 + 1 = 13, and exactly
                // 12000 ms also gives 13.
                builder.put("duration", time / 1000 + 1);
                // An empty title falls back to a fixed default label. Both result callbacks move
                // their work onto the main thread, since they touch views, toasts and the dialog;
                // progress goes to processUpdate.
                OssUploader.uploadVideo(this, repeatId, TextUtils.isEmpty(title) ? "跟读" : title, mVideoPath, "repeat", builder.toString(), isAudio, new FileCallback() {
                            @Override
                            public void onFailure(Object obj) {
                                ThreadUtil.postOnMain(() -> handleFailure(obj));
                            }

                            private void handleFailure(Object obj) {
                                // The failure object is cast to String and shown as the message,
                                // so a non-String object would throw here.
                                VideoPlayActivity.this.showToast((String) obj);
                                VideoPlayActivity.this.cancelUploadProgressDialog();
                                ViewUtils.setVisibility(mBinding.playButton, View.VISIBLE);
                                ViewUtils.setVisibility(mBinding.backButton, View.VISIBLE);
                            }

                            @Override
                            public void onSuccess(Object obj) {
                                ThreadUtil.postOnMain(() -> handleSuccess());
                            }

                            private void handleSuccess() {
                                VideoPlayActivity.this.showToast("上传成功");
                                VideoPlayActivity.this.cancelUploadProgressDialog();
                                // Sets a flag on MineFragment, posts a refresh, then leaves the
                                // screen.
                                MineFragment.hasShownTip = true;
                                EventBus.getDefault().post(new RefreshEvent());
                                onBackPressed();
                            }
                        },
                        (progress) -> processUpdate(progress));
                break;
            case R.id.btn_next_step:
                MobclickAgent.onEvent(this, "sc_xiayibu");
                if (mVideo != null) {
                    // Passes the draft Video when there is one, otherwise the plain path and name,
                    // matching UploadActivity's two openers.
                    UploadActivity.openActivity(this, mVideo);
                } else {
                    UploadActivity.openActivity(this, mVideoPath, mVideoName);
                }
                break;
            case R.id.iv_delete:
                MobclickAgent.onEvent(this, isAudio ? "gdsy_lygdwc_shanchu" : "gdsy_psgdwc_shanchu");
                ArrayList<String> actions = new ArrayList<>();
                actions.add("重新跟读");
                actions.add("退出");
                ActionSheetDialog dialog = new ActionSheetDialog.ActionSheetBuilder(this)
                        .setTitleVisible(false)
                        .setItemHeight(50)
                        .setWidthRatio(0.9f)
                        .setItemColor(R.color.red)
                        .setItemTextSize(16)
                        .setCancelText("取消")
                        .setTitleBgColor(R.color.colorPrimaryDark)
                        .setLastItemColor(R.color.colorPrimaryDark)
                        .setItemClickListener((dialog1, clickView, i) -> {
                            // Either action deletes the file at mVideoPath before going back;
                            // cancelling the sheet keeps it. The second action also posts a
                            // refresh.
                            FileUtils.deleteFileByPath(mVideoPath);
                            if (i == 0) {
                                MobclickAgent.onEvent(this, isAudio ? "gdsy_lygdwc_sc_cxgd" : "gdsy_psgdwc_sc_cxgd");
                                onBackPressed();
                            } else {
                                MobclickAgent.onEvent(this, isAudio ? "gdsy_lygdwc_sc_tcgd" : "gdsy_psgdwc_sc_tcgd");
                                EventBus.getDefault().post(new RefreshEvent());
                                onBackPressed();
                            }
                        })
                        .setCancelableOnOutside(true)
                        .build();
                dialog.setItems(actions);
                dialog.show();
                break;
            case R.id.picture_left_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    private void cancelUploadProgressDialog() {
        // Nulling the field makes repeated calls no-ops and stops processUpdate from updating.
        if (mProgressBarDialog != null) {
            mProgressBarDialog.dismiss();
            mProgressBarDialog = null;
        }
    }

    private void showUploadProgressDialog() {
        // Builds a new dialog for each upload and starts it at 0 percent.
        mProgressBarDialog = new ProgressBarDialog.Builder(this)
                .setMaskColor(ResourceUtils.getColor(R.color.black60))
                .setProgressColor(ResourceUtils.getColor(R.color.white70))
                .setStrokeWidth(4)
                .setPadding(3)
                .setProgressBgColor(ResourceUtils.getColor(R.color.white30))
                .setBarColor(ResourceUtils.getColor(R.color.purple_follow))
                .build();
        mProgressBarDialog.show(0, "正在上传0%");
    }

    private void processUpdate(int progress) {
        // Progress above 100 is dropped, as are updates once the dialog has been dismissed; the
        // redraw itself is posted to the main thread.
        if (mProgressBarDialog != null && progress <= 100) {
            ThreadUtil.postOnMain(new Runnable() {
                @Override
                public void run() {
                    mProgressBarDialog.updateProgress(progress, "正在上传" + progress + "%");
                }
            });
        }
    }
}
