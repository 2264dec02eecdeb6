/*
 * Lets the user choose which of a video's words to study. fetchWordsByVideo loads a LearnWordModel
 * whose vocabulary categories fill a five-column RecyclerView, pre-checked from saved settings,
 * and whose words become tags in a flow layout. Each word's checked flag is the shared state: tag
 * taps set it, category taps change it through the view model, and notifySelectData rebuilds the
 * flow layout's selection from it. The next button passes the checked words' text and the video id
 * to WordVideoListActivity. Non-VIP users see a free-quota dialog on the day's first launch.
 */
package com.selvirel.sla.modules.studyWords.activity;

import androidx.databinding.DataBindingUtil;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.LearnWordModel;
import com.selvirel.sla.model.UserOptionInfoModel;
import com.selvirel.sla.modules.studyWords.viewModel.StudyVideoViewModel;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.dialogs.NormalDialog;
import com.selvirel.sla.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSettings;
import unnamed.AdapterContext;
import unnamed.DefaultItemStyle;
import unnamed.DialogButtonListener;
import unnamed.OnAdapterEventListener;
import unnamed.ResourceUtils;
import unnamed.ScreenUtils;
import unnamed.SelectWordListBinding;
import unnamed.SpacingItemDecoration;

public class SelectWordListActivity extends BaseActivity implements View.OnClickListener {


    private SelectWordListBinding mBinding;

    /**
     * Every word of the video, in tag order; a position in the flow layout is an index into this
     * list.
     */
    private List<LearnWordModel.WordModel> words = new ArrayList<>();
    /**
     * Words selected by tag taps since the last notifySelectData; used for the count shown on the
     * label.
     */
    private List<LearnWordModel.WordModel> selectWords = new ArrayList<>();
    /**
     * Scratch list of checked indices, rebuilt by notifySelectData.
     */
    private List<Integer> selectedPositions = new ArrayList<>();

    /**
     * Video id from the videoId extra; onInitView closes the screen when it is missing.
     */
    private String mVideoId;

    private StudyVideoViewModel mViewModel;
    private AdapterContext mAdapter;
    private LearnWordModel mLearnWordModel;


    private void initVideoType() {
        // The tag selection callbacks keep selectWords, the words' checked flags and the count
        // label in step with each other.
        mBinding.flowLayout.setAdapter(new TagAdapter<LearnWordModel.WordModel>(words) {
            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                selectWords.add(words.get(position));
                words.get(position).setChecked(true);
                // The label shows the count through the selected_word format string, for example 3
                // after a third selection, and switches to the active white style.
                mBinding.selectCountText.setText(String.format(ResourceUtils.getString(R.string.selected_word), selectWords.size()));
                mBinding.selectCountText.setActivated(true);
                mBinding.selectCountText.setSelected(true);
                mBinding.selectCountText.setTextColor(ResourceUtils.getColor(R.color.white));
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                // remove(Object) drops the first element equal to this word.
                selectWords.remove(words.get(position));
                words.get(position).setChecked(false);

                // With nothing left selected, the label goes back to the idle text and dimmed
                // colour that onInitView and notifySelectData also set.
                if (selectWords.size() == 0) {
                    mBinding.selectCountText.setActivated(false);
                    mBinding.selectCountText.setSelected(false);
                    mBinding.selectCountText.setText("学习选中的词汇");
                    mBinding.selectCountText.setTextColor(ResourceUtils.getColor(R.color.white20));
                } else {
                    mBinding.selectCountText.setText(String.format(ResourceUtils.getString(R.string.selected_word), selectWords.size()));
                }

            }

            @Override
            public View getView(FlowLayout parent, int position, LearnWordModel.WordModel flowWord) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.layout_select_word, mBinding.flowLayout, false);
                tv.setText(flowWord.getWord());
                return tv;
            }
        });

        // Applies any checked flags already on the words as the initial tag selection.
        notifySelectData();
    }

    private void notifySelectData() {
        // The label and selectWords are reset here, while the flow layout's selection is rebuilt
        // from the checked flags below.
        selectedPositions.clear();
        selectWords.clear();

        mBinding.selectCountText.setActivated(false);
        mBinding.selectCountText.setSelected(false);
        mBinding.selectCountText.setText("学习选中的词汇");
        mBinding.selectCountText.setTextColor(ResourceUtils.getColor(R.color.white20));

        if (words.size() > 0) {
            for (LearnWordModel.WordModel word : words) {
                if (word.isChecked()) {
                    // indexOf returns the first equal word, so flags [true, false, true] give
                    // positions [0, 2]; equal duplicates would both map to the first index.
                    selectedPositions.add(words.indexOf(word));
                }
            }
        }

        if (mBinding.flowLayout.getAdapter() != null) {
            // The stream API needs API 24, so below that level a non-empty selection is not pushed
            // to the adapter; an empty selection is cleared on every level.
            if (selectedPositions.size() > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mBinding.flowLayout.getAdapter().setSelectedList(selectedPositions.stream().mapToInt(Integer::valueOf).toArray());
            } else if (selectedPositions.size() == 0) {
                // The cast picks the Set overload of setSelectedList for the null argument.
                mBinding.flowLayout.getAdapter().setSelectedList((java.util.Set<Integer>) null);
            }
        }

    }


    public static void openActivity(Context context, String videoId) {
        ((BaseActivity) context).isCreateNewActivity = true;
        // The context must be a BaseActivity because of the cast above; the video id travels as
        // the videoId extra that onInitView reads.
        Intent is = new Intent(context, SelectWordListActivity.class);
        is.putExtra("videoId", videoId);
        context.startActivity(is);
    }

    /**
     * 弹框 免费个数提示
     */
    private void showFreeNoteDialog() {

        // onConfirm dismisses, logs an analytics event and opens MemberActivity; onCancel only
        // dismisses, and onDismiss does nothing.
        new NormalDialog.NormalDialogBuilder(this)
                .setTitle("免费个数提示")
                .setTitleVisible(true)
                .setTitleSize(20)
                .setContent("普通用户每天可无限制学习5个单词胶囊，超过后功能限制但仍可使用，购买秒熊会员或邀请新用户可解锁全部功能")
                .setContentColor(R.color.black65)
                .setContentSize(14)
                .setSingleButton(false)
                .setCancelText("查看详情")
                .setOkText("确定")
                .setCancelColor(R.color.black65)
                .setButtonSize(18)
                .setContentGravity(Gravity.LEFT)
                .setOkColor(R.color.black)
                .setListener(new DialogButtonListener() {
                    @Override
                    public void onConfirm(DialogInterface di, View view) {
                        di.dismiss();
                        MobclickAgent.onEvent(SelectWordListActivity.this , "dcjn_mianfei_chakanxiangqing");//点词胶囊_免费_查看详情
                        MemberActivity.openActivity(SelectWordListActivity.this);
                    }

                    @Override
                    public void onCancel(DialogInterface di, View view) {
                        di.dismiss();
                    }

                    @Override
                    public void onDismiss(DialogInterface di) {

                    }
                })
                .build().show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_next:
                if (words.size() > 0) {
                    // This local list shadows the field and holds the text of every word whose
                    // checked flag is set, so it includes words checked by category taps as well
                    // as by tag taps.
                    ArrayList<String> selectWords = new ArrayList<>();
                    for (LearnWordModel.WordModel word : words) {
                        if (word.isChecked()) {
                            selectWords.add(word.getWord());
                        }
                    }

                    // Nothing opens when no word is checked.
                    if (selectWords.size() > 0) {
                        WordVideoListActivity.openActivity(this, mVideoId, selectWords);
                    }
                }
                break;
        }
    }

    @Override
    public void onInitData() {
        super.onInitData();

        // On a category tap, the item's current checked state chooses the branch, and
        // notifySelectData then mirrors the resulting word flags in the flow layout.
        mAdapter.setOnAdapterEventListener(new OnAdapterEventListener() {

            @Override
            public void onItemEvent(int position, int viewType, int groupViewType) {
                // The cast below holds because the only data given to mAdapter is the vocabulary
                // category list.
                if (mAdapter.getItemCount() > 0) {
                    UserOptionInfoModel.AgeOrVocabulary wordItem = (UserOptionInfoModel.AgeOrVocabulary) mAdapter.getItem(position);
                    if (wordItem.isChecked()) {
                        // Checking a category records it in the view model's cache; if
                        // checkUnlearnedWords returns false, a toast says the chosen range has no
                        // words.
                        mViewModel.updateVidCache(wordItem.getId(), true);
                        if (!mViewModel.checkUnlearnedWords(wordItem.getId())) {//是否有新词
                            ToastUtils.showShort(SelectWordListActivity.this, "筛选范围无词汇");
                        }
                    } else {
                        // Unchecking first removes the category's words and its cache entry, then
                        // runs checkUnlearnedWords again for each category still checked, so the
                        // remaining categories are reapplied after the removal.
                        mViewModel.uncheckWords(wordItem.getId());
                        mViewModel.updateVidCache(wordItem.getId(), false);
                        for (BaseModel base : mAdapter.getItems()) {
                            UserOptionInfoModel.AgeOrVocabulary wordItem2 = (UserOptionInfoModel.AgeOrVocabulary) base;
                            if (wordItem2.isChecked()) {
                                mViewModel.checkUnlearnedWords(wordItem2.getId());//是否有新词
                            }
                        }
                    }
                    notifySelectData();
                }

            }
        });
        // On success the model is cached before the null check, and then the categories and words
        // are loaded; on failure the result message is shown.
        mViewModel.getLiveData().observe(this, result -> {
            if (result != null) {
                if (result.isSuccess() && result.data != null) {
                    mLearnWordModel = (LearnWordModel) result.data;
                    mViewModel.cacheWordModels(mLearnWordModel);//缓存词汇
                    if (mLearnWordModel != null) {

                        if (mLearnWordModel.getVocabularyList().size() > 0) {
                            for (UserOptionInfoModel.AgeOrVocabulary _item_ : mLearnWordModel.getVocabularyList()) {
                                // Every category is given adapter type 54 before being handed to
                                // the adapter.
                                _item_.setAdapterType(54);
                                // A category is pre-checked when its id equals a non-empty entry
                                // of the saved vocabulary text list; for example, saved ["", "7"]
                                // checks only the category with id "7".
                                if (AppSettings.getVocabularyList() != null) {
                                    for (String s : AppSettings.getVocabularyListText()) {
                                        if (!TextUtils.isEmpty(s)) {
                                            if (TextUtils.equals(_item_.getId(), s)) {
                                                _item_.setChecked(true);
                                            }
                                        }
                                    }
                                }
                            }
                            mAdapter.setData((List) mLearnWordModel.getVocabularyList());
                            mAdapter.notifyDataSetChanged();
                        }

                        if(mLearnWordModel.getWordModels().size() > 0){
                            // Words are appended, and then initVideoType builds the tags and
                            // applies their checked flags.
                            words.addAll(mLearnWordModel.getWordModels());
                            initVideoType();
                        }

                    }

                } else {
                    showToast(result.message);
                }
            }
        });
        // Starts the load, whose results arrive through the observer above.
        mViewModel.fetchWordsByVideo(mVideoId);

        // The free-quota dialog appears only when it is the first launch today and the user is not
        // VIP.
        if(AppSettings.isFirstLaunchToday() && !AppSettings.getVip()){
            showFreeNoteDialog();
        }
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mBinding.setClickHandler(this);
        mBinding.toolbar.tvTitle.setText("请筛选要学习的词汇");

        mBinding.selectCountText.setText("学习选中的词汇");
        mBinding.selectCountText.setTextColor(ResourceUtils.getColor(R.color.white20));
        mBinding.selectCountText.setActivated(false);
        mBinding.selectCountText.setSelected(false);

        // A missing id closes the screen and returns early, skipping the view model and adapter
        // setup below.
        mVideoId = getIntent().getStringExtra("videoId");
        if (mVideoId == null) {
            onBackPressed();
            return;
        }
        mViewModel = new StudyVideoViewModel(this);
        mAdapter = new AdapterContext(this, new DefaultItemStyle());
        // Categories are laid out five per row, with 16dp passed for both spacing values of the
        // decoration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        mBinding.recyclerView.addItemDecoration(new SpacingItemDecoration(ScreenUtils.dpToPx(this, 16.0F), ScreenUtils.dpToPx(this, 16.0F), false));
        mBinding.recyclerView.setLayoutManager(gridLayoutManager);
        mBinding.recyclerView.setAdapter(mAdapter);
    }


    @Override
    public void setDataBindingContentView() {
        // mBinding stays null until this runs, and onInitView and every adapter callback read it.
        mBinding = (SelectWordListBinding) DataBindingUtil.setContentView(this, R.layout.activity_select_word);
    }
}
