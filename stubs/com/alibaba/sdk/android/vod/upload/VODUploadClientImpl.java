// Stand-in for Aliyun's VOD upload SDK (not served): a small working client. start() uploads each
// queued file on its own thread: it reports onUploadStarted (where the caller sets the upload auth
// and address), then PUTs the file to that address with the auth in the Authorization header,
// reporting progress after each part, and ends in onUploadSucceed or onUploadFailed. A 401 answer
// reports onUploadTokenExpired and waits for resumeWithAuth to try again once.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class VODUploadClientImpl implements VODUploadClient {
    private VODUploadCallback callback;
    private long partSize = 1024 * 1024;
    private final List<UploadFileInfo> files = new ArrayList<>();
    private volatile String auth;
    private volatile String address;
    private final LinkedBlockingQueue<String> resumed = new LinkedBlockingQueue<>();

    public VODUploadClientImpl(Context context) {
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setPartSize(long partSize) {
        this.partSize = partSize;
    }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        // The VodInfo is dropped, so none of its metadata goes with the upload. The SDK sends it
        // along with the file.
        files.add(new UploadFileInfo(filePath));
    }

    @Override
    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        // The info argument is ignored. One auth and one address serve every queued file, so the
        // last values set are used by the next put. The SDK applies them to the given file only.
        auth = uploadAuth;
        address = uploadAddress;
    }

    @Override
    public void resumeWithAuth(String uploadAuth) {
        auth = uploadAuth;
        resumed.offer(uploadAuth);
    }

    @Override
    public void start() {
        new Thread(() -> {
            for (UploadFileInfo info : new ArrayList<>(files)) {
                upload(info);
            }
        }, "vod-upload").start();
    }

    private void upload(UploadFileInfo info) {
        callback.onUploadStarted(info);
        try {
            int status = put(info);
            if (status == 401) {
                callback.onUploadTokenExpired();
                if (resumed.poll(10, TimeUnit.SECONDS) != null) {
                    status = put(info);
                }
            }
            if (status / 100 == 2) {
                callback.onUploadSucceed(info);
            } else {
                callback.onUploadFailed(info, "HTTP" + status, "upload answered " + status);
            }
        } catch (Exception e) {
            callback.onUploadFailed(info, "ClientError", String.valueOf(e));
        }
    }

    private int put(UploadFileInfo info) throws Exception {
        File file = new File(info.getFilePath());
        long total = file.length();
        HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
        conn.setRequestMethod("PUT");
        conn.setDoOutput(true);
        conn.setFixedLengthStreamingMode(total);
        conn.setRequestProperty("Authorization", auth);
        try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
            byte[] buf = new byte[(int) Math.min(partSize, 64 * 1024)];
            long sent = 0, reported = 0;
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                sent += n;
                if (sent - reported >= partSize || sent == total) {
                    reported = sent;
                    callback.onUploadProgress(info, sent, total);
                }
            }
        }
        int status = conn.getResponseCode();
        conn.disconnect();
        return status;
    }
}
