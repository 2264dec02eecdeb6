package com.selvirel.sla.oss;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * Puts one local file into the given bucket through an OSS client, reporting the outcome and the
 * progress to the caller's callbacks.
 */
class OssObjectUploader {
    private final OSS oss;
    private final String bucket;
    private final ObjectMetadata metadata;

    OssObjectUploader(OSS oss, String bucket, ObjectMetadata metadata) {
        this.oss = oss;
        this.bucket = bucket;
        this.metadata = metadata;
    }

    void upload(String objectKey, String filePath,
                OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback,
                OSSProgressCallback<PutObjectRequest> progress) {
        PutObjectRequest request = metadata == null
                ? new PutObjectRequest(bucket, objectKey, filePath)
                : new PutObjectRequest(bucket, objectKey, filePath, metadata);
        request.setProgressCallback(progress);
        oss.asyncPutObject(request, callback);
    }
}
