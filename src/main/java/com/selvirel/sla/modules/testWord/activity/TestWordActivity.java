/*
 * Runs a word quiz for one episode. The episode passed in the intent is sent through
 * EpisodeViewModel, and the returned assessment list supplies one question per value of index.
 * initData shows the word, phonetic, progress label and answer options for the current index, then
 * plays its US pronunciation through downloadFile and playMp3. clickItem marks the chosen option,
 * plays the correct or error sound from the SoundPool, records a wrong word or uploads a right
 * one, and after a pause moves the index forward. After the last word it opens the share screen if
 * nothing was missed, or shows a progress dialog that sends the wrong words back to video study.
 */
package com.selvirel.sla.modules.testWord.activity;

import androidx.databinding.DataBindingUtil;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.EpisodeAssessModel;
import com.selvirel.sla.model.EpisodeInfoModel;
import com.selvirel.sla.model.WordAssessModel;
import com.selvirel.sla.model.WordExplain;
import com.selvirel.sla.modules.studyWords.activity.WordVideoListActivity;
import com.selvirel.sla.modules.testWord.viewModel.EpisodeViewModel;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.dialogs.TestProgressDialog;
import com.selvirel.sla.utils.FileUtils;
import com.selvirel.sla.utils.ThreadUtil;
import com.selvirel.sla.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.ActivityTestWordBinding;
import unnamed.AdapterContext;
import unnamed.DefaultItemStyle;
import unnamed.FileCallback;
import unnamed.OnAdapterEventListener;
import unnamed.OnDialogClickListener;
import unnamed.ResourceUtils;

public class TestWordActivity extends BaseActivity implements View.OnClickListener {

    private ActivityTestWordBinding mDataBinding;

    private EpisodeViewModel mViewModel;
    private EpisodeInfoModel mModel;
    private EpisodeAssessModel mEpisodeAssessModel;
    private AdapterContext mAdapter;
    /**
     * Position in the assessment word list of the word being asked. It is only moved forward by
     * the delayed step in clickItem.
     */
    private int index;
    private SoundPool mSoundPool;
    private int correctSound;
    private int errorSound;
    private MediaPlayer mMediaPlayer1;
    /**
     * True during the 1.5 second pause after an answer, so further taps are ignored until the next
     * word is drawn.
     */
    private boolean mWaitingNext;

    /**
     * Words answered wrongly, in order. Its size chooses between the share screen and the retry
     * dialog at the end, and the retry uses it as both the study list and the assess list.
     */
    private ArrayList<String> mWrongWords = new ArrayList<>();

    @Override
    public void setDataBindingContentView() {
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_test_word);
        mDataBinding.header.headerRoot.setBackgroundColor(ResourceUtils.getColor(R.color.blue_bg));
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mViewModel = new EpisodeViewModel(this);
        mDataBinding.setClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDataBinding.recyclerView.setLayoutManager(layoutManager);

        mAdapter = new AdapterContext(this, new DefaultItemStyle());
        mDataBinding.recyclerView.setAdapter(mAdapter);

        initSoundPool();
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // Read under the same key that openActivity writes. initData's progress label and the
        // upload calls depend on this model.
        mModel = (EpisodeInfoModel) getIntent().getSerializableExtra("episodeInfoModel");

        mAdapter.setOnAdapterEventListener(new OnAdapterEventListener() {
            @Override
            public void onItemEvent(int position, int viewType, int requestId) {
                clickItem(position);
            }
        });

        // Every result hides the loading dialog. A successful, non-null result replaces the
        // assessment and draws the word at the current index; any other result shows its message
        // as a toast.
        mViewModel.getLiveData().observe(this, assessModelApiResult -> {
            cancelLoadingDialog();
            if (assessModelApiResult == null) {
                return;
            }
            if (assessModelApiResult.isSuccess() && assessModelApiResult.data != null) {
                mEpisodeAssessModel = (EpisodeAssessModel) assessModelApiResult.data;
                initData();
            } else {
                ToastUtils.showShort(this, assessModelApiResult.message);
            }
        });

        // Offline, no request is sent from here, so mEpisodeAssessModel stays null and initData
        // never draws a word.
        if (networkAvailable()) {
            mViewModel.saveEpisodeResult(mModel);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    private void clickItem(int position) {
        if (mWaitingNext) {
            return;
        }
        // Clears every option before marking the tapped one, so only one option is ever shown as
        // chosen.
        for (BaseModel model : mAdapter.getItems()) {
            ((WordExplain) model).setState(false);
        }
        WordExplain wordExplain = (WordExplain) mAdapter.getItem(position);
        wordExplain.setState(true);
        mAdapter.notifyDataSetChanged();
        mSoundPool.play(wordExplain.isCorrect() ? correctSound : errorSound, 1, 1, 1, 0, 1);

        // A wrong answer adds the current word to mWrongWords. A right answer uploads the word
        // with the lexicon id and episode number, but only when the network is available. Both
        // branches check index against the list size before reading from the list.
        if (!wordExplain.isCorrect() && index < mEpisodeAssessModel.getWordAssessList().size()) {
            mWrongWords.add(mEpisodeAssessModel.getWordAssessList().get(index).getWord());
        } else {
            if (networkAvailable(false) && index < mEpisodeAssessModel.getWordAssessList().size()) {
                mViewModel.uploadWordResult(
                        mEpisodeAssessModel.getWordAssessList().get(index).getWord(),
                        mModel.getLexiconId(),
                        mModel.getNumber());
            }
        }

        // If this is not the last word, taps are blocked, and 1500 ms later on the main thread
        // index is increased and the next word is drawn. Example with 5 words: an answer at index
        // 3 schedules index 4, and an answer at index 4 takes the finish branch below.
        if (index < mEpisodeAssessModel.getWordAssessList().size() - 1) {
            mWaitingNext = true;
            ThreadUtil.postDelayedOnMain(new Runnable() {
                @Override
                public void run() {
                    mWaitingNext = false;
                    index++;
                    initData();
                }
            }, 1500);
        } else {
            mDataBinding.recyclerView.setEnabled(false);
            mDataBinding.recyclerView.setClickable(false);
            // With no mistakes the share screen opens and this quiz closes. Otherwise the dialog
            // decides what comes next.
            if (mWrongWords.size() == 0) {
                ShareTestWordActivity.openActivity(this, mModel.getLexiconId(), mModel.getNumber());
                onBackPressed();
            } else {
                showDialog();
            }
        }
    }

    private void initData() {
        if (mEpisodeAssessModel != null && index < mEpisodeAssessModel.getWordAssessList().size()) {
            WordAssessModel model = mEpisodeAssessModel.getWordAssessList().get(index);
            mDataBinding.wordText.setText(model.getWord());
            mDataBinding.phoneticText.setText(model.getUsPhonetic());
            // The assessment list covers the last words of the episode, so the label counts from
            // the episode's full word count. Example: wordCount 20, list size 5, index 0 gives 20
            // - 5 + 1 = 16 of 20.
            mDataBinding.header.levelText.setText(String.format(
                    ResourceUtils.getString(R.string.test_level),
                    mModel.getWordCount() - mEpisodeAssessModel.getWordAssessList().size() + (index + 1),
                    mModel.getWordCount())
            );
            mAdapter.setData(model.getWordExplain());
            mAdapter.notifyDataSetChanged();
            // A word with no US speech URL is shown without audio, because downloadFile ignores an
            // empty URL.
            downloadFile(model.getUsSpeech());
        }
    }

    private void initSoundPool() {
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                // 串流的使用类型
                .setUsage(AudioAttributes.USAGE_MEDIA)
                // 串流的内容类型
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();

        mSoundPool = new SoundPool.Builder()
                // SoundPool支持的同时最大流
                .setMaxStreams(100)
                // 用于指定使用哪种音频串流
                .setAudioAttributes(audioAttributes)
                .build();

        // The ids returned by load are the ones clickItem passes to play.
        correctSound = mSoundPool.load(this, R.raw.correct, 1);
        errorSound = mSoundPool.load(this, R.raw.error, 2);

        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // 可以来实现缓冲音频完毕后需要操作的相关动作
            }
        });
    }

    private void downloadFile(String audioUrl) {
        if (!TextUtils.isEmpty(audioUrl)) {
            // The download result is turned into a string and passed to playMp3. A failure is
            // ignored, so the word stays on screen without sound.
            FileUtils.downloadAudio(mAdapter.getContext(), audioUrl, new FileCallback() {
                @Override
                public void onSuccess(Object o) {
                    playMp3(o.toString());
                }

                @Override
                public void onFailure(Object o) {

                }
            });
        }
    }

    private void playMp3(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                // Releases the previous word's player before a new one is created, so only one
                // MediaPlayer is held at a time.
                if (mMediaPlayer1 != null) {
                    mMediaPlayer1.release();
                }
                mMediaPlayer1 = new MediaPlayer();
                mMediaPlayer1.setDataSource(url);
                // Playback starts only after the asynchronous prepare finishes, so the UI thread
                // does not wait for the audio source.
                mMediaPlayer1.setOnPreparedListener(mediaPlayer -> mMediaPlayer1.start());
                mMediaPlayer1.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Frees both audio players before the activity is destroyed. The player field is nulled so
        // later code does not release it twice.
        if (mMediaPlayer1 != null) {
            mMediaPlayer1.release();
            mMediaPlayer1 = null;
        }
        if (mSoundPool != null) {
            mSoundPool.release();
        }
        super.onDestroy();
    }

    /**
     * 展示弹窗
     */
    private void showDialog() {
        if (mEpisodeAssessModel == null) {
            return;
        }
        // Total is the assessment size and passed is the total minus the wrong words. For example,
        // 5 words with 2 wrong shows 3 passed out of 5.
        new TestProgressDialog.TestProgressBuilder(this)
                .setTotal(mEpisodeAssessModel.getWordAssessList().size())
                .setPassed(mEpisodeAssessModel.getWordAssessList().size() - mWrongWords.size())
                .setListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface) {
                        MobclickAgent.onEvent(TestWordActivity.this, "bdc_chongxinxuexi");
                        dialogInterface.dismiss();
                        // The wrong words become both the study list and the assess list.
                        // WordVideoListActivity then opens with them, and this quiz closes.
                        mModel.setStudyWordList(mWrongWords);
                        mModel.setAssessWordList(mWrongWords);
                        WordVideoListActivity.openActivity(TestWordActivity.this, mModel);
                        onBackPressed();
                    }
                })
                .build()
                .show();
    }

    /**
     * Sets isCreateNewActivity on the caller when it is a BaseActivity, then starts the quiz with
     * the model in the "episodeInfoModel" extra.
     */
    public static void openActivity(Context context, EpisodeInfoModel model) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).isCreateNewActivity = true;
        }
        Intent intent = new Intent(context, TestWordActivity.class);
        intent.putExtra("episodeInfoModel", model);
        context.startActivity(intent);
    }
}
