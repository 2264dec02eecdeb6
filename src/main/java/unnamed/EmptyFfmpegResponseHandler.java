/*
 * Implements every FFmpeg execute callback as an empty method, for running a command whose start,
 * progress, result and finish need no handling.
 */
package unnamed;

public class EmptyFfmpegResponseHandler implements com.github.hiteshsondhi88.libffmpeg.FFmpegExecuteResponseHandler {

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(String message) {

    }

    @Override
    public void onFailure(String message) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(String message) {

    }
}
