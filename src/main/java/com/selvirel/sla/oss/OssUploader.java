/*
 * Uploads local files to cloud storage in the background through four entry points. The image and
 * audio paths each run on the thread pool, ask the server for an upload grant holding a bucket and
 * object key, build an OSS client whose requests the server signs, upload the file and tell the
 * caller's callback the outcome. Video uploads instead hand their arguments to an UploadTask,
 * which uses the VOD upload client. The avatar and video paths report success to the caller only
 * after the server answers a success report; the two audio paths return the object key at once.
 */
package com.selvirel.sla.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.selvirel.sla.model.ImageApplyModel;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.utils.ThreadUtil;

import unnamed.ApiResult;
import unnamed.FileCallback;
import unnamed.OssProgressCallback;
import unnamed.OssUploadCallback;
import unnamed.ProgressListener;

public class OssUploader {

    /**
     * Alibaba Cloud OSS endpoint shared by every OSSClient built here; the bucket and object key
     * come from each grant, not from this class.
     */
    private static final String OSS_ENDPOINT = "oss-cn-qingdao.aliyuncs.com";

    public static final int UPLOAD_TYPE_1 = 1;
    public static final int UPLOAD_TYPE_2 = 2;
    public static final int UPLOAD_TYPE_3 = 3;
    public static final int UPLOAD_TYPE_4 = 4;
    public static final int UPLOAD_TYPE_5 = 5;
    public static final int UPLOAD_TYPE_6 = 6;

    /**
     * Uploads an avatar image in three steps: request a grant for the "avatar" label, put the file
     * at the granted object key, then report the result to the server. The caller's callback,
     * which may be null, gets the report's result on success or a message on any failure.
     */
    public static void uploadImage(final Context context,final String updatePicPath, FileCallback callback) {
        ThreadUtil.submitToPool(new Runnable() {
            @Override
            public void run() {
                ServerApi.getImageApply(context,
                                "avatar",
                                new FileCallback() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        // The grant's data must be an ImageApplyModel; it supplies
                                        // both the bucket given to the uploader and the object key
                                        // the file is stored under.
                                        final ImageApplyModel model = (ImageApplyModel) ((ApiResult) result).data;
                                        // Each request's string to sign is sent to the server
                                        // under the same "avatar" label as the grant, and the
                                        // returned signature is used as is.
                                        OSSCustomSignerCredentialProvider provider = new OSSCustomSignerCredentialProvider() {
                                            @Override
                                            public String signContent(String content) {
                                                return ServerApi.signContent(context, "avatar", content);
                                            }
                                        };
                                        OSSClient oss = new OSSClient(context, OSS_ENDPOINT, provider);
                                        OssObjectUploader uploader = new OssObjectUploader(oss, model.getBucket(), null);
                                        uploader.upload(model.getObjectKey(), updatePicPath, new OssUploadCallback<PutObjectRequest, PutObjectResult>() {
                                            // On an upload failure the grant's object key is
                                            // reported as failed with no callback, so the report's
                                            // outcome is never observed, and the caller gets a
                                            // fixed message rather than the client or service
                                            // exception.
                                            @Override
                                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                                // 上传失败向服务器上报错误信息
                                                ServerApi.reportUploadStatus(context, "avatar", false, model.getObjectKey(), "", null);

                                                if (null != callback) {
                                                    callback.onFailure("头像上传失败");
                                                }
                                            }

                                            @Override
                                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                                // 上传成功向服务器上报成功信息
                                                String objectKey = request.getObjectKey();
                                                // The caller's callback is driven by the report's
                                                // reply, not by the upload: it receives the report
                                                // result, or the report's error if acknowledging
                                                // fails, even though the file is already stored.
                                                ServerApi.reportUploadStatus(context, "avatar", true, objectKey, "", new FileCallback() {
                                                    @Override
                                                    public void onSuccess(Object result) {
                                                        if (null != callback) {
                                                            callback.onSuccess(result);
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Object error) {
                                                        if (null != callback) {
                                                            callback.onFailure(error);
                                                        }
                                                    }
                                                });
                                                // The base class's success handling still runs after
                                                // the report request is issued.
                                                super.onSuccess(request, result);
                                            }
                                        }, new OssProgressCallback<PutObjectRequest>() {
                                            @Override
                                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                                // Progress goes only to the base callback; this
                                                // method takes no progress listener, so the caller
                                                // sees no percentages.
                                                super.onProgress(request, currentSize, totalSize);
                                            }
                                        });

                                    }

                                    @Override
                                    public void onFailure(Object error) {
                                        // A failed grant request is expected to carry an
                                        // ApiResult; only its message reaches the caller, and no
                                        // upload is attempted.
                                        ApiResult result = (ApiResult) error;
                                        if (null != callback) {
                                            callback.onFailure(result.message);
                                        }
                                    }
                                });
            }
        });
    }

    /**
     * Wraps the arguments in an UploadTask and queues it on the thread pool; the grant request,
     * VOD upload, cover extraction and database record all follow from that task, so this method
     * returns before any network work.
     */
    public static void uploadVideo(final Context context,
                                   final String format,
                                   final String title,
                                   final String filePath,
                                   final String type,
                                   final String remark,
                                   final boolean applyFromO,
                                   final FileCallback callback,
                                   final ProgressListener progress) {
        // The arguments follow UploadTask's constructor order, which puts remark and title before
        // type, unlike this method's parameter list.
        ThreadUtil.submitToPool(new UploadTask(context, remark, title, type, filePath, format, callback, progress));
    }

    /**
     * Uploads a word-imitation audio clip under the "wordImitate" label, used alike for the grant,
     * the signing and the failure report. Unlike uploadImage, success is not reported to the
     * server here; the caller gets the object key straight away.
     */
    public static void uploadWordImitateAudio(
            final Context context,
            final String audioFilePath,
            FileCallback callback) {
        // Captured by the inner classes below, so it must stay effectively final.
        String type = "wordImitate";
        ThreadUtil.submitToPool(new Runnable() {
            @Override
            public void run() {
                ServerApi.applyWordImitate(context,
                                type,
                                new FileCallback() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        // Same grant shape as the avatar path: the data supplies
                                        // the bucket and the object key.
                                        final ImageApplyModel model = (ImageApplyModel) ((ApiResult) result).data;
                                        OSSCustomSignerCredentialProvider provider = new OSSCustomSignerCredentialProvider() {
                                            @Override
                                            public String signContent(String content) {
                                                return ServerApi.signContent(context, type, content);
                                            }
                                        };
                                        OSSClient oss = new OSSClient(context, OSS_ENDPOINT, provider);
                                        OssObjectUploader uploader = new OssObjectUploader(oss, model.getBucket(), null);
                                        uploader.upload(model.getObjectKey(), audioFilePath, new OssUploadCallback<PutObjectRequest, PutObjectResult>() {
                                            @Override
                                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                                // 上传失败向服务器上报错误信息
                                                ServerApi.reportUploadStatus(context, type, false, model.getObjectKey(), "", null);

                                                if (null != callback) {
                                                    callback.onFailure("音频上传失败");
                                                }
                                            }

                                            @Override
                                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                                // The key comes from the request rather than the
                                                // grant, and it is what the caller receives as its
                                                // success result.
                                                String objectKey = request.getObjectKey();
                                                if (null != callback) {
                                                    callback.onSuccess(objectKey);
                                                }
                                                super.onSuccess(request, result);
                                            }
                                        }, new OssProgressCallback<PutObjectRequest>() {
                                            @Override
                                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                                // No progress is forwarded; this method takes no
                                                // progress listener.
                                                super.onProgress(request, currentSize, totalSize);
                                            }
                                        });

                                    }

                                    @Override
                                    public void onFailure(Object error) {
                                        // Grant failures are passed on as the server's message,
                                        // the same as in uploadImage.
                                        ApiResult result = (ApiResult) error;
                                        if (null != callback) {
                                            callback.onFailure(result.message);
                                        }
                                    }
                                });
            }
        });
    }

    /**
     * Uploads an audio file using an integer type for the grant request, then signs each request
     * and reports failures under the fixed "wordImitate" label. Like uploadWordImitateAudio it
     * returns the object key without a success report, but it also turns upload progress into
     * whole percentages for progressListener.
     */
    public static void uploadAudio(final Context context,
                                   final int type,
                                   final String filePath,
                                   final FileCallback callback,
                                   final ProgressListener progressListener) {
        ThreadUtil.submitToPool(new Runnable() {
            @Override
            public void run() {
                ServerApi.getSignApply(context,
                        type,
                        new FileCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                final ImageApplyModel model = (ImageApplyModel) ((ApiResult) result).data;
                                OSSCustomSignerCredentialProvider provider = new OSSCustomSignerCredentialProvider() {
                                    @Override
                                    public String signContent(String content) {
                                        return ServerApi.signContent(context, "wordImitate", content);
                                    }
                                };
                                OSSClient oss = new OSSClient(context, OSS_ENDPOINT, provider);
                                OssObjectUploader uploader = new OssObjectUploader(oss, model.getBucket(), null);
                                uploader.upload(model.getObjectKey(), filePath, new OssUploadCallback<PutObjectRequest, PutObjectResult>() {
                                    @Override
                                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                        // 上传失败向服务器上报错误信息
                                        ServerApi.reportUploadStatus(context, "wordImitate", false, model.getObjectKey(), "", null);

                                        if (null != callback) {
                                            callback.onFailure("音频上传失败");
                                        }
                                    }

                                    @Override
                                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                        String objectKey = request.getObjectKey();
                                        // The callback may be null; the object key is delivered
                                        // only when one is given, and the base success handling
                                        // runs either way.
                                        if (null != callback) {
                                            callback.onSuccess(objectKey);
                                        }
                                        super.onSuccess(request, result);
                                    }
                                }, new OssProgressCallback<PutObjectRequest>() {
                                    @Override
                                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                        super.onProgress(request, currentSize, totalSize);
                                        if (null != progressListener) {
                                            int progress = 0;
                                            // The multiplication is done in long before the
                                            // division, so large files neither overflow nor
                                            // truncate early: 524,288 of 2,097,152 bytes gives
                                            // 52,428,800 / 2,097,152 = 25. A zero total leaves the
                                            // percentage at 0 instead of dividing by zero.
                                            if (totalSize != 0) {
                                                progress = (int)(currentSize * 100 / totalSize);
                                            }
                                            progressListener.onProgress(progress);
                                        }
                                    }
                                });

                            }

                            @Override
                            public void onFailure(Object error) {
                                // The grant error is cast to ApiResult; only its message is passed
                                // to the caller.
                                ApiResult result = (ApiResult) error;
                                if (null != callback) {
                                    callback.onFailure(result.message);
                                }
                            }
                        });
            }
        });
    }

}
