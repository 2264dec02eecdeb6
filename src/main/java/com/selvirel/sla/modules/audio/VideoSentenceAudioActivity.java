/*
 * Lets the user shadow a video sentence or a single word. The user holds a button to record, the
 * recording is uploaded and posted as a comment, and the group's comments are listed below. The
 * intent extra "state" sets mType. Modes 0 and 1 drive a CommonPlayerManager with subtitle-based
 * sentence navigation and a 100 ms timer that moves the seek bar and pauses at the end of each
 * cue. Mode 2 shows a word card whose pronunciation plays up to three times. Press, slide-up,
 * release and timeout all steer the shared RecordManager, whose result listener hands the file to
 * upload, which posts through ImitateDataPresenter. The static isPauseing flag, mSRT and
 * lastPosition are shared by the timer task, touch handler, click handler and media callbacks.
 */
package com.selvirel.sla.modules.audio;

import androidx.databinding.DataBindingUtil;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selvirel.sla.MainApplication;
import com.selvirel.sla.R;
import com.selvirel.sla.model.CommentDataModel;
import com.selvirel.sla.model.CommentModel;
import com.selvirel.sla.model.FooterModel;
import com.selvirel.sla.model.SRT;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.model.WordImitateInfoModel;
import com.selvirel.sla.model.WordModel;
import com.selvirel.sla.modules.comment.ImitateDataPresenter;
import com.selvirel.sla.modules.mine.MineFragment;
import com.selvirel.sla.oss.OssUploader;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.dialogs.InputDialog;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.FileUtils;
import com.selvirel.sla.utils.NetworkUtils;
import com.selvirel.sla.utils.PermissionUtils;
import com.selvirel.sla.utils.ThreadUtil;
import com.selvirel.sla.utils.ToastUtils;
import com.selvirel.sla.video.CommonPlayerManager;
import com.umeng.analytics.MobclickAgent;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ActivityVideoSentenceAudioBinding;
import unnamed.AdapterContext;
import unnamed.RecordManager;
import unnamed.DefaultItemStyle;
import unnamed.FileCallback;
import unnamed.FileConsumer;
import unnamed.LikeEvent;
import unnamed.LoadMoreScrollListener;
import unnamed.OnAdapterEventListener;
import unnamed.OnRecordErrorListener;
import unnamed.OnVolumeListener;
import unnamed.OnWaveDataListener;
import unnamed.ResourceUtils;
import unnamed.ScreenUtils;
import unnamed.SrtUtils;
import unnamed.SlidrHelper;
import unnamed.TaggedValue;
import unnamed.AppSettings;
import unnamed.ViewUtils;

/**
 * Serves as the binding's click listener, so the bound views' clicks arrive in onClick and are
 * told apart by view id.
 */
public class VideoSentenceAudioActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so the paused flag is shared by every instance of this activity. onInitView resets
     * it at each launch.
     */
    public static boolean isPauseing = false;
    /**
     * Set in onStop and cleared in onResume; onSeekComplete reads it so that a seek finishing
     * while the screen is stopped does not restart the video.
     */
    private boolean isBackground = false;
    //练习时长
    private long duration;
    /**
     * The prepared listener in play starts the MediaPlayer only while this is still true, so
     * stopping a clip before it finishes preparing keeps it silent.
     */
    private boolean isPlay;
    //正在录音 取消录音
    private boolean isCancel;
    //手指离开 延迟录音
    private boolean finishDelay;
    /**
     * Set by cancelRecord and reset on each ACTION_DOWN; the result listener skips upload while
     * this or finishDelay is set, so a cancelled or too-short take is written to disk but never
     * posted.
     */
    private boolean cancleRecord;
    /**
     * Built on the first text comment and reused after that, so the same listener instance handles
     * every later send and cancel.
     */
    private InputDialog mInputDialog;

    private ActivityVideoSentenceAudioBinding mBinding;
    private VideoInfo mVideoInfo;
    private WordModel mWordModel;
    /**
     * Comes from the "state" extra, set to 0, 1 and 2 by the three openActivity overloads in
     * order; 0 and 1 use the video player and subtitle cues, 2 uses the word card and mWordModels.
     */
    private int mType;//0   1   2
    private boolean isAudio;
    private SRT mSRT;
    /**
     * English cues, which drive sentence navigation; the Chinese list is matched to it by position
     * only when both lists have the same size.
     */
    private ArrayList<SRT> enSrtList = new ArrayList<>();
    private ArrayList<SRT> cnSrtList = new ArrayList<>();
    private ArrayList<WordModel> mWordModels = new ArrayList<>();
    /**
     * Written by startRecord; the timeout runnable and the ACTION_UP branch both measure elapsed
     * recording time from it.
     */
    private long startTime;
    /**
     * Recording limit in milliseconds, 10,000 in word mode and 20,000 in the video modes, also
     * used as the delay of the timeout runnable.
     */
    private int outTime;
    /**
     * Cleared on each press and filled by the result listener once the recorder delivers a file;
     * upload reads it, and the auto-stop path checks it for null.
     */
    private String audioPath;
    private MediaPlayer mMediaPlayer;
    private LinearLayoutManager mLinearLayoutManager;
    private AdapterContext mAdapter;
    //通过位置记录播放的语音， 当再次播放其他语音时，取消上次播放的语音item的播放动画
    private int lastPosition;
    /**
     * One footer object that stays the last adapter item; only its message changes, between
     * loading, all loaded and the empty-list hints.
     */
    private FooterModel footerModel;
    /**
     * In word mode, the position in mWordModels, moved by the previous and next buttons; in mode
     * 1, the starting cue in enSrtList. It is -1 when the extra is missing.
     */
    private int index;
    private int recBufSize;
    /**
     * Fetched on first use from ivWordAnim's drawable, which onInitView sets to an animation list
     * in word mode.
     */
    private AnimationDrawable mAnimationDrawable;
    /**
     * Runs PlaybackProgressTask every 100 ms in the video modes; onPause cancels it and sets it to
     * null, so onResume can schedule a fresh one.
     */
    private Timer mTimer;
    private PlaybackProgressTask mTask;
    private ImitateDataPresenter mCommentViewModel;
    /**
     * Total shown in the header; page 0 sets it from the server count, and local posts and deletes
     * move it by one, never below zero.
     */
    private long mCommentNum;
    /**
     * Created in initPlayer for modes 0 and 1 only; in word mode it stays null.
     */
    private CommonPlayerManager mQuickPlayer;
    /**
     * Counts finished plays of the word pronunciation; wordPlay resets it and stops repeating once
     * it reaches three.
     */
    private int mediaPlayCount = 0;
    /**
     * Process-wide recorder; onInitView sets MP3 output at 16 kHz with 16-bit PCM, and initRecord
     * sets its directory and installs this activity's listeners.
     */
    public final RecordManager recordManager = RecordManager.getInstance();

    @Override
    public void onBackPressed() {
        // Finishes through the transition path, so a launch that used the shared-element overload
        // animates back into the source view.
        super.finishAfterTransition();
    }

    /**
     * Uses mType, index, mVideoInfo and mWordModels read from the intent in onInitView. Video
     * modes parse both subtitle strings and then build the player, seek bar and first subtitle in
     * that order, because each later step reads mQuickPlayer or enSrtList.
     */
    @Override
    public void onInitData() {
        super.onInitData();
        if (mType == 0 || mType == 1) {
            // An empty subtitle string clears the list instead of parsing, so navigation later
            // finds no cues and the replay button falls back to restarting the whole video.
            if (!TextUtils.isEmpty(mVideoInfo.getVideo().getCnSubtitle())) {
                SrtUtils.parseSrt(mVideoInfo.getVideo().getCnSubtitle(), cnSrtList, mVideoInfo.getVideo().getVideoId());
            } else
                cnSrtList.clear();
            if (!TextUtils.isEmpty(mVideoInfo.getVideo().getEnSubtitle())) {
                SrtUtils.parseSrt(mVideoInfo.getVideo().getEnSubtitle(), enSrtList, mVideoInfo.getVideo().getVideoId());
            } else
                enSrtList.clear();
            // Must follow parsing: in mode 1 initPlayer picks mSRT from enSrtList by index, and
            // initSrtData needs the player's position.
            initPlayer();
            // 初始化进度条
            initSeekBar();
            //视频 字母
            initSrtData();
        } else {
            // Rejects an index of -1 from a missing extra, and also an empty list; in those cases
            // mWordModel stays null and the card shows nothing.
            if (mWordModels.size() > 0 && index >= 0 && index < mWordModels.size()) {
                mWordModel = mWordModels.get(index);
                updateWordData();
                wordBtnClickable();
                wordPlay(mWordModel.getUsSpeech());
            }
        }
        // Observers go on before the first page request, and touch handling is attached last, once
        // mode-specific state such as mWordModel is in place.
        bindData();
        getComments(true);
        setTouchListener();
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        isPauseing = false;
        FileUtils.createNoMediaFile(FileUtils.getAudioVideoCacheDir());

        // Without videoInfo the method returns before the binding listener, adapter or recorder
        // are set up.
        mVideoInfo = (VideoInfo) getIntent().getSerializableExtra("videoInfo");
        if(mVideoInfo == null) {
            return;
        }
        mType = getIntent().getIntExtra("state", 0);
        // Defaults to -1, which the range checks in onInitData and initPlayer both reject.
        index = getIntent().getIntExtra("index", -1);
        if (getIntent().hasExtra("wordModels"))
            mWordModels = (ArrayList<WordModel>) getIntent().getSerializableExtra("wordModels");

        // Routes the layout's bound clicks to onClick.
        mBinding.setClickListener(this);

        footerModel = new FooterModel();
        footerModel.setColor(ContextCompat.getColor(this, R.color.black65));

        mCommentViewModel = new ImitateDataPresenter(this);
        // Word mode hides the video area and seek bar, shows the word card at 16:9, and loads the
        // word animation list used by startAnim and stopAnim.
        if (mType == 2) {
            ViewUtils.setVisibility(mBinding.layoutVideo, View.GONE);
            ViewUtils.setVisibility(mBinding.flWord, View.VISIBLE);
            ViewUtils.setVisibility(mBinding.videoTextureview, View.GONE);
            ViewUtils.setVisibility(mBinding.seekBar, View.GONE);
            mBinding.ivWordAnim.setImageResource(R.drawable.word_animlist_white);
            outTime = 10 * 1000;
            changeViewHeight();

            mBinding.tvReplay.setText("重播发音");
            mBinding.tvImitate.setText("长按跟读单词");
        } else {
            // Video modes size the texture view in initPlayer, wire its surface here, and start
            // the progress timer with no first delay and a 100 ms period.
            outTime = 20 * 1000;
            initVideoTexture();
            ViewUtils.setVisibility(mBinding.layoutVideo, View.VISIBLE);
            ViewUtils.setVisibility(mBinding.flWord, View.GONE);
            ViewUtils.setVisibility(mBinding.videoTextureview, View.VISIBLE);
            ViewUtils.setVisibility(mBinding.seekBar, View.VISIBLE);

            // Only one timer may exist; onResume uses the same null check after onPause has
            // cleared it.
            if (mTimer == null) {
                mTimer = new Timer();
                mTask = new PlaybackProgressTask();
                mTimer.schedule(mTask, 0, 100);
            }
        }
        mAdapter = new AdapterContext(this, new DefaultItemStyle());
        mLinearLayoutManager = new LinearLayoutManager(this);
        // 1 is the vertical orientation constant.
        mLinearLayoutManager.setOrientation(1);

        // With reversed layout, adapter position 0 is drawn at the bottom and the footer, which is
        // always appended last, at the top, so each later page shows up above the earlier ones.
        mLinearLayoutManager.setReverseLayout(true);//设置布局从下往上展示
        mLinearLayoutManager.setStackFromEnd(true);//设置列表内容从下往上展示

        mBinding.recyclerView.setLayoutManager(mLinearLayoutManager);
        mBinding.recyclerView.setAdapter(mAdapter);
        // Load-more requests the next page; getComments drops the call while a request is pending
        // or after the last page.
        mBinding.recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                getComments(false);
            }
        });
        // Event types from the adapter: 0 stops and 1 plays the comment's audio, 2 removes a
        // deleted comment and updates counts, 3 stops any comment audio. Negative positions are
        // ignored.
        mAdapter.setOnAdapterEventListener(new OnAdapterEventListener() {
            @Override
            public void onItemEvent(int position, int type, int v1) {
                if (position >= 0) {
                    if (type == 0 || type == 1) {
                        if (mAdapter.getItem(position) instanceof CommentModel) {
                            CommentModel commentModel = (CommentModel) mAdapter.getItem(position);
                            // Set before play is called, so the prepared listener inside play sees
                            // the state that was asked for.
                            isPlay = type == 1;
                            if (isPlay)
                                play(commentModel.getComment().getCommentUnify().getUrl(), position);
                            else {
                                stopPlay();
                            }
                            lastPosition = position;
                        }
                    } else if (type == 2) {
                        if (mAdapter.getItem(position) instanceof CommentModel) {
                            CommentModel commentModel = (CommentModel) mAdapter.getItem(position);
                            // The item is taken out before notifying, and the following range is
                            // rebound so the rows below get their new positions.
                            mAdapter.removeItem(position);
                            mAdapter.notifyItemRemoved(position);
                            //防止删除后  刷新view时，存在删除的item
                            mAdapter.notifyItemRangeChanged(position, mAdapter.getItemCount() - position);
                            // Rows after the removed one shift down by one, so the tracked playing
                            // row moves with them; for example, deleting row 2 while row 5 plays
                            // leaves lastPosition at 4.
                            if (lastPosition >= position)
                                lastPosition--;
                            // Lowered with a floor of zero, so the header never shows a negative
                            // total.
                            if (--mCommentNum < 0)
                                mCommentNum = 0;
                            // Style 2 is what upload sends for a word recording; removing one
                            // lowers the word's count, redraws its stars and posts the new count
                            // with false over EventBus.
                            if (mType == 2 && commentModel.getComment().getStyle() == 2) {
                                mWordModel.setCount(mWordModel.getCount() - 1);
                                updateWordData();
                                EventBus.getDefault().post(new TaggedValue(mWordModel.getWord(), mWordModel.getCount(), false));
                            }
                            // Style 3 is what upload sends for a sentence recording; in mode 1 its
                            // text is posted with 0 and false.
                            if (mType == 1 && commentModel.getComment().getStyle() == 3) {
                                EventBus.getDefault().post(new TaggedValue(commentModel.getComment().getCommentUnify().getContent(), 0, false));
                            }
                            mBinding.tvCommentCount.setText("群组跟读  " + mCommentNum);
                            // Broadcasts this video's new comment total.
                            EventBus.getDefault().post(new LikeEvent(mVideoInfo.getVideo().getVideoId(), false, (int) mCommentNum, LikeEvent.TYPE_COMMENT));
                        }
                    } else if (type == 3) {
                        stopAudioPlay();
                    }
                }
            }
        });
        initDrawableLeft();

        // Starts in voice mode, where a long press records; changeAudioState swaps to text mode,
        // in which a release opens the input dialog.
        isAudio = true;
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);

        // Each setter result is passed back into changeRecordConfig, so the sample rate and the
        // encoding are applied in two separate steps on the same config.
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setSampleRate(16000));
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));
        // initRecord runs after these changes and applies MP3 again after init.
        initRecord();
    }

    private void initDrawableLeft() {
        // setCompoundDrawables uses the drawable's bounds as given, so each icon first gets an
        // explicit dp-based size; back and play sit left of their text, next sits to the right.
        Drawable drawableBack = getResources().getDrawable(R.drawable.back_left);
        drawableBack.setBounds(0, 0, ScreenUtils.dpToPx(this, 9), ScreenUtils.dpToPx(this, 16));
        mBinding.tvLastSentence.setCompoundDrawablePadding(15);
        mBinding.tvLastSentence.setCompoundDrawables(drawableBack, null, null, null);

        Drawable drawablePlay = getResources().getDrawable(R.drawable.play_video);
        drawablePlay.setBounds(0, 0, ScreenUtils.dpToPx(this, 9), ScreenUtils.dpToPx(this, 11));
        mBinding.tvReplay.setCompoundDrawablePadding(21);
        mBinding.tvReplay.setCompoundDrawables(drawablePlay, null, null, null);

        Drawable drawableNext = getResources().getDrawable(R.drawable.next_right);
        drawableNext.setBounds(0, 0, ScreenUtils.dpToPx(this, 9), ScreenUtils.dpToPx(this, 16));
        mBinding.tvNextSentence.setCompoundDrawablePadding(15);
        mBinding.tvNextSentence.setCompoundDrawables(null, null, drawableNext, null);
        // Word mode relabels the two navigation buttons.
        if (mType == 2) {
            mBinding.tvLastSentence.setText("上一个");
            mBinding.tvNextSentence.setText("下一个");
        }
    }

    private void bindData() {
        // Page observer: fills the reversed list one page at a time, keeps the footer as the last
        // item and moves page forward only on success.
        mCommentViewModel.getLiveData().observe(this, commentDataModelResource -> {
            // Cleared on every reply, including a null one, so getComments can send again.
            isLoading = false;
            if (commentDataModelResource == null)
                return;
            if (commentDataModelResource.isSuccess()) {
                // A success without data leaves this list empty, which falls into the empty-page
                // branch.
                List list = new ArrayList<>();
                CommentDataModel commentDataModel = (CommentDataModel) commentDataModelResource.data;
                if (commentDataModel != null)
                    list = commentDataModel.getComments();
                // Only the first page updates the header total.
                if (page == 0 && commentDataModel != null) {
                    //进入详情
                    mCommentNum = commentDataModel.getCount();
                    mBinding.tvCommentCount.setText("群组跟读  " + commentDataModel.getCount());
                }

                if (list != null && list.size() > 0) {
                    if (page == 0) {
                        isEnd = false;
                        // A first page of ten or more is taken to have more behind it; fewer marks
                        // the end. For example, seven comments show the all-loaded footer and
                        // block any further loads.
                        if (list.size() >= 10){
                            footerModel.setMessage("正在加载...");
                        }
                        else{
                            isEnd = true;
                            footerModel.setMessage("已加载全部");
                        }

                        // The footer goes onto the fetched list itself, so setData leaves it at
                        // the last position.
                        list.add(footerModel);
                        mAdapter.setData(list);
                        mAdapter.notifyDataSetChanged();
                        // After a 100 ms delay the list scrolls to position 0, the bottom row in
                        // the reversed layout.
                        ThreadUtil.postDelayedOnMain(new Runnable() {
                            @Override
                            public void run() {
                                mBinding.recyclerView.getLayoutManager().scrollToPosition(0);
                            }
                        }, 100);
                    } else {
                        // Later pages are inserted just before the footer. With 11 items (10
                        // comments plus the footer), a page of 10 goes in at index 10, and the
                        // count passed is 21 - 11 = 10.
                        int countSize = mAdapter.getItemCount();
                        mAdapter.getItems().addAll(countSize - 1, list);
                        mAdapter.notifyItemRangeInserted(countSize - 1, mAdapter.getItemCount() - countSize);
                    }
                } else {
                    // An empty page ends paging. On page 0 the list becomes just the footer with a
                    // mode-specific hint; on later pages only the footer text changes.
                    isEnd = true;
                    if (page == 0) {
                        if (mType == 2)
                            footerModel.setMessage("跟读单词可以更牢固记住单词");
                        else
                            footerModel.setMessage("跟读句子练习口语");
                        mAdapter.clear();
                        mAdapter.addItem(footerModel);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        footerModel.setMessage("已加载全部");
                        mAdapter.notifyItemChanged(mAdapter.getItemCount() - 1);
                    }
                }
                // Advances only on success, so after a failure the next call asks for the same
                // page again.
                page++;
            } else
                showToast(commentDataModelResource.message);
        });
        // Post-result observer: dismisses the loading dialog, adjusts local counts for the new
        // comment, then reloads page 0.
        mCommentViewModel.results.observe(this, commentModelResource -> {
            cancelLoadingDialog();
            if (commentModelResource == null)
                return;
            if (commentModelResource.isSuccess()) {
                if (commentModelResource.data != null) {
                    if (((CommentModel.Comment) commentModelResource.data).getCommentUnify().getStyle() != 1){
                        MobclickAgent.onEvent(this, "gd_genduwancheng");
                    }
                    //评论显示单词 评论后单词评论数增加
                    if (mType == 2) {
                        // In word mode, a new style-2 comment raises the word's count before the
                        // stars are redrawn and posts the new count with true.
                        if (((CommentModel.Comment) commentModelResource.data).getCommentUnify().getStyle() == 2) {
                            mWordModel.setCount(mWordModel.getCount() + 1);
                            EventBus.getDefault().post(new TaggedValue(mWordModel.getWord(), mWordModel.getCount(), true));
                            updateWordData();
                        }
                    }
                    if (mType == 1) {
                        if (((CommentModel.Comment) commentModelResource.data).getCommentUnify().getStyle() == 3)
                            EventBus.getDefault().post(new TaggedValue(((CommentModel.Comment) commentModelResource.data).getCommentUnify().getContent(), 1, true));
                    }
                }
                // Raised locally here; the page-0 reload below then sets it again from the
                // server's count.
                if (++mCommentNum < 0)
                    mCommentNum = 0;
                EventBus.getDefault().post(new LikeEvent(mVideoInfo.getVideo().getVideoId(), false, (int) mCommentNum, LikeEvent.TYPE_COMMENT));
                mBinding.tvCommentCount.setText("群组跟读  " + mCommentNum);

                page = 0;
                getComments(true);
                MineFragment.hasShownTip = true;
            } else
                showToast(commentModelResource.message);
        });
    }

    public void getComments(boolean refresh) {
        // && binds tighter than ||, so a refresh is blocked only by a pending request, while
        // load-more is also blocked after the end.
        if (isLoading || isEnd && !refresh) {
            return;
        }
        // Without a network nothing is sent, and isLoading is left unchanged.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            AppUtil.showNoNetworkToast(this);
            return;
        }
        isLoading = true;

        if (refresh) {
            page = 0;
        }

        // Word mode requests comments for the current word; with no mWordModel no request goes
        // out. The other modes request by video id alone.
        if (mType == 2) {
            if (mWordModel != null) {
                mCommentViewModel.requestEvaluate(page, mVideoInfo.getVideo().getVideoId(), mWordModel.getWord());
            }
        } else {
            mCommentViewModel.requestSpeech(page, mVideoInfo.getVideo().getVideoId());
        }
    }

    private void changeVideoHeight() {
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) mBinding.videoTextureview.getLayoutParams();
        linearParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        // Integer 16:9 height from the screen width; a 1,080 px wide screen gives 9,720 / 16 =
        // 607.
        linearParams.height = ScreenUtils.getScreenWidth() * 9 / 16;
        linearParams.topMargin = 0;
        mBinding.videoTextureview.setLayoutParams(linearParams);
    }

    private void changeViewHeight() {
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) mBinding.flWord.getLayoutParams();
        linearParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        // The same 16:9 sizing for the word card; 720 px wide gives 405.
        linearParams.height = ScreenUtils.getScreenWidth() * 9 / 16;
        linearParams.topMargin = 0;
        mBinding.flWord.setLayoutParams(linearParams);
    }

    private void changeAudioState() {
        MobclickAgent.onEvent(this, "gd_wenzipinglun");
        // When isAudio is still true, the button turns into the text-comment prompt; otherwise it
        // goes back to the mode-specific record label. The flag is flipped only after the visuals
        // change.
        if (isAudio) {
            mBinding.ivKeyBoard.setImageResource(R.drawable.audio_sentence);
            mBinding.tvImitate.setText(R.string.report_comment);
            mBinding.tvImitate.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            mBinding.tvImitate.setTextColor(ResourceUtils.getColor(R.color.black60));
        } else {
            mBinding.ivKeyBoard.setImageResource(R.drawable.keyboard);
            if (mType == 2)
                mBinding.tvImitate.setText("长按跟读单词");
            else
                mBinding.tvImitate.setText(R.string.audio_note);
            mBinding.tvImitate.setGravity(Gravity.CENTER);
            mBinding.tvImitate.setTextColor(ResourceUtils.getColor(R.color.black90));
        }
        isAudio = !isAudio;
    }

    private void commentWord() {
//Login
        if (AppSettings.isLoggedIn()) {
            if (mInputDialog == null) {
                mInputDialog = new InputDialog.InputBuilder(this)
                        .setListener(new InputDialog.InputListener() {
                            @Override
                            public void onSend(DialogInterface dlog, boolean isSend, final String sendText) {
                                if (isSend) {
                                    if (!NetworkUtils.isNetworkAvailable(VideoSentenceAudioActivity.this)) {
                                        AppUtil.showNoNetworkToast(VideoSentenceAudioActivity.this);
                                    } else {
                                        // Text comment style depends on mode: 31 in mode 1, 21 in
                                        // word mode and 1 in mode 0. The text is sent with an
                                        // empty URL and zero duration.
                                        int style;
                                        if (mType == 1)
                                            style = 31;
                                        else if (mType == 2)
                                            style = 21;
                                        else
                                            style = 1;
                                        WordImitateInfoModel wordImitateInfoModel = new WordImitateInfoModel(style, sendText, "", 0, "");
                                        mCommentViewModel.requestWordImitate(mVideoInfo.getVideo().getVideoId(), wordImitateInfoModel);
                                    }
                                }
                            }

                            @Override
                            public void onCancel(DialogInterface dlog) {
                                // commentWord runs only in text mode, so cancelling flips the
                                // button back to voice recording.
                                changeAudioState();
                            }
                        })
                        .build();
            }
            mInputDialog.show();
        } else {
            login();
        }
    }

    private void setTouchListener() {
        // Returns true for every event except a press without record permission, so the view
        // receives the whole gesture. The gesture's own cases drive start, cancel, rejection and
        // finish of the take.
        mBinding.tvImitate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Reset on every press, so a cancellation from the last take does not
                        // block this take's upload.
                        cancleRecord = false;
                        if (isAudio) {
                            if (mType == 0) {
                                MobclickAgent.onEvent(VideoSentenceAudioActivity.this, "gd_changangendu");
                            } else if (mType == 1) {
                                MobclickAgent.onEvent(VideoSentenceAudioActivity.this, "jc_jzgd_changangendu");
                            } else {
                                MobclickAgent.onEvent(VideoSentenceAudioActivity.this, "jc_dcgd_changangendu");
                            }
                            stopAudioPlay();
                            //视频跟读 暂停视频
                            if (!isPauseing) {
                                // Word mode has no video player, so stopPlay silences the
                                // pronunciation instead; isPauseing makes the playback checks
                                // treat it as paused.
                                if (mType != 2)
                                    mQuickPlayer.pause();
                                else
                                    stopPlay();
                                isPauseing = true;
                            }

//Login
                            if (AppSettings.isLoggedIn()) {
                                // Without permission the press ends here with false; UP later
                                // finds the recorder idle without an auto-stop and shows the
                                // permission toast again.
                                if (!PermissionUtils.requestAudioPermission(VideoSentenceAudioActivity.this)) {
                                    if (PermissionUtils.shouldSkipRuntimeCheck()) {
                                        ToastUtils.showShort(VideoSentenceAudioActivity.this, "请始终开启当前应用的录音权限");
                                    } else {
                                        ToastUtils.showShort(VideoSentenceAudioActivity.this, "请开启当前应用的录音权限");
                                    }
                                    return false;
                                }
                                // Clears the last take's path and flags, so the result listener
                                // and the UP branch judge only this take.
                                audioPath = null;
                                isCancel = false;
                                finishDelay = false;

                                imitateBtnDown();
                                ViewUtils.setVisibility(mBinding.layoutRecordHint, View.VISIBLE);

                                startRecord();

                                // One timeout is posted for each press. When it fires, it stops
                                // only if the recorder is still RECORDING and outTime has passed
                                // since the latest startTime. For example, with a 20 s limit, a
                                // press at 0 s released at 3 s and a new press at 5 s: the first
                                // runnable fires at 20 s, sees 15 s elapsed and does nothing.
                                ThreadUtil.postDelayedOnMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        //当 手指一直按着后，在outTime后自动停止录音
                                        if (System.currentTimeMillis() - startTime >= outTime && recordManager.getState() == RecordHelper.RecordState.RECORDING) {
                                            // Marks the take as auto-stopped, so the result
                                            // listener does not upload it and the later release
                                            // uploads it instead.
                                            finishDelay = true;
                                            if (mType == 2)
                                                mBinding.tvRecordHint.setText("跟读最长10秒，已暂停录音");
                                            else
                                                mBinding.tvRecordHint.setText("跟读最长20秒，已暂停录音");
                                            finishRecord();
                                        }
                                    }
                                }, outTime);
                            } else {
                                login();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Slide-to-cancel is tracked only in voice mode, logged in, and while
                        // recording or with permission. y is relative to the button, so more than
                        // 100 px above its top counts as cancel, and moving back below that undoes
                        // it.
                        if (isAudio && AppSettings.isLoggedIn() && (recordManager.getState() == RecordHelper.RecordState.RECORDING || PermissionUtils.requestAudioPermission(VideoSentenceAudioActivity.this))) {
                            if (event.getY() < -100) {
                                isCancel = true;
                                moveUpTextShow();
                            } else {
                                isCancel = false;
                                moveUpTextHide();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (isAudio) {
                            // An idle recorder without an auto-stop means recording never started,
                            // which is reported as a permission problem.
                            if (recordManager.getState() != RecordHelper.RecordState.RECORDING && !finishDelay) {
                                if (PermissionUtils.shouldSkipRuntimeCheck()) {
                                    ToastUtils.showShort(VideoSentenceAudioActivity.this, "请始终开启当前应用的录音权限");
                                } else {
                                    ToastUtils.showShort(VideoSentenceAudioActivity.this, "请开启当前应用的录音权限");
                                }
                            } else if (isCancel) {
                                ViewUtils.setVisibility(mBinding.layoutRecordHint, View.GONE);

                                imitateBtnUp();

                                cancelRecord();
                                ToastUtils.showShort(VideoSentenceAudioActivity.this, "跟读已取消");
                                MobclickAgent.onEvent(VideoSentenceAudioActivity.this, "gd_quxiaogendu");
                            } else {
                                // Takes shorter than one second are dropped. A release 600 ms
                                // after start calls cancelRecord, and the result listener then
                                // skips upload because cancleRecord is set.
                                if (System.currentTimeMillis() - startTime < 1000) {
                                    isCancel = true;
                                    if (PermissionUtils.shouldSkipRuntimeCheck()) {
                                        startTime = System.currentTimeMillis();
                                        ToastUtils.showCenteredMessage(VideoSentenceAudioActivity.this, "跟读不小于1秒\n锤子系统请始终开启录音权限");
                                    } else {
                                        ToastUtils.showShort(VideoSentenceAudioActivity.this, "跟读不小于1秒");
                                    }
                                    cancelRecord();
                                } else {
                                    // Normal release: the recorder stops, and the result listener
                                    // uploads; the loading dialog stays until the post result or a
                                    // recorder error dismisses it.
                                    if (!finishDelay) {
//                                      录音已结束，保存录音文件
                                        showLoadingDialog();
                                        finishRecord();
                                    } else {
//                                      录音自动结束后，保存录音文件
                                        showLoadingDialog();
                                        // The auto-stopped take may already be on disk, so it is
                                        // uploaded here. If the listener has not delivered a path
                                        // yet, only the dialog is dismissed.
                                        finishDelay = false;
                                        if (audioPath != null)
                                            upload();
                                        else
                                            cancelLoadingDialog();
                                    }
                                }
                                ViewUtils.setVisibility(mBinding.layoutRecordHint, View.GONE);

                                imitateBtnUp();
                            }
                        } else {
                            // In text mode, any release opens the comment dialog instead of
                            // recording.
                            commentWord();
                        }
                        break;
                }
                return true;
            }
        });
    }

    private void cancelRecord() {
        // The flag is set before stop, so it is already in place whenever the result listener
        // receives the file.
        cancleRecord = true;
        recordManager.stop();
    }

    private void finishRecord() {
        recordManager.stop();
        long endTime = System.currentTimeMillis();
        // Integer seconds, truncated, so 4,900 ms gives 4.
        duration = (endTime - startTime) / 1000;
    }

    private void startRecord() {
        // Taken before start, so the one-second minimum and the timeout both count from the press.
        startTime = System.currentTimeMillis();
        recordManager.start();
    }

    private void imitateBtnDown() {
        mBinding.tvImitate.setActivated(true);
        mBinding.tvImitate.setSelected(true);
        mBinding.tvImitate.setText("松手完成");
    }

    private void imitateBtnUp() {
        mBinding.tvImitate.setActivated(false);
        mBinding.tvImitate.setSelected(false);
        if (mType == 2)
            mBinding.tvImitate.setText("长按跟读单词");
        else
            mBinding.tvImitate.setText(R.string.audio_note);
    }

    private void moveUpTextShow() {
        // Shows the release-to-cancel hint while the finger is above the slide-up threshold.
        ViewUtils.setVisibility(mBinding.layoutRecordHint, View.VISIBLE);

        mBinding.tvRecordHint.setText(ResourceUtils.getString(R.string.cancel_audio_note));
        mBinding.tvRecordHint.setTextColor(ResourceUtils.getColor(R.color.white));
    }

    private void moveUpTextHide() {
        ViewUtils.setVisibility(mBinding.layoutRecordHint, View.VISIBLE);

        // The normal hint comes back unless an auto-stop message is showing, so sliding after a
        // timeout keeps that message visible.
        if (!"跟读最长20秒，已暂停录音".equals(mBinding.tvRecordHint.getText()) && !"跟读最长10秒，已暂停录音".equals(mBinding.tvRecordHint.getText())) {
            mBinding.tvRecordHint.setText(ResourceUtils.getString(R.string.translate_audio_note));
            mBinding.tvRecordHint.setTextColor(ResourceUtils.getColor(R.color.white));
        }
    }

    private void getSeekSrt() {
        // After a seek that cleared mSRT, picks the cue covering the position, else the next one,
        // else the previous one; when mSRT is already set it is left alone.
        if (mSRT == null) {
            mSRT = SrtUtils.findCurrentSrt(mQuickPlayer.getCurrentPosition(), enSrtList);
            if (mSRT == null)
                mSRT = SrtUtils.findNextSrt(mQuickPlayer.getCurrentPosition(), enSrtList);
            if (mSRT == null)
                mSRT = SrtUtils.findPreviousSrt(mQuickPlayer.getCurrentPosition(), enSrtList);
        }
    }

    private void getCreateSeekSrt() {
        // At start-up, picks the covering cue first, then the previous one, then the next, so a
        // start position between cues settles on the earlier cue; nothing happens when there are
        // no cues.
        if (mSRT == null) {
            if (enSrtList.size() > 0) {
                mSRT = SrtUtils.findCurrentSrt(mQuickPlayer.getCurrentPosition(), enSrtList);
                if (mSRT == null)
                    mSRT = SrtUtils.findPreviousSrt(mQuickPlayer.getCurrentPosition(), enSrtList);
                if (mSRT == null)
                    mSRT = SrtUtils.findNextSrt(mQuickPlayer.getCurrentPosition(), enSrtList);
            }
        }
    }

    private void initSrtData() {
        getCreateSeekSrt();
        if (mSRT != null) {
            mBinding.tvEnSubtitle.setText(mSRT.getSrtBody());
            // The Chinese line is looked up by the English cue's index, which needs lists of equal
            // length; cue 3 of 40 English lines shows cue 3 of 40 Chinese lines.
            if (cnSrtList.size() > 0 && enSrtList.size() == cnSrtList.size()) {
                mBinding.tvCnSubtitle.setText(cnSrtList.get(enSrtList.indexOf(mSRT)).getSrtBody());
            }
        }
        playBtnClickable();
    }

    private void wordBtnClickable() {
        if (mWordModel != null) {
            // The previous button is dimmed and disabled at the first word and the next button at
            // the last; with five words and index 4, only next is disabled.
            if (index == 0) {
                mBinding.tvLastSentence.setAlpha(0.2f);
                mBinding.tvLastSentence.setClickable(false);
            } else {
                mBinding.tvLastSentence.setAlpha(1.0f);
                mBinding.tvLastSentence.setClickable(true);
            }
            if (index == mWordModels.size() - 1) {
                mBinding.tvNextSentence.setAlpha(0.2f);
                mBinding.tvNextSentence.setClickable(false);
            } else {
                mBinding.tvNextSentence.setAlpha(1.0f);
                mBinding.tvNextSentence.setClickable(true);
            }
            mBinding.tvReplay.setAlpha(1.0f);
            mBinding.tvReplay.setClickable(true);
        }
    }

    private void setSubtitleText() {
        // While a cue covers the playhead, both subtitle views follow the position. Between cues
        // they keep mSRT's text, and the Chinese line is blanked when the lists differ in size.
        SRT temp = SrtUtils.findCurrentSrt(mQuickPlayer.getCurrentPosition(), enSrtList);
        if (temp != null) {
            if (mVideoInfo != null && enSrtList.size() > 0)
                SrtUtils.showSubtitleAt(mQuickPlayer.getCurrentPosition(), mBinding.tvEnSubtitle, enSrtList, null, true);
            if (mVideoInfo != null && cnSrtList.size() > 0)
                SrtUtils.showSubtitleAt(mQuickPlayer.getCurrentPosition(), mBinding.tvCnSubtitle, cnSrtList, null, false);
        } else {
            mBinding.tvEnSubtitle.setText(mSRT.getSrtBody());
            if (enSrtList.size() == cnSrtList.size()) {
                mBinding.tvCnSubtitle.setText(cnSrtList.get(enSrtList.indexOf(mSRT)).getSrtBody());
            } else
                mBinding.tvCnSubtitle.setText("");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A cancelled Timer cannot schedule again, so the timer and task are both set to null
        // here, and onResume builds new ones.
        if (mQuickPlayer != null) {
            mQuickPlayer.pause();
            isPauseing = true;
            if (mTimer != null) {
                mTimer.cancel();
                mTask.cancel();
                mTask = null;
                mTimer = null;
            }
        }
        // Comment audio is also stopped, and the row that was playing is reset to its stopped
        // icon.
        stopPlay();
        isPlay = false;
        if (mAdapter.getItemCount() > 0) {
            if (mAdapter.getItem(lastPosition) instanceof CommentModel)
                ((CommentModel) mAdapter.getItem(lastPosition)).setPlay(false);
            mAdapter.updateItem(lastPosition, "STOP_PLAY");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isBackground = false;
        // Builds the timer only in the video modes and only after onPause has cleared it; the
        // first resume after onInitView finds it already running.
        if (mTimer == null) {
            if (mType == 0 || mType == 1) {
                mTimer = new Timer();
                mTask = new PlaybackProgressTask();
                mTimer.schedule(mTask, 0, 100);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mQuickPlayer != null) {
            // Player resources are given up when the screen is no longer visible; isBackground
            // then stops seek completions from restarting playback.
            mQuickPlayer.recyclePlayer();
        }
        isBackground = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the feed's player back looping, as it was before this screen took it.
        if (mQuickPlayer != null) {
            mQuickPlayer.restoreCachedPlayer();
        }
    }

    /**
     * Runs on the Timer thread every 100 ms. It sets the seek bar to the playback percent, then
     * posts the end-of-sentence pause and the subtitle refresh to the main thread. The product is
     * a long, so 30,000 ms into 120,000 ms gives 3,000,000 / 120,000 = 25 without overflow.
     */
    public class PlaybackProgressTask extends TimerTask {
        @Override
        public void run() {
            if (mQuickPlayer != null) {
                final long duration = mQuickPlayer.getDuration();
                final long currentPosition = mQuickPlayer.getCurrentPosition();
                if (mBinding.seekBar.getVisibility() == View.VISIBLE && mQuickPlayer != null && !isPauseing) {
                    if (duration != 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            mBinding.seekBar.setProgress((int) (100 * currentPosition / duration), true);
                        } else {
                            mBinding.seekBar.setProgress((int) (100 * currentPosition / duration));
                        }
                    }
                }
                ThreadUtil.postOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // Pausing once the playhead reaches the cue's end makes each sentence stop
                        // by itself; replay, previous, next or a seek then resume through
                        // onSeekComplete.
                        if (!isPauseing && mSRT != null && mSRT.getEndTime() <= mQuickPlayer.getCurrentPosition()) {
                            //当前句播放结束后暂停
                            mQuickPlayer.pause();
                            isPauseing = true;
                        }
                        if (mSRT != null) {
                            // Subtitles are refreshed only while playing and still inside the
                            // current cue, using the position captured on the timer thread.
                            if (mSRT.getEndTime() > currentPosition && !isPauseing) {
                                setSubtitleText();
                            }
                        }
                    }
                });
            }
        }
    }

    private void initVideoTexture() {
        // Hands the surface to the player once it exists. Returning false from the destroyed
        // callback leaves releasing the surface to the app, which releases it just before
        // returning.
        mBinding.videoTextureview.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                mQuickPlayer.setSurfaceTexture(surface,false);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                surface.release();
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    public void initPlayer() {

        // Mode 0 builds the player with the true flag, starts it at normal speed with speed
        // control off, and pauses it 200 ms later with isPauseing set.
        if (mType == 0) {
            mQuickPlayer = new CommonPlayerManager(this, true);
            mQuickPlayer.startPlayback();
            mQuickPlayer.setPlaybackSpeed(1.0f);
            mQuickPlayer.setSpeedEnabled(false);

            ThreadUtil.postDelayedOnMain(new Runnable() {
                @Override
                public void run() {
                    mQuickPlayer.pause();
                    isPauseing = true;
                }
            }, 200);
        } else if (mType == 1) {
            // Mode 1 starts the video itself and pauses on every replay; when index is in range,
            // the starting cue comes from enSrtList.
            mQuickPlayer = new CommonPlayerManager(this);
            mQuickPlayer.setSpeedEnabled(false);
            mQuickPlayer.setMuted(false);
            mQuickPlayer.setReplayListener(new CommonPlayerManager.ReplayListener() {
                @Override
                public void onReplay() {
                    mQuickPlayer.pause();
                    isPauseing = true;
                }
            });

            if (index >= 0 && index < enSrtList.size())
                mSRT = enSrtList.get(index);

            mVideoInfo.getVideo().setLocalProxyUrl("");
            mQuickPlayer.startPlay(mVideoInfo.getVideo());
        }

        // Each seek, whether from replay, the navigation buttons or the seek bar, resumes playback
        // when it completes unless the screen is stopped. It then resolves mSRT if that was
        // cleared and refreshes the navigation buttons.
        mQuickPlayer.setSeekListener(new CommonPlayerManager.SeekListener() {
            @Override
            public void onSeekComplete() {
                if (!isBackground) {
                    isPauseing = false;
                    mQuickPlayer.startPlayback();
                    getSeekSrt();
                    playBtnClickable();
                }
            }
        });
        changeVideoHeight();
    }


    //////////音频播放start
    private void play(String audioUrl, final int position) {
        // Pauses the video and releases the previous clip, resetting the earlier row's icon when a
        // different row is tapped. It then prepares the URL asynchronously and starts only if
        // isPlay is still true. An IOException from setDataSource is only printed.
        try {
            if (audioUrl != null) {
                if (!isPauseing) {
                    if (mQuickPlayer != null) {
                        mQuickPlayer.pause();
                    }
                    isPauseing = true;
                }
                if (mMediaPlayer != null) {
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                    if (mType == 2)
                        stopAnim();
                    // Only a different row needs its icon reset; the tapped row is the one being
                    // turned on.
                    if (lastPosition != position && mAdapter.getItemCount() > 0) {
                        if (mAdapter.getItem(lastPosition) instanceof CommentModel)
                            ((CommentModel) mAdapter.getItem(lastPosition)).setPlay(false);
                        mAdapter.updateItem(lastPosition, "STOP_PLAY");
                    }
                }

                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setDataSource(audioUrl);
                mMediaPlayer.setOnPreparedListener(mp -> {
                    if (isPlay)
                        mMediaPlayer.start();
                });
                mMediaPlayer.prepareAsync();//异步调用
                // On completion isPlay is cleared and the finished row is set back to its stopped
                // icon.
                mMediaPlayer.setOnCompletionListener(mp -> {
                    isPlay = false;
                    if (mAdapter.getItemCount() > 0) {
                        if (mAdapter.getItem(lastPosition) instanceof CommentModel)
                            ((CommentModel) mAdapter.getItem(lastPosition)).setPlay(false);
                        mAdapter.updateItem(position, "STOP_PLAY");
                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void wordPlay(String audioUrl) {
        try {
            if (audioUrl != null) {
                // Plays the pronunciation three times. Each completion before the third waits 500
                // ms and seeks to 0, and the seek listener restarts playback; the count goes 1, 2,
                // each followed by a replay, and at 3 the animation stops.
                mediaPlayCount = 0;
                if (mMediaPlayer != null) {
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }

                stopAnim();

                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setDataSource(audioUrl);
                mMediaPlayer.setOnPreparedListener(mp -> {
                    mMediaPlayer.start();
                    startAnim();
                });
                mMediaPlayer.setOnSeekCompleteListener(mp -> mMediaPlayer.start());
                mMediaPlayer.prepareAsync();//异步调用
                mMediaPlayer.setOnCompletionListener(mp -> {
                    mediaPlayCount++;
                    if (mediaPlayCount < 3) {
                        ThreadUtil.postDelayedOnMain(() -> {
                            // The repeat seeks to 0 and the seek-complete listener restarts
                            // playback. It is skipped while the recorder is RECORDING.
                            if (mMediaPlayer != null && recordManager.getState() != RecordHelper.RecordState.RECORDING) {
                                mMediaPlayer.seekTo(0);
                            }
                        }, 500);
                    } else
                        stopAnim();
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void startAnim() {
        // The animation is taken from the image view on first use and started when the
        // pronunciation is prepared.
        if (mAnimationDrawable == null)
            mAnimationDrawable = (AnimationDrawable) mBinding.ivWordAnim.getDrawable();
        mAnimationDrawable.start();
    }

    private void stopAnim() {
        // The first call only fetches the drawable; later calls rewind it to frame 0 and stop it.
        if (mAnimationDrawable == null)
            mAnimationDrawable = (AnimationDrawable) mBinding.ivWordAnim.getDrawable();
        else {
            mAnimationDrawable.selectDrawable(0);
            mAnimationDrawable.stop();
        }
    }

    private void stopAudioPlay() {
        // The playing row is reset only when comment audio was playing; the player is released
        // either way.
        if (isPlay) {
            if (mAdapter.getItem(lastPosition) instanceof CommentModel)
                ((CommentModel) mAdapter.getItem(lastPosition)).setPlay(false);
            mAdapter.updateItem(lastPosition, "STOP_PLAY");
        }
        stopPlay();
    }

    private void stopPlay() {
        // isPlay and the word animation are reset only when a player existed.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            isPlay = false;
            if (mType == 2)
                stopAnim();
        }
    }

    /////////////////////音频播放end


    //////////////导航按钮 start
    private void replay() {
        // Seeks to the start of the current cue. With no cues at all it restarts the video, and
        // with cues but no mSRT it does nothing. onSeekComplete resumes playback.
        if (mSRT != null) {
            mQuickPlayer.seekTo(mSRT.getBeginTime());
        } else {
            if (enSrtList.size() == 0)
                mQuickPlayer.seekTo(0);
        }
    }

    private void nextSentence() {
        // Moves mSRT to the next cue and seeks there. At the last cue nothing moves, but the
        // buttons are still refreshed.
        if (mSRT != null && enSrtList.size() > 0) {
            int temp = enSrtList.indexOf(mSRT);
            if (temp < enSrtList.size() - 1) {
                mSRT = enSrtList.get(++temp);
                mQuickPlayer.seekTo(mSRT.getBeginTime());
            }
            playBtnClickable();
        }
    }

    private void lastSentence() {
        // Moves mSRT to the previous cue and seeks there. At the first cue it stays put and only
        // refreshes the buttons.
        if (mSRT != null && enSrtList.size() > 0) {
            int temp = enSrtList.indexOf(mSRT);
            if (temp > 0) {
                mSRT = enSrtList.get(--temp);
                mQuickPlayer.seekTo(mSRT.getBeginTime());
            }
            playBtnClickable();
        }
    }

    private void playBtnClickable() {
        // With a current cue, the previous and next buttons are disabled at the ends: in 12 cues,
        // cue 0 disables previous and cue 11 disables next. Without one, both are disabled and
        // replay is enabled only when there are no cues, matching what replay can do.
        if (mSRT != null) {
            int temp = enSrtList.indexOf(mSRT);
            if (temp == 0) {
                mBinding.tvLastSentence.setAlpha(0.2f);
                mBinding.tvLastSentence.setClickable(false);
            } else {
                mBinding.tvLastSentence.setAlpha(1.0f);
                mBinding.tvLastSentence.setClickable(true);
            }
            if (temp == enSrtList.size() - 1) {
                mBinding.tvNextSentence.setAlpha(0.2f);
                mBinding.tvNextSentence.setClickable(false);
            } else {
                mBinding.tvNextSentence.setAlpha(1.0f);
                mBinding.tvNextSentence.setClickable(true);
            }
            mBinding.tvReplay.setAlpha(1.0f);
            mBinding.tvReplay.setClickable(true);
        } else {
            mBinding.tvNextSentence.setAlpha(0.2f);
            mBinding.tvNextSentence.setClickable(false);
            mBinding.tvLastSentence.setAlpha(0.2f);
            mBinding.tvLastSentence.setClickable(false);
            if (enSrtList.size() == 0) {
                mBinding.tvReplay.setAlpha(1.0f);
                mBinding.tvReplay.setClickable(true);
            } else {
                mBinding.tvReplay.setAlpha(0.2f);
                mBinding.tvReplay.setClickable(false);
            }
        }
    }
    //////////////导航按钮 end


    @Override
    public void setDataBindingContentView() {
        // Creates the binding that every other method reaches through mBinding.
        mBinding = (ActivityVideoSentenceAudioBinding) DataBindingUtil.setContentView(this, R.layout.activity_video_sentence_audio);
    }

    @Override
    public void initSlidr() {
        // Turns off the slide helper and tags four layouts by their role.
        SlidrHelper.with(this).setEnabled(false);
        mBinding.layoutBack.setTag("back");
        mBinding.layoutBottom.setTag("bottom");
        mBinding.layoutBottomAudio.setTag("bottomaudio");
        mBinding.layoutPlay.setTag("play");
    }

    @Override
    public void onClick(View v) {
        // Every handled view is ignored while the recorder is RECORDING, so navigation cannot
        // change the sentence or word during a take. Each action also fires a mode-specific
        // analytics event and stops comment audio first.
        switch (v.getId()) {
            case R.id.iv_back_comment:
                if (recordManager.getState() != RecordHelper.RecordState.RECORDING) {
                    MobclickAgent.onEvent(this, "gd_fanhui");
                    onBackPressed();
                }
                break;
            case R.id.iv_key_board:
                if (recordManager.getState() != RecordHelper.RecordState.RECORDING)
                    changeAudioState();
                break;
            case R.id.tv_replay:
            case R.id.fl_word:
                if (recordManager.getState() != RecordHelper.RecordState.RECORDING) {
                    if (mType == 0) {
                        MobclickAgent.onEvent(this, "gd_chongbociju");
                    } else if (mType == 1) {
                        MobclickAgent.onEvent(this, "jc_jzgd_chongbo");
                    } else {
                        MobclickAgent.onEvent(this, "jc_dcgd_chongbo");
                    }
                    stopAudioPlay();
                    if (mType != 2)
                        replay();
                    else
                        wordPlay(mWordModel.getUsSpeech());
                }
                break;
            case R.id.tv_last_sentence:
                if (recordManager.getState() != RecordHelper.RecordState.RECORDING) {
                    if (mType == 0) {
                        MobclickAgent.onEvent(this, "gd_shangyiju");
                    } else if (mType == 1) {
                        MobclickAgent.onEvent(this, "jc_jzgd_shangyiju");
                    } else {
                        MobclickAgent.onEvent(this, "jc_dcgd_shangyige");
                    }
                    stopAudioPlay();
                    if (mType != 2)
                        lastSentence();
                    else {
                        // Word mode moves index back and then, when it is in range, reloads the
                        // card, buttons, pronunciation and page 0 of that word's comments.
                        if (--index < mWordModels.size() && index >= 0) {
                            mWordModel = mWordModels.get(index);
                            updateWordData();
                            wordBtnClickable();
                            wordPlay(mWordModel.getUsSpeech());
                            getComments(true);
                        }
                    }
                }
                break;
            case R.id.tv_next_sentence:
                if (recordManager.getState() != RecordHelper.RecordState.RECORDING) {
                    if (mType == 0) {
                        MobclickAgent.onEvent(this, "gd_xiayiju");
                    } else if (mType == 1) {
                        MobclickAgent.onEvent(this, "jc_jzgd_xiayiju");
                    } else {
                        MobclickAgent.onEvent(this, "jc_dcgd_xiayige");
                    }
                    stopAudioPlay();
                    if (mType != 2)
                        nextSentence();
                    else {
                        // Word mode moves index forward and then, when it is in range, reloads the
                        // card, buttons, pronunciation and page 0 of that word's comments.
                        if (++index < mWordModels.size() && index >= 0) {
                            mWordModel = mWordModels.get(index);
                            updateWordData();
                            wordBtnClickable();
                            wordPlay(mWordModel.getUsSpeech());
                            getComments(true);
                        }
                    }
                }
                break;
            case R.id.video_textureview:
                if (recordManager.getState() != RecordHelper.RecordState.RECORDING) {
                    // Tapping the video while it is paused replays the current cue.
                    if (isPauseing) {
                        stopAudioPlay();
                        //暂停时 可点击视频重新播放当前字母对应的视频片段
                        replay();
                    }
                }
                break;
        }
    }

    private void updateWordData() {
        //Word
        mBinding.tvWord.setText(mWordModel.getWord());
        mBinding.tvPhonetic.setText(mWordModel.getUsPhonetic());
        mBinding.tvExplains.setText(mWordModel.getExplains());
        //count
        mBinding.tvAudioNum.setText(String.format(ResourceUtils.getString(R.string.text_book_audio_num), mWordModel.getCount()));
        // Stars follow the count: five or more lights three, three or four lights two, one or two
        // lights one, zero lights none. A count of 4 shows two stars.
        if (mWordModel.getCount() >= 5) {
            mBinding.ivStarFirst.setImageResource(R.drawable.star_select);
            mBinding.ivStarSecond.setImageResource(R.drawable.star_select);
            mBinding.ivStarThird.setImageResource(R.drawable.star_select);
        } else if (mWordModel.getCount() >= 3) {
            mBinding.ivStarFirst.setImageResource(R.drawable.star_select);
            mBinding.ivStarSecond.setImageResource(R.drawable.star_select);
            mBinding.ivStarThird.setImageResource(R.drawable.star_unselect);
        } else if (mWordModel.getCount() >= 1) {
            mBinding.ivStarFirst.setImageResource(R.drawable.star_select);
            mBinding.ivStarSecond.setImageResource(R.drawable.star_unselect);
            mBinding.ivStarThird.setImageResource(R.drawable.star_unselect);
        } else {
            mBinding.ivStarFirst.setImageResource(R.drawable.star_unselect);
            mBinding.ivStarSecond.setImageResource(R.drawable.star_unselect);
            mBinding.ivStarThird.setImageResource(R.drawable.star_unselect);
        }
    }

    //////////////////////////////////////////////
    private boolean isLoading = false;
    /**
     * Set when a page comes back short or empty; it blocks load-more until a refresh request.
     */
    private boolean isEnd = false;
    /**
     * Zero-based page to request next; it is zeroed on refresh and advanced on each successful
     * reply.
     */
    private int page = 0;

    private void initRecord() {
        // Initializes with the application context and writes recordings to the audio/video cache
        // directory.
        recordManager.init(MainApplication.getInstance(), false);
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);
        recordManager.changeRecordDir(FileUtils.getAudioVideoCacheDir());
        initRecordEvent();
    }

    private void initRecordEvent() {
        // Listeners on the shared recorder: an error shows its message and dismisses the loading
        // dialog, the result listener stores the path and may upload, and FFT bytes feed the wave
        // view.
        recordManager.setRecordStateListener(new OnRecordErrorListener() {
            @Override
            public void onError(String error) {
                ToastUtils.showShort(VideoSentenceAudioActivity.this, error);
                cancelLoadingDialog();
            }

            @Override
            public void onStateChange(RecordHelper.RecordState state) {
            }
        });

        recordManager.setRecordSoundSizeListener(new OnVolumeListener() {
            @Override
            public void onVolumeChanged(int volume) {
            }
        });

        recordManager.setRecordResultListener(new FileConsumer() {
            @Override
            public void accept(File file) {
                audioPath = file.getAbsolutePath();
                if (audioPath == null) {
                    cancelLoadingDialog();
                    ToastUtils.showShort(mAdapter.getContext(), "保存失败");
                    return;
                }
                // Auto-stopped takes are uploaded from ACTION_UP, and cancelled ones are not
                // uploaded.
                if (!(finishDelay || cancleRecord))
                    upload();
            }
        });

        recordManager.setRecordFftDataListener(new OnWaveDataListener() {
            @Override
            public void onWaveData(byte[] bytes) {
                mBinding.waveView.setWaveData(bytes);
            }
        });
    }

    //////// 获取播放进度  start
    private void initSeekBar() {
        // Sets the starting percent from the player, then installs the listener. Dragging pauses
        // the video, and letting go clears mSRT and seeks to progress × duration / 100, so 40 on a
        // 90,000 ms video seeks to 36,000 ms, after which onSeekComplete picks the cue there.
        long duration = mQuickPlayer.getDuration();
        long currentPosition = mQuickPlayer.getCurrentPosition();
        mBinding.seekBar.setClickable(false);
        if (mBinding.seekBar.getVisibility() == View.VISIBLE && duration != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mBinding.seekBar.setProgress((int) (100 * currentPosition / duration), true);
            } else {
                mBinding.seekBar.setProgress((int) (100 * currentPosition / duration));
            }
        }
        //点击seekbar
        mBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (mBinding.seekBar.getVisibility() == View.VISIBLE && mQuickPlayer != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        mBinding.seekBar.setProgress(i, true);
                    } else {
                        mBinding.seekBar.setProgress(i);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isPauseing = true;
                mQuickPlayer.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mSRT = null;
                mQuickPlayer.seekTo(seekBar.getProgress() * mQuickPlayer.getDuration() / 100);
            }
        });
    }
    //////// 获取播放进度  end

    private void upload() {
        // Uploads an existing recording with type 3 in the video modes and 2 in word mode, then
        // posts the comment on the main thread with the upload result's string. The size is sent
        // in whole KB, so 50,000 bytes gives "48K".
        if (audioPath != null) {
            File file = new File(audioPath);
            if (file.exists()) {
                long fileLength = file.length();
                int type = 2;
                if (mType == 0 || mType == 1)
                    type = 3;
                OssUploader.uploadAudio(VideoSentenceAudioActivity.this, type, audioPath, new FileCallback() {
                    @Override
                    public void onSuccess(final Object s) {
                        ThreadUtil.postOnMain(() -> onUploaded(s, fileLength));
                    }

                    private void onUploaded(Object s, long fileLength) {
                        if (!NetworkUtils.isNetworkAvailable(VideoSentenceAudioActivity.this)) {
                            cancelLoadingDialog();
                            AppUtil.showNoNetworkToast(VideoSentenceAudioActivity.this);
                        } else {
                            String str = "";
                            if (mType == 0 || mType == 1) {
                                // Sentence takes send style 3 with the cue text and index, or an
                                // empty string and 0 when no cue is set.
                                WordImitateInfoModel wordImitateInfoModel = new WordImitateInfoModel(3, mSRT != null ? mSRT.getSrtBody() : str, s.toString(), duration, fileLength / 1024 + "K", mSRT == null ? 0 : mSRT.getIndex());
                                mCommentViewModel.requestWordImitate(mVideoInfo.getVideo().getVideoId(), wordImitateInfoModel);
                            } else {
                                // Word takes send style 2 with the word, or an empty string when
                                // there is none.
                                WordImitateInfoModel wordImitateInfoModel = new WordImitateInfoModel(2, mWordModel != null ? mWordModel.getWord() : str, s.toString(), duration, fileLength / 1024 + "K");
                                mCommentViewModel.requestWordImitate(mVideoInfo.getVideo().getVideoId(), wordImitateInfoModel);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Object msg) {
                        // A failed upload only dismisses the loading dialog on the main thread; no
                        // comment is posted.
                        ThreadUtil.postOnMain(() -> onUploadFailed());
                    }

                    private void onUploadFailed() {
                        cancelLoadingDialog();
                    }
                }, null);
            }
        }
    }

    public static void openActivity(Context context, VideoInfo videoInfo, View view) {
        ((BaseActivity) context).isCreateNewActivity = true;
        Intent intent = new Intent(context, VideoSentenceAudioActivity.class);
        intent.putExtra("videoInfo", videoInfo);
        intent.putExtra("state", 0);
        if (view != null) {
            context.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation((BaseActivity) context, view, "sharedView").toBundle());
        } else {
            context.startActivity(intent);
        }

    }

    public static void openActivity(Context context, int index, VideoInfo videoInfo) {
        ((BaseActivity) context).isCreateNewActivity = true;
        Intent intent = new Intent(context, VideoSentenceAudioActivity.class);
        intent.putExtra("videoInfo", videoInfo);
        intent.putExtra("state", 1);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    public static void openActivity(Context context, VideoInfo videoInfo, ArrayList<WordModel> wordModels, int index) {
        ((BaseActivity) context).isCreateNewActivity = true;
        Intent intent = new Intent(context, VideoSentenceAudioActivity.class);
        intent.putExtra("videoInfo", videoInfo);
        intent.putExtra("state", 2);
        intent.putExtra("wordModels", wordModels);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }
}
