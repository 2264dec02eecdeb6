/*
 * Receives the result of one video upload started by MineFragment.startUpload, holding the
 * fragment and the upload event. Success is handled where it arrives; failure is reposted to the
 * main thread as an UploadFailRunnable.
 */
package com.selvirel.sla.modules.mine;

import com.selvirel.sla.utils.ThreadUtil;
import com.selvirel.sla.utils.ToastUtils;

import unnamed.DbManager;
import unnamed.FileCallback;
import unnamed.UploadVideoEvent;

final class UploadCallback extends FileCallback {
    public final MineFragment fragment;
    public final UploadVideoEvent upload;

    public UploadCallback(MineFragment fragment, UploadVideoEvent upload) {
        this.fragment = fragment;
        this.upload = upload;
    }

    @Override
    public void onSuccess(Object data) {
        // Clears the upload gate, drops an uploaded draft, marks the upload as saved, and hides
        // the bar.
        MineFragment.uploading = false;
        DbManager.deleteDraft(upload.getDraftId());
        ToastUtils.showShort(MineFragment.getUploadContext(fragment), "上传成功");
        MineFragment.draftSaved = true;
        fragment.hideUploadProgress();
    }

    @Override
    public void onFailure(Object error) {
        // Failure handling saves a draft and touches views, so it runs on the main thread.
        ThreadUtil.postOnMain(new UploadFailRunnable(this));
    }
}
