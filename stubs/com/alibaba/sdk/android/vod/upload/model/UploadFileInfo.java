// Stand-in for Aliyun's VOD upload SDK (not served): one file queued on a client.
package com.alibaba.sdk.android.vod.upload.model;

public class UploadFileInfo {
    private final String filePath;

    public UploadFileInfo(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
