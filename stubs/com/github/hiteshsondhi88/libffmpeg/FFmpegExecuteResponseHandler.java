package com.github.hiteshsondhi88.libffmpeg;

/**
 * Stands for FFmpegAndroid's execute-response handler (not served): what an ffmpeg run reports
 * while it starts, runs and ends.
 */
public interface FFmpegExecuteResponseHandler {
    void onStart();

    void onProgress(String message);

    void onFailure(String message);

    void onSuccess(String message);

    void onFinish();
}
