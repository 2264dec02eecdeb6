package cafe.adriel.androidaudioconverter.callback;

import java.io.File;

/**
 * Stand-in for the android-audio-converter library's conversion callback, which no registry
 * serves: told the converted file, or the failure, on the main thread.
 */
public interface IConvertCallback {
    void onSuccess(File convertedFile);

    void onFailure(Exception error);
}
