/*
 * Receives the server's reply to the success report sent after a video finishes uploading. On
 * success it records the uploaded video and its extracted cover frame as an ImitateVideoModel in
 * the resource cache and the database, then hands the upload's file info to the task's callback.
 * On failure it deletes the local video when a cover path is set and forwards the error. It
 * reaches the original task through the chain listener.starter.uploadTask.
 */
package com.selvirel.sla.oss;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.selvirel.sla.cache.ResourceCache;
import com.selvirel.sla.model.ImitateVideoModel;
import com.selvirel.sla.utils.FileUtils;

import unnamed.AppSettings;
import unnamed.DbManager;
import unnamed.FileCallback;

class ImitateVideoSaver  extends FileCallback {
    public final VodUploadListener listener;
    public final String            coverPath;
    public final UploadFileInfo    info;

    public ImitateVideoSaver(VodUploadListener listener,
                             String coverPath,
                             UploadFileInfo info) {
        this.listener  = listener;
        this.coverPath = coverPath;
        this.info      = info;
    }

    @Override
    public void onSuccess(Object result) {
        // The cache and database writes are inside this check, so they are skipped entirely when
        // the task has no callback.
        if (null != this.listener.starter.uploadTask.callback) {
            ImitateVideoModel model = new ImitateVideoModel(
                    this.listener.starter.uploadTask.filePath,
                    this.coverPath,
                    this.listener.model.getReportId(),
                    AppSettings.getUserId()
            );
            ResourceCache.getInstance().addImitateVideo(model);
            DbManager.insert(model);
            this.listener.starter.uploadTask.callback.onSuccess(this.info);
        }
    }

    @Override
    public void onFailure(Object error) {
        if (null != this.coverPath) {
            // 删除视频文件
            FileUtils.deleteFileByPath(this.listener.starter.uploadTask.filePath);
        }
        if (null != this.listener.starter.uploadTask.callback) {
            this.listener.starter.uploadTask.callback.onFailure(error);
        }
    }
}
