package com.selvirel.sla.model;

import com.google.gson.annotations.SerializedName;

/**
 * Upload slot granted by the server: the OSS bucket and the object key to write.
 */
public class ImageApplyModel {
    private String bucket;
    @SerializedName("object_key")
    private String objectKey;

    public String getBucket() {
        return bucket;
    }

    public String getObjectKey() {
        return objectKey;
    }
}
