// Stand-in for Aliyun's VOD upload SDK (not served): optional per-file metadata (unused here).
package com.alibaba.sdk.android.vod.upload.model;

public class VodInfo {
}
