/*
 * Lets the user title a video and then either keep it as a draft or hand it off for upload. It is
 * opened either with a plain path and name or with an existing draft Video. onInitData prefers the
 * Video, takes its URL and title, and closes the screen when no URL results. Saving a draft either
 * renames the stored draft or, for a gallery video, copies the file into the draft cache and
 * inserts a new record. Uploading posts an UploadVideoEvent on EventBus and returns to
 * MainActivity.
 */
package com.selvirel.sla.modules.upload;

import androidx.databinding.DataBindingUtil;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selvirel.sla.MainActivity;
import com.selvirel.sla.R;
import com.selvirel.sla.model.DraftVideoModel;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.modules.mine.MineFragment;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.FileUtils;
import com.selvirel.sla.utils.NetworkUtils;
import com.selvirel.sla.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityUploadBinding;
import unnamed.DbManager;
import unnamed.RefreshEvent;
import unnamed.UploadVideoEvent;

/**
 * 功能描述:编辑上传
 */

public class UploadActivity extends BaseActivity implements View.OnClickListener {
    private ActivityUploadBinding mBinding;
    private String mVideoUrl;
    /**
     * Non-null only when opened with a draft Video; the draft and upload branches both decide by
     * it.
     */
    private VideoInfo.Video mVideo;

    /**
     * Both openers set isCreateNewActivity on the caller first, so context must be a BaseActivity
     * or the cast throws.
     */
    public static void openActivity(Context context, String videoUrl, String videoName) {
        ((BaseActivity) context).isCreateNewActivity = true;
        Intent intent = new Intent(context, UploadActivity.class);
        intent.putExtra("url", videoUrl);
        intent.putExtra("name", videoName);
        context.startActivity(intent);
    }

    public static void openActivity(Context context, VideoInfo.Video video) {
        ((BaseActivity) context).isCreateNewActivity = true;
        Intent intent = new Intent(context, UploadActivity.class);
        intent.putExtra("video", video);
        context.startActivity(intent);
    }

    @Override
    public void setDataBindingContentView() {
        mBinding = (ActivityUploadBinding) DataBindingUtil.setContentView(this, R.layout.activity_upload);
    }

    @Override
    public void onInitData() {
        super.onInitData();
        mVideo = (VideoInfo.Video) getIntent().getSerializableExtra("video");
        if (mVideo == null) {
            mVideoUrl = getIntent().getStringExtra("url");
        } else {
            mVideoUrl = mVideo.getVideoUrl();
            mBinding.editText.setText(mVideo.getTitle());
            // Places the cursor after the prefilled title.
            mBinding.editText.setSelection(mVideo.getTitle().length());
        }
        // Covers both a missing url extra and a Video without a URL.
        if (TextUtils.isEmpty(mVideoUrl)) {
            finish();
        }
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Tapping outside the text field moves focus to the root view and hides the keyboard;
        // returning false lets the touch carry on as normal.
        mBinding.getRoot().setOnTouchListener((v, event) -> {
            mBinding.getRoot().setFocusable(true);
            mBinding.getRoot().setFocusableInTouchMode(true);
            mBinding.getRoot().requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);          //隐藏软键盘
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            return false;
        });
        mBinding.contentBinding.tvTitle.setText("编辑");
        mBinding.setClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_draft:
                MobclickAgent.onEvent(this, "sc_cunweicaogao");
                // 把视频存在草稿列表中（有选中的视频就不用保存），并把编辑框内的文字保存
                if (mVideo != null) {
                    // A draft Video is looked up by its local id; a missing record or a failed
                    // name update both fall through to the failure toast below.
                    DraftVideoModel draftVideo = DbManager.getDraft(mVideo.getLocalVideoId());
                    if (draftVideo != null) {
                        draftVideo.setName(mBinding.editText.getText().toString().trim());
                        // Success sets the flag read by MineFragment, returns to MainActivity and
                        // posts a refresh; the early return skips the failure toast.
                        if (DbManager.updateDraftName(mVideo.getLocalVideoId(), mBinding.editText.getText().toString().trim())) {
                            // 返回页面并打开草稿箱
                            MineFragment.draftSaved = true;
                            MainActivity.openActivity(this);
                            EventBus.getDefault().post(new RefreshEvent(1, false));
                            return;
                        }
                    }
                    ToastUtils.showShort(this, "保存草稿失败");
                } else {
                    // 选择的相册的，要先把视频复制的应用的缓存目录下，再把视频路径持久化
                    String pathName = FileUtils.getDraftVideoCacheDir() + File.separator + System.currentTimeMillis();
                    if (FileUtils.copyFile(mVideoUrl, pathName)) {
                        // The record keeps both the cached copy and the original gallery path; a
                        // failed copy or a failed insert shows the failure toast.
                        if (DbManager.insertDraft(new DraftVideoModel(pathName, mBinding.editText.getText().toString().trim(), mVideoUrl, "", 0, 0))) {
                            // 返回页面并打开草稿箱
                            MineFragment.draftSaved = true;
                            MainActivity.openActivity(this);
                            EventBus.getDefault().post(new RefreshEvent(1, false));
                            return;
                        }
                    }
                    ToastUtils.showShort(this, "保存草稿失败");
                }
                break;
            case R.id.btn_upload:
                MobclickAgent.onEvent(this, "sc_querenshangchuan");
                // Without a network nothing is posted, and the screen stays open with a toast.
                if (NetworkUtils.isNetworkConnected(this)) {
                    String title = mBinding.editText.getText().toString().trim();
                    // A draft leaves the draft list once its upload succeeds (UploadCallback).
                    // Gallery videos pass 0L as the local id.
                    // The upload itself is left to subscribers of UploadVideoEvent. This screen only
                    // hands over the title and path.
                    EventBus.getDefault().post(new UploadVideoEvent(title, mVideoUrl, mVideo != null ? mVideo.getLocalVideoId() : 0L));
                    // Returns to MainActivity and closes this screen right after posting, without
                    // waiting for the upload.
                    MainActivity.openActivity(this);
                    finish();
                } else {
                    AppUtil.showNoNetworkToast(this);
                }
                break;
        }
    }
}
