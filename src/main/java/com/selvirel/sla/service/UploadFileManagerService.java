/*
 * Uploads a pending video in the background in two stages. onHandleIntent takes the model held as
 * the pending upload in ResourceCache and marks it local. uploadVideo then sends the video file
 * through OssUploader. On success it swaps in the uploaded location and hands the model to
 * uploadToServer, which registers it through ServerApi. The pending-upload slot in ResourceCache
 * is shared state that each callback clears when an attempt ends.
 */
package com.selvirel.sla.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.selvirel.sla.cache.ResourceCache;
import com.selvirel.sla.model.UploadRawModel;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.oss.OssUploader;
import com.selvirel.sla.utils.FileUtils;
import com.selvirel.sla.utils.ThreadUtil;
import com.selvirel.sla.utils.ToastUtils;

import unnamed.ApiResult;
import unnamed.DbManager;
import unnamed.FileCallback;
import androidx.annotation.Nullable;
import unnamed.ProgressListener;

public class UploadFileManagerService extends IntentService {

    public UploadFileManagerService() {
        super("UploadFileManagerService");
    }

    /**
     * Static bridge from the OSS success callback to the server stage; it runs uploadToServer on
     * the instance it is given.
     */
    public static void startUpload(UploadFileManagerService service, UploadRawModel model) {
        service.uploadToServer(model);
    }


    private void showVideoNotFound() {
        ToastUtils.showShort(getApplicationContext(), "找不到该视频");
    }


    /**
     * Second stage, run only after the file upload succeeds; a null model is silently skipped.
     */
    private void uploadToServer(final UploadRawModel model) {
        if (model != null) {
            ServerApi.addUgcVideo(getApplicationContext(), model, new FileCallback() {
                @Override
                public void onSuccess(Object data) {
                    // Registration succeeded, so clear the pending slot and delete the stored
                    // record by the model's id.
                    ResourceCache.getInstance().setPendingUpload(null);
                    DbManager.deleteById(model.getId());
                }

                @Override
                public void onFailure(Object data) {
                    // The upload is no longer pending, so it can be retried.
                    ResourceCache.getInstance().setPendingUpload(null);
                    // Failure data is expected to be an ApiResult; a null result gives no toast.
                    ApiResult result = (ApiResult) data;
                    if (result != null) {
                        ToastUtils.showShort(getApplicationContext(), result.message);
                    }
                }
            });
        }
    }

    /**
     * First stage: the file at videoUrl must exist, otherwise the pending slot is cleared and a
     * "not found" toast is posted to the main thread.
     */
    private void uploadVideo(final UploadRawModel model) {
        if (model != null) {
            if (FileUtils.isFileExist(model.getVideoUrl())) {
                OssUploader.uploadAudio(this, 5, model.getVideoUrl(), new FileCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // Replaces the local path with the string form of the uploader's result,
                        // so the server stage receives the uploaded location.
                        model.setVideoUrl(data.toString());
                        startUpload(UploadFileManagerService.this, model);
                    }

                    @Override
                    public void onFailure(final Object data) {
                        ResourceCache.getInstance().setPendingUpload(null);
                        // Toasts must run on the main thread, and the failure data is cast to a
                        // String message.
                        ThreadUtil.postOnMain(() -> showError(data));
                    }

                    private void showError(Object data) {
                        ToastUtils.showShort(getApplicationContext(), (String) data);
                    }
                }, new ProgressListener() {
                    @Override
                    public void onProgress(int pro) {
                        // Upload progress is written onto the shared model.
                        model.setPercent(pro);
                    }
                });
            } else {
                ResourceCache.getInstance().setPendingUpload(null);
                ThreadUtil.postOnMain(() -> showVideoNotFound());
            }
        }
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        try {
            Log.e("Service", "hello service.....");
            // If nothing is pending, setLocal throws a NullPointerException, which is caught and
            // logged below.
            UploadRawModel model = ResourceCache.getInstance().getPendingUpload();
            model.setLocal(true);
            uploadVideo(model);
        } catch (Exception e) {
            Log.e("Service", e.toString());
            Thread.currentThread().interrupt();
        }
    }
}
