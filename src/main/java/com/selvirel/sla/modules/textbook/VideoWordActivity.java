/*
 * Lists either the words (type 0) or the sentences (type 1) of one textbook video passed in the
 * intent, and opens VideoSentenceAudioActivity to practise them. onInitView reads the VideoInfo,
 * parses its English subtitles into enList and sets up the list. onInitData then attaches the tap
 * handler, observes TextbookModule's result and calls loadWords or loadUnits with the video id. A
 * footer row is appended after each loaded list, and TaggedValue events from EventBus update
 * counts on the matching items while the screen is registered.
 */
package com.selvirel.sla.modules.textbook;

import androidx.databinding.DataBindingUtil;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selvirel.sla.R;
import com.selvirel.sla.model.FooterModel;
import com.selvirel.sla.model.SRT;
import com.selvirel.sla.model.SentenceModel;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.model.WordModel;
import com.selvirel.sla.modules.audio.VideoSentenceAudioActivity;
import com.selvirel.sla.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityBookVideoWordBinding;
import unnamed.DefaultItemStyle;
import unnamed.FilterAdapter;
import unnamed.ScreenUtils;
import unnamed.SrtUtils;
import unnamed.TaggedValue;
import unnamed.ViewUtils;

public class VideoWordActivity extends BaseActivity implements View.OnClickListener{
    private ActivityBookVideoWordBinding mBinding;
    private TextbookModule mViewModel;
    private FilterAdapter mAdapter;
    private VideoInfo mVideoInfo;
    private int mType;
    private ArrayList<SRT> enList = new ArrayList<>();

    private ArrayList<WordModel> wordModels = new ArrayList<>();

    /**
     * Marks the calling activity as starting a new activity, so context must be a BaseActivity or
     * the cast throws. VideoInfo is read back with getSerializableExtra.
     */
    public static void openActivity(Context context, VideoInfo videoInfo, int type) {
        ((BaseActivity)context).isCreateNewActivity = true;
        Intent intent = new Intent(context, VideoWordActivity.class);
        intent.putExtra("videoInfo", videoInfo);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Footer row appended after every loaded list; onInitView replaces it with one that has an
     * empty message and a height of 100 dp.
     */
    public FooterModel footerModel = new FooterModel();

    @Override
    public void onInitView(Bundle savedInstance) {
        super.onInitView(savedInstance);
        EventBus.getDefault().register(this);
        footerModel = new FooterModel();
        footerModel.setMessage("");
        footerModel.setHeight(ScreenUtils.dpToPx(this, 100.0F));

        mViewModel = new TextbookModule(this);
        mVideoInfo = (VideoInfo)getIntent().getSerializableExtra("videoInfo");
        if (mVideoInfo == null) return;
        // Subtitles are parsed once here into enList. In sentence mode, the size of enList limits
        // which tapped positions open the practice screen.
        SrtUtils.parseSrt(mVideoInfo.getVideo().getEnSubtitle(),enList, mVideoInfo.getVideo().getVideoId());
        mType = getIntent().getIntExtra("type", 0);
        mBinding.titleBar.tvTitle.setText(mType == 1 ? "学习课本中的句子" : "学习课本中的单词");
        mBinding.setClickListener(this);
        mBinding.setLifecycleOwner(this);
        mAdapter = new FilterAdapter(this, new DefaultItemStyle());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.recyclerView.setLayoutManager(linearLayoutManager);
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    /**
     * Words take the event's count as given. Sentences match on trimmed English text and go up by
     * one when the event is enabled and down by one otherwise, so a count of 3 becomes 4 or 2.
     * Rows are redrawn with the CHANGE_COUNT payload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaggedValue event){
        if (event == null) return;
        if (mAdapter.getItemCount() > 0){
            // the last item is the footer
            for (int i = 0; i < mAdapter.getItemCount() - 1; i++) {
                if (mAdapter.getItem(i) instanceof WordModel) {
                    WordModel wordModel = (WordModel) mAdapter.getItem(i);
                    if (wordModel.getWord().equals(event.getLabel())) {
                        wordModel.setCount(event.getCount());
                        mAdapter.notifyItemChanged(i, "CHANGE_COUNT");
                    }
                } else if (mAdapter.getItem(i) instanceof SentenceModel) {
                    SentenceModel sentenceModel = (SentenceModel) mAdapter.getItem(i);
                    if (TextUtils.equals(sentenceModel.getEnText().trim(),event.getLabel().trim())) {
                        sentenceModel.setCount(event.isEnabled() ? sentenceModel.getCount() + 1 : sentenceModel.getCount() - 1);
                        mAdapter.notifyItemChanged(i, "CHANGE_COUNT");
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onInitData() {
        super.onInitData();
        // Sentence taps pass the position and VideoInfo, and word taps also pass the loaded word
        // list. A position at or beyond enList or wordModels opens nothing; in word mode this
        // includes the footer.
        mAdapter.setOnAdapterEventListener((position, viewType, event) -> {
            if (mType == 1) {
                MobclickAgent.onEvent(VideoWordActivity.this, "jc_jz_xuanzejuzi");
                if (enList.size() > 0 && enList.size() > position) {
                    VideoSentenceAudioActivity.openActivity(VideoWordActivity.this, position, mVideoInfo);
                }
            } else {
                MobclickAgent.onEvent(VideoWordActivity.this, "jc_dc_xuanzedanci");
                if (wordModels.size() > 0 && wordModels.size() > position) {
                    VideoSentenceAudioActivity.openActivity(VideoWordActivity.this, mVideoInfo, wordModels, position);
                }
            }
        });

        // On success, the data replaces the list and the footer is appended; in word mode the list
        // is also kept in wordModels for the practice screen. A failure or empty data shows
        // tvEmpty, with a sentence-specific message in type 1.
        mViewModel.getLiveData().observe(this, result -> {
            if (result != null){
                if (result.isSuccess() && result.data != null){
                    if (mType == 0) {
                        wordModels = (ArrayList<WordModel>) result.data;
                    }
                    mAdapter.setData((List<Object>) result.data);
                    mAdapter.addFooter(footerModel);
                    mAdapter.notifyDataSetChanged();
                } else {
                    if (mType == 1) {
                        mBinding.tvEmpty.setText("没有待学习的句子了");
                    }
                    ViewUtils.setVisibility(mBinding.tvEmpty, View.VISIBLE);
                }
            }
        });
        // Type 0 requests words; any other type requests sentences through loadUnits and relabels
        // the study button.
        if (mType == 0) {
            mViewModel.loadWords(mVideoInfo.getVideo().getVideoId());
        } else {
            mBinding.tvStudy.setText("开始跟读");
            mViewModel.loadUnits(mVideoInfo.getVideo().getVideoId());
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_study:
                if (mType == 1) {
                    MobclickAgent.onEvent(VideoWordActivity.this, "jc_jz_kaishixuexi");
                } else {
                    MobclickAgent.onEvent(VideoWordActivity.this, "jc_dc_kaishixuexi");
                }
                // Starts from the first item, but only once the adapter holds something besides the footer.
                if (mAdapter.getItemCount() > 1) {
                    if (mType == 1) {
                        VideoSentenceAudioActivity.openActivity(VideoWordActivity.this, 0, mVideoInfo);
                    } else {
                        VideoSentenceAudioActivity.openActivity(VideoWordActivity.this, mVideoInfo, wordModels, 0);
                    }

                }
                break;
        }
    }

    @Override
    public void setDataBindingContentView() {
        // Sets the content view through data binding and keeps the binding in mBinding, which the
        // other methods use.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_book_video_word);
    }
}
