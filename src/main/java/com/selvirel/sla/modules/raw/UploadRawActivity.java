/*
 * Collects a video submission into uploadRawModel and sends it. The submission holds a title,
 * three tags, a category and sub-category, a subtitle type, and either a typed URL or a local
 * video picked in SelectRawVideoListActivity. RawLoader supplies the category tree through
 * listResult and reports URL submissions through getLiveData. checkAllInput both validates the
 * form and copies it into the model, and checkUploadBtnShow re-runs it after every edit, category
 * tap or video change to enable the submit button. Local videos are saved with DbManager, set as
 * pending in ResourceCache and passed to UploadFileManagerService; URL submissions go through
 * mViewModel.upload.
 */
package com.selvirel.sla.modules.raw;

import androidx.databinding.DataBindingUtil;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selvirel.sla.R;
import com.selvirel.sla.cache.ResourceCache;
import com.selvirel.sla.model.MediaInfo;
import com.selvirel.sla.model.UploadRawModel;
import com.selvirel.sla.model.VideoCategory;
import com.selvirel.sla.network.RequestHelper;
import com.selvirel.sla.service.UploadFileManagerService;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.NetworkUtils;
import com.selvirel.sla.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import unnamed.DbManager;
import unnamed.ResourceUtils;
import unnamed.UploadRawBinding;
import unnamed.ViewUtils;

public class UploadRawActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for launching SelectRawVideoListActivity; onActivityResult acts only on results
     * that carry it.
     */
    public static final int CHOOSE_REQUEST = 102;
    private UploadRawBinding mBinding;
    private RawLoader mViewModel;
    /**
     * Category tree from RawLoader. It is null until listResult delivers, and the tag layouts are
     * built only after that.
     */
    private List<VideoCategory> mClassifys;
    /**
     * Index in mClassifys of the last tapped main category. Both the sub-category adapter and its
     * click handler read children from this entry.
     */
    private int mPosition;
    private UploadRawModel uploadRawModel = new UploadRawModel();
    /**
     * Path of the picked local video, or null after iv_delete. checkAllInput accepts an empty URL
     * field only while this is set.
     */
    public String mUploadFilePath;
    public String mVideoId;
    public String mPath;

    /**
     * context must be a BaseActivity or the cast throws; isCreateNewActivity is set on it before
     * the new screen starts.
     */
    public static void openActivity(Context context) {
        BaseActivity base = (BaseActivity) context;
        base.isCreateNewActivity = true;
        context.startActivity(new Intent(context, UploadRawActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == CHOOSE_REQUEST) {
                // A RESULT_OK result for CHOOSE_REQUEST is expected to carry a non-null Intent
                // with the mediaInfo extra.
                MediaInfo extra = (MediaInfo) data.getSerializableExtra("mediaInfo");
                if (extra != null) {
                    mUploadFilePath = extra.getPath();
                    // This check runs while the model is still marked remote. Clearing the URL
                    // text below fires TextChangeWatcher, which checks again, and only then is the
                    // model switched to local.
                    checkUploadBtnShow();
                    mBinding.etVideoUrl.setText("");
                    ViewUtils.setVisibility(mBinding.ivCover, View.VISIBLE);
                    ViewUtils.setVisibility(mBinding.etVideoUrl, View.GONE);
                    ViewUtils.setVisibility(mBinding.uploadEntryView, View.GONE);
                    ViewUtils.setVisibility(mBinding.urlHintView, View.GONE);
                    ViewUtils.setVisibility(mBinding.ivDelete, View.VISIBLE);
                    // From here on, submit takes the local branch and checkAllInput blanks the
                    // model's videoUrl.
                    uploadRawModel.setLocal(true);
                    RequestHelper.loadImageOnce(mBinding.ivCover, extra.getPath(), 0, 0);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_upload:
                // The analytics event is logged before validation, so every tap counts.
                MobclickAgent.onEvent(this, "tg_tijiaotougao");
                if (uploadRawModel.isLocal()) {
                    if (checkAllInput()) {
                        // checkAllInput has just set videoUrl to an empty string for local videos,
                        // so this line must follow it to store the file path.
                        uploadRawModel.setVideoUrl(mUploadFilePath);
                        // The id is the current time in milliseconds as text, so it is unique only
                        // if no two submissions fall in the same millisecond.
                        uploadRawModel.setId("" + System.currentTimeMillis());
                        // The model is persisted and set as the pending upload before
                        // startService. The screen then closes at once without waiting for the
                        // upload.
                        DbManager.insert(uploadRawModel);

                        ResourceCache.getInstance().setPendingUpload(uploadRawModel);
                        startService(new Intent(this, UploadFileManagerService.class));
                        ToastUtils.showShort(this, "提交成功，感谢投稿");
                        onBackPressed();
                    }
                } else {
                    // The remote branch does not call checkAllInput itself. It uploads the model
                    // as last filled by checkUploadBtnShow, which enables this button only after
                    // validation passes.
                    if (!NetworkUtils.isNetworkAvailable(this)) {
                        AppUtil.showNoNetworkToast(this);
                    } else {
                        mViewModel.upload(uploadRawModel);
                    }
                }
                break;
            case R.id.ll_cook:
                mBinding.ivRaw.setImageResource(R.drawable.circle);
                mBinding.ivCook.setImageResource(R.drawable.circle_checkd);
                // ll_cook stores subtitle type 6 and ll_raw stores 5, which is also the default
                // set in onInitView. The two circle images are swapped to show the choice.
                uploadRawModel.setSubtitleType(6);
                break;
            case R.id.ll_raw:
                mBinding.ivRaw.setImageResource(R.drawable.circle_checkd);
                mBinding.ivCook.setImageResource(R.drawable.circle);
                uploadRawModel.setSubtitleType(5);
                break;
            case R.id.tv_upload:
                MobclickAgent.onEvent(this, "tg_shangchuanshipin");
                SelectRawVideoListActivity.openActivity(this, CHOOSE_REQUEST);
                break;
            case R.id.iv_delete:
                // Undoes everything onActivityResult set: the URL entry reappears, the model goes
                // back to remote, and the button check now needs a typed URL.
                mUploadFilePath = null;
                ViewUtils.setVisibility(mBinding.ivCover, View.GONE);
                ViewUtils.setVisibility(mBinding.etVideoUrl, View.VISIBLE);
                ViewUtils.setVisibility(mBinding.uploadEntryView, View.VISIBLE);
                ViewUtils.setVisibility(mBinding.urlHintView, View.VISIBLE);
                ViewUtils.setVisibility(mBinding.ivDelete, View.GONE);
                uploadRawModel.setLocal(false);
                checkUploadBtnShow();
                break;
        }
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // Both observers are attached before fetchUploadStatus is called.
        mViewModel = new RawLoader(this);
        mViewModel.listResult.observe(this, result -> {
            if (result == null) return;
            if (result.isSuccess() && result.data != null) {
                // The cast assumes result.data holds a List of VideoCategory.
                mClassifys = (List<VideoCategory>) result.data;
                initVideoType();
            }
        });
        mViewModel.getLiveData().observe(this, result -> {
            if (result == null) return;
            // Only URL submissions report here. Success closes the screen; any other result shows
            // result.message.
            if (result.isSuccess() && result.data != null) {
                ToastUtils.showShort(this, "提交成功，感谢投稿");
                onBackPressed();
            } else {
                ToastUtils.showShort(this, result.message);
            }
        });
        mViewModel.fetchUploadStatus();
    }

    @Override
    public void onInitView(Bundle savedInstance) {
        super.onInitView(savedInstance);
        mBinding.titleBar.tvTitle.setText("视频投稿");
        mBinding.setClickHandler(this);
        // Default subtitle type, matching the ll_raw choice.
        uploadRawModel.setSubtitleType(5);

        // Each of the five fields gets its own watcher, so any edit re-runs checkUploadBtnShow.
        mBinding.etVideoUrl.addTextChangedListener(new TextChangeWatcher());
        mBinding.etTitle.addTextChangedListener(new TextChangeWatcher());
        mBinding.etTag1.addTextChangedListener(new TextChangeWatcher());
        mBinding.etTag2.addTextChangedListener(new TextChangeWatcher());
        mBinding.etTag3.addTextChangedListener(new TextChangeWatcher());
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        SpannableString noticeStr = new SpannableString(ResourceUtils.getString(R.string.raw_upload_url));
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.7f);
        // Colours characters 11 and 12 of the URL notice. The resource string must be at least 13
        // characters long or setSpan throws IndexOutOfBoundsException.
        noticeStr.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.purple_follow)), 11, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mBinding.tvUrlNotice.setText(noticeStr);

        SpannableString titleString = new SpannableString(ResourceUtils.getString(R.string.raw_upload_title));
        RelativeSizeSpan titleSpan = new RelativeSizeSpan(0.7f);
        // For the title and tag labels, characters 4 and 5 are coloured and everything from index
        // 6 to the end is drawn at 70% size, so these strings need at least 6 characters.
        titleString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.purple_follow)), 4, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        titleString.setSpan(titleSpan, 6, ResourceUtils.getString(R.string.raw_upload_title).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mBinding.tvTitleLabel.setText(titleString);

        SpannableString labelString = new SpannableString(ResourceUtils.getString(R.string.raw_upload_label));
        labelString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.purple_follow)), 4, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        labelString.setSpan(sizeSpan, 6, ResourceUtils.getString(R.string.raw_upload_label).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mBinding.tvTagLabel.setText(labelString);

        SpannableString mainVideoString = new SpannableString(ResourceUtils.getString(R.string.raw_upload_video));
        // The video, sub-video and subtitle labels are coloured from index 4 to the end, with no
        // size change.
        mainVideoString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.purple_follow)), 4, ResourceUtils.getString(R.string.raw_upload_video).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mBinding.tvVideoLabel.setText(mainVideoString);

        SpannableString subVideoString = new SpannableString(ResourceUtils.getString(R.string.raw_upload_sub_video));
        subVideoString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.purple_follow)), 4, ResourceUtils.getString(R.string.raw_upload_sub_video).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mBinding.tvSubVideoLabel.setText(subVideoString);

        SpannableString subVideoSubTitle = new SpannableString(ResourceUtils.getString(R.string.raw_upload_subtitle));
        subVideoSubTitle.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.purple_follow)), 4, ResourceUtils.getString(R.string.raw_upload_subtitle).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mBinding.tvSubtitleLabel.setText(subVideoSubTitle);
    }

    /**
     * 检查输入
     */
    private boolean checkAllInput() {
        // Returns false at the first missing item before anything is copied. Only when every check
        // passes are the title, URL and tags written into uploadRawModel, so a false result never
        // half-fills it.
        if (TextUtils.isEmpty(mBinding.etTag1.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(mBinding.etTag2.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(mBinding.etTag3.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(mBinding.etTitle.getText().toString())) {
            return false;
        }
        // Either source is enough: for example, empty URL text with mUploadFilePath set passes.
        if (TextUtils.isEmpty(mBinding.etVideoUrl.getText().toString()) && mUploadFilePath == null) {
            return false;
        }
        // Style and sub-style are filled by the tag click handlers; an empty string means nothing
        // is selected.
        if (TextUtils.isEmpty(uploadRawModel.getVideoStyle())) {
            return false;
        }
        if (TextUtils.isEmpty(uploadRawModel.getVideoSubstyle())) {
            return false;
        }
        uploadRawModel.setCnTitle(mBinding.etTitle.getText().toString());
        // Local submissions store an empty URL here, which the submit handler then overwrites with
        // the file path.
        if (!uploadRawModel.isLocal()) {
            uploadRawModel.setVideoUrl(mBinding.etVideoUrl.getText().toString());
        } else {
            uploadRawModel.setVideoUrl("");
        }
        // Tags are kept in field order: tag 1, tag 2, tag 3.
        String[] strings = {mBinding.etTag1.getText().toString(), mBinding.etTag2.getText().toString(), mBinding.etTag3.getText().toString()};
        uploadRawModel.setTagList(strings);
        return true;
    }

    /**
     * check submit button show
     */
    private void checkUploadBtnShow() {
        // Valid input gives an enabled, selected button with white text; otherwise it is disabled
        // with the white30 colour. Each call also refreshes the fields checkAllInput copies into
        // the model.
        if (checkAllInput()) {
            mBinding.btnUpload.setEnabled(true);
            mBinding.btnUpload.setSelected(true);
            mBinding.btnUpload.setTextColor(ResourceUtils.getColor(R.color.white));
        } else {
            mBinding.btnUpload.setEnabled(false);
            mBinding.btnUpload.setSelected(false);
            mBinding.btnUpload.setTextColor(ResourceUtils.getColor(R.color.white30));
        }
    }

    @Override
    public void setDataBindingContentView() {
        mBinding = (UploadRawBinding) DataBindingUtil.setContentView(this, R.layout.activity_upload_raw);
    }

    //初始化主视频分类
    private void initVideoType() {
        // Rebuilt on each listResult delivery. Each category name gets its own inflated TextView,
        // created with attachToRoot false so the flow layout adds it itself.
        mBinding.flowVideoType.setAdapter(new com.zhy.view.flowlayout.TagAdapter<VideoCategory>(mClassifys) {

            @Override
            public View getView(FlowLayout parent, int position, VideoCategory videoType) {
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.layout_classify_item_upload
                        , mBinding.flowVideoType, false);
                textView.setText(videoType.getName());
                return textView;
            }
        });
        mBinding.flowVideoType.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Out-of-range positions are ignored; returning true still reports the tap as
                // handled.
                if (position < 0 || position >= mClassifys.size()) {
                    return true;
                }
                ViewUtils.setVisibility(mBinding.tvSubVideoLabel, View.VISIBLE);
                ViewUtils.setVisibility(mBinding.flowSubVideoType, View.VISIBLE);
                // Any earlier sub-category belonged to the previous parent, so it is cleared. This
                // also keeps the submit button disabled until a new one is chosen.
                uploadRawModel.setVideoSubstyle("");
                // An empty selected list means the tag was toggled off, so the style is blanked.
                if (mBinding.flowVideoType.getSelectedList().size() > 0) {
                    uploadRawModel.setVideoStyle(mClassifys.get(position).getId());
                } else {
                    uploadRawModel.setVideoStyle("");
                }
                // mPosition must be set before initSubVideoType, because the new sub-category
                // adapter and its click handler read children through it.
                mPosition = position;
                initSubVideoType();
                checkUploadBtnShow();
                return true;
            }
        });
    }

    //初始化子视频分类
    private void initSubVideoType() {
        mBinding.flowSubVideoType.setAdapter(new com.zhy.view.flowlayout.TagAdapter<VideoCategory>(mClassifys.get(mPosition).getChildren()) {

            @Override
            public View getView(FlowLayout parent, int position, VideoCategory videoType) {
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.layout_classify_item_upload
                        , mBinding.flowSubVideoType, false);
                textView.setText(videoType.getName());
                return textView;
            }
        });
        mBinding.flowSubVideoType.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Bounds are checked against the children of the current parent category.
                if (position < 0 || position >= mClassifys.get(mPosition).getChildren().size()) {
                    return true;
                }

                // As with the main category, an empty selection blanks the sub-style, which
                // disables the submit button.
                if (mBinding.flowSubVideoType.getSelectedList().size() > 0) {
                    uploadRawModel.setVideoSubstyle(mClassifys.get(mPosition).getChildren().get(position).getId());
                } else {
                    uploadRawModel.setVideoSubstyle("");
                }
                checkUploadBtnShow();
                return true;
            }
        });
    }

    /**
     * Only afterTextChanged does any work; the other two callbacks are required by TextWatcher.
     */
    public class TextChangeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkUploadBtnShow();
        }
    }
}
