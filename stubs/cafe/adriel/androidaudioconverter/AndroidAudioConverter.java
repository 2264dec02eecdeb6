package cafe.adriel.androidaudioconverter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the android-audio-converter library (an FFmpeg wrapper), which no registry serves.
 * Android has no MP3 encoder, so, as the recorder stand-in does, the recorded audio (WAV) is
 * written unchanged next to the source under the target extension (MediaPlayer plays it by its
 * content). The copy runs on a worker thread; the callback is told on the main thread.
 */
public class AndroidAudioConverter {
    private File file;
    private AudioFormat format;
    private IConvertCallback callback;

    public static AndroidAudioConverter with(Context context) {
        return new AndroidAudioConverter();
    }

    public AndroidAudioConverter setFile(File file) {
        this.file = file;
        return this;
    }

    public AndroidAudioConverter setFormat(AudioFormat format) {
        this.format = format;
        return this;
    }

    public AndroidAudioConverter setCallback(IConvertCallback callback) {
        this.callback = callback;
        return this;
    }

    public void convert() {
        final Handler main = new Handler(Looper.getMainLooper());
        if (file == null || !file.exists()) {
            final Exception error = new IOException("File not found: " + file);
            main.post(() -> {
                if (callback != null) callback.onFailure(error);
            });
            return;
        }
        if (format == null) {
            final Exception error = new IOException("No format");
            main.post(() -> {
                if (callback != null) callback.onFailure(error);
            });
            return;
        }
        final File source = file;
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        final File target = new File(source.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + "." + format.getFormat());
        new Thread(() -> {
            try {
                if (!target.getAbsolutePath().equals(source.getAbsolutePath())) {
                    try (FileInputStream in = new FileInputStream(source);
                         FileOutputStream out = new FileOutputStream(target)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                        }
                    }
                }
                main.post(() -> {
                    if (callback != null) callback.onSuccess(target);
                });
            } catch (final IOException e) {
                main.post(() -> {
                    if (callback != null) callback.onFailure(e);
                });
            }
        }, "convert").start();
    }
}
