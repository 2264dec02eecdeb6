/*
 * Reacts to the VOD upload client's events for one video. It supplies the upload auth and address
 * when the upload starts and resumes with the same auth when the token expires. On success it
 * extracts a cover frame and reports success with an ImitateVideoSaver as the callback; on failure
 * it reports failure and notifies the task's callback. It also turns byte progress into a
 * percentage.
 */
package com.selvirel.sla.oss;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.selvirel.sla.model.VideoApplyModel;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.utils.BitmapUtils;

class VodUploadListener  extends VODUploadCallback {
    public final VodUploadStarter starter;
    public final VideoApplyModel  model;
    public final VODUploadClient  client;

    public VodUploadListener(VodUploadStarter starter,
                             VideoApplyModel model,
                             VODUploadClient client) {
        this.starter = starter;
        this.model   = model ;
        this.client  = client;
    }

    @Override
    public void onUploadTokenExpired() {
        super.onUploadTokenExpired();
        // token过期后使用上传凭证继续上传
        this.client.resumeWithAuth(this.model.getAuthInfo().getUploadAuth());
    }

    @Override
    public void onUploadStarted(UploadFileInfo uploadFileInfo) {
        super.onUploadStarted(uploadFileInfo);
        // 设置上传凭证和上传地址
        this.client.setUploadAuthAndAddress(
                uploadFileInfo,
                this.model.getAuthInfo().getUploadAuth(),
                this.model.getAuthInfo().getUploadAddress()
        );
    }

    @Override
    public void onUploadSucceed(UploadFileInfo info) {
        super.onUploadSucceed(info);

        // The cover is taken from the local video file before the report is sent, and its path
        // travels on to ImitateVideoSaver.
        String coverPath = BitmapUtils.extractVideoFrame(this.starter.uploadTask.filePath);

        // 上传成功向服务器上报成功信息
        ServerApi.reportUploadStatus(
                starter.uploadTask.context,
                this.starter.uploadTask.type,
                true,
                this.model.getReportId(),
                this.starter.uploadTask.remark,
                new ImitateVideoSaver(this, coverPath, info)
        );
    }

    @Override
    public void onUploadFailed(UploadFileInfo uploadFileInfo, String code, String message) {
        super.onUploadFailed(uploadFileInfo, code, message);
        // 上传失败向服务器上报错误信息
        ServerApi.reportUploadStatus(
                starter.uploadTask.context,
                this.starter.uploadTask.type,
                false,
                this.model.getReportId(),
                this.starter.uploadTask.remark,
                null
        );
        // The failure report above is sent with a null callback, so its outcome is not observed;
        // the caller gets a fixed failure message either way.
        if (null != this.starter.uploadTask.callback) {
            this.starter.uploadTask.callback.onFailure("视频上传失败");
        }
    }

    @Override
    public void onUploadProgress(UploadFileInfo uploadFileInfo, long uploadedSize, long totalSize) {
        super.onUploadProgress(uploadFileInfo, uploadedSize, totalSize);
        if (null != this.starter.uploadTask.progress) {
            int progress = 0;
            if (totalSize != 0) {
                // Multiplying in long before dividing keeps precision: 3,145,728 of 10,485,760
                // bytes gives 314,572,800 / 10,485,760 = 30; a zero total leaves the percentage at
                // 0.
                progress = (int)(uploadedSize * 100 / totalSize);
            }
            this.starter.uploadTask.progress.onProgress(progress);
        }
    }
}
