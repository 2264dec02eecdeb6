/*
 * Callback for the video upload grant request: on success it builds a VOD upload client from the
 * grant and starts uploading the task's file, and on failure it forwards the server's message to
 * the task's callback.
 */
package com.selvirel.sla.oss;

import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.selvirel.sla.model.VideoApplyModel;

import unnamed.ApiResult;
import unnamed.FileCallback;

class VodUploadStarter extends FileCallback {
    public final UploadTask uploadTask;

    public VodUploadStarter(UploadTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void onSuccess(Object result) {
        VideoApplyModel vodAuthInfo = (VideoApplyModel) ((ApiResult) result).data;
        VODUploadClient uploader = new VODUploadClientImpl(this.uploadTask.context.getApplicationContext());
        // 先初始化上传callback
        uploader.init(new VodUploadListener(this, vodAuthInfo, uploader));
        // 分片大小为1MB
        uploader.setPartSize(1 * 1024 * 1024L);
        // 添加文件
        uploader.addFile(uploadTask.filePath, null);
        // 开始上传文件
        uploader.start();
    }

    @Override
    public void onFailure(Object error) {
        ApiResult result = (ApiResult) error;
        if (null != uploadTask.callback) {
            uploadTask.callback.onFailure(result.message);
        }
    }
}
