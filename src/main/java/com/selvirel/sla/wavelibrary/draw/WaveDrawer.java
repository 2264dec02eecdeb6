/*
 * Runs one recording take per start on a worker thread. record reads short buffers from the
 * AudioRecord, stores them little-endian in the temp PCM file, samples points from them and
 * redraws the surface after each read. When isRecording goes false, it stops the recorder and
 * copies the PCM behind a 44-byte WAV header. Unless cancelled, it then reports through the
 * callback on the worker thread. The points list is shared by the worker and clear, which touch it
 * only under its lock. The volatile flags carry stop and cancel from the caller's thread.
 */
package com.selvirel.sla.wavelibrary.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import com.selvirel.sla.utils.FileUtils;
import com.selvirel.sla.wavelibrary.view.WaveSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * Records from an AudioRecord on its own thread: the 16-bit PCM goes to the temp PCM file, the
 * wave of its amplitudes is drawn on a WaveSurfaceView, and when the take is stopped it is
 * written as a WAV file. The callback then gets a message with arg1 1 and the WAV path as obj,
 * or arg1 2 when recording failed. A cancelled take reports nothing.
 */
public class WaveDrawer {
    /**
     * These are arg1 values. On MSG_ERROR, obj is null if recording failed, and it is the WAV path
     * if only writing the WAV failed.
     */
    public static final int MSG_FINISHED = 1;
    public static final int MSG_ERROR = 2;

    /** The y of the wave's middle line on the surface. */
    public int baseLine;
    /**
     * Set by start and cleared by stop or by the worker when it ends. It is volatile so the
     * worker's loop sees a stop.
     */
    public volatile boolean isRecording;

    private int backgroundColor = Color.TRANSPARENT;
    private int waveColor = Color.WHITE;
    private int waveSpacing = 1;
    private int waveScale = 1;
    private int penWidth = 1;
    /**
     * Used both for the WAV header and for the point sampling step in addPoints.
     */
    private int sampleRate = 16000;
    /**
     * Only written into the WAV header; the buffers are handled as plain 16-bit samples in
     * sequence.
     */
    private int channels = 1;

    /**
     * False from start until the worker has written and reported the take.
     */
    private volatile boolean finished = true;
    /**
     * Checked only at the end of record, to skip the callback; the files are still written.
     */
    private volatile boolean cancelled;
    private Thread thread;
    /**
     * Wave points shared by the worker and clear, guarded by the list's own monitor.
     */
    private final List<Short> points = new ArrayList<>();

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setWaveColor(int color) {
        this.waveColor = color;
    }

    /** Pixels between two drawn points of the wave. */
    public void setWaveSpacing(int spacing) {
        // Values below 1 become 1, so draw never divides by zero.
        this.waveSpacing = Math.max(1, spacing);
    }

    /** Divides the amplitudes before they are drawn. */
    public void setWaveScale(int scale) {
        this.waveScale = Math.max(1, scale);
    }

    public void setPenWidth(int width) {
        this.penWidth = width;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public boolean isFinished() {
        return finished;
    }

    public void start(AudioRecord audioRecord, int bufferSize, WaveSurfaceView view, Handler.Callback callback) {
        // A second start while a take is running is ignored.
        if (isRecording) {
            return;
        }
        isRecording = true;
        finished = false;
        cancelled = false;
        synchronized (points) {
            points.clear();
        }
        // bufferSize is raised to at least 2 bytes, so the short buffer holds at least one sample.
        thread = new Thread(() -> record(audioRecord, Math.max(bufferSize, 2), view, callback), "WaveDrawer");
        thread.start();
    }

    /** Ends the take; the recorded file is reported to the callback. */
    public void stop() {
        // The worker sees this at the top of its next loop, after the current read returns. join
        // then waits for it to write and report.
        isRecording = false;
        join();
    }

    /** Ends the take without reporting it. */
    public void cancel() {
        // Set before stop so the worker reads it when it reaches the callback.
        cancelled = true;
        stop();
    }

    /** Clears the wave from the surface. */
    public void clear(WaveSurfaceView view) {
        synchronized (points) {
            points.clear();
        }
        draw(view);
    }

    private void join() {
        Thread t = thread;
        // Joining from the worker itself, for example from a callback that calls stop, would only
        // wait out the timeout.
        if (t != null && t != Thread.currentThread()) {
            try {
                // After 2 s the caller goes on even if the worker is still writing; isFinished
                // shows whether it is done.
                t.join(2000);
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller's own handling.
                Thread.currentThread().interrupt();
            }
        }
    }

    private void record(AudioRecord audioRecord, int bufferSize, WaveSurfaceView view, Handler.Callback callback) {
        String pcmPath = FileUtils.getTempPcmPath();
        File pcmFile = new File(pcmPath);
        if (pcmFile.getParentFile() != null) {
            pcmFile.getParentFile().mkdirs();
        }
        boolean ok = true;
        long dataLength = 0;
        // bufferSize is in bytes: 3200 bytes gives 1600 shorts and a 3200-byte output array.
        short[] buffer = new short[bufferSize / 2];
        byte[] bytes = new byte[buffer.length * 2];
        try (FileOutputStream out = new FileOutputStream(pcmFile)) {
            // startRecording sits inside the try, so its IllegalStateException counts as a failed
            // take.
            audioRecord.startRecording();
            while (isRecording) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                // A negative count is an AudioRecord error code; zero just loops again.
                if (read < 0) {
                    ok = false;
                    break;
                }
                for (int i = 0; i < read; i++) {
                    // Low byte first: sample 0x1234 is written as 0x34, 0x12, the order WAV data
                    // uses.
                    bytes[i * 2] = (byte) (buffer[i] & 0xff);
                    bytes[i * 2 + 1] = (byte) ((buffer[i] >> 8) & 0xff);
                }
                out.write(bytes, 0, read * 2);
                // Counted as a long and narrowed to int only in the WAV header.
                dataLength += read * 2L;
                addPoints(buffer, read);
                draw(view);
            }
        } catch (IOException | IllegalStateException e) {
            ok = false;
        } finally {
            try {
                // stop runs after failures too; its IllegalStateException is swallowed because the
                // take is over either way.
                audioRecord.stop();
            } catch (IllegalStateException ignored) {
            }
            // Cleared here as well, so a take that ended on an error lets start run again.
            isRecording = false;
        }
        String wavPath = null;
        if (ok) {
            // A trailing .pcm becomes .wav, so rec.pcm gives rec.wav; a path without .pcm just
            // gets .wav appended.
            wavPath = pcmPath.replaceAll("\\.pcm$", "") + ".wav";
            try {
                writeWav(pcmFile, new File(wavPath), dataLength);
            } catch (IOException e) {
                ok = false;
            }
        }
        // Set before the callback, so a handler checking isFinished sees true.
        finished = true;
        if (!cancelled && callback != null) {
            Message message = Message.obtain();
            message.arg1 = ok ? MSG_FINISHED : MSG_ERROR;
            message.obj = wavPath;
            callback.handleMessage(message);
        }
    }

    private void addPoints(short[] buffer, int read) {
        // One point per sampleRate/100 samples, about one per 10 ms: a step of 160 at 16000 Hz.
        // Counting restarts at index 0 for each buffer.
        int step = Math.max(1, sampleRate / 100);
        synchronized (points) {
            for (int i = 0; i < read; i += step) {
                points.add(buffer[i]);
            }
        }
    }

    private void draw(WaveSurfaceView view) {
        if (view == null) {
            return;
        }
        SurfaceHolder holder = view.getHolder();
        Canvas canvas;
        try {
            // The frame is skipped both when lockCanvas throws and when it returns null, for
            // example while the surface does not exist.
            canvas = holder.lockCanvas();
        } catch (RuntimeException e) {
            return;
        }
        if (canvas == null) {
            return;
        }
        try {
            // CLEAR wipes the previous frame first, so old bars do not show through a transparent
            // background.
            canvas.drawColor(backgroundColor, PorterDuff.Mode.CLEAR);
            canvas.drawColor(backgroundColor);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(waveColor);
            paint.setStrokeWidth(penWidth);
            // The width left between the two line offsets.
            int width = view.getWidth() - 2 * view.getLine_off();
            // A baseLine of 0 or less means the view's vertical middle is used.
            int middle = baseLine > 0 ? baseLine : view.getHeight() / 2;
            // Only the newest points that fit are shown: width 600 with spacing 3 shows the last
            // 200.
            int count = Math.max(1, width / waveSpacing);
            synchronized (points) {
                int from = Math.max(0, points.size() - count);
                for (int i = from; i < points.size(); i++) {
                    float x = view.getLine_off() + (i - from) * waveSpacing;
                    // Half-height of the bar as a share of the middle: a sample of 16384 with
                    // middle 100 and scale 1 gives 50 px up and 50 px down.
                    float h = Math.abs(points.get(i)) * middle / 32768f / waveScale;
                    canvas.drawLine(x, middle - h, x, middle + h, paint);
                }
            }
            canvas.drawLine(view.getLine_off(), middle, view.getLine_off() + width, middle, paint);
        } finally {
            // Unlocked and posted even when drawing throws, so the surface is not left locked.
            holder.unlockCanvasAndPost(canvas);
        }
    }

    /** Writes the PCM as a 16-bit WAV file with the drawer's sample rate and channels. */
    private void writeWav(File pcm, File wav, long dataLength) throws IOException {
        // Bytes per second for 16-bit samples: 16000 Hz mono gives 32000.
        int byteRate = sampleRate * channels * 2;
        try (RandomAccessFile in = new RandomAccessFile(pcm, "r");
             FileOutputStream out = new FileOutputStream(wav)) {
            byte[] header = new byte[44];
            writeString(header, 0, "RIFF");
            // RIFF size is the file length minus 8, that is the data plus the other 36 header
            // bytes.
            writeInt(header, 4, (int) (dataLength + 36));
            writeString(header, 8, "WAVE");
            writeString(header, 12, "fmt ");
            // A fmt chunk of 16 bytes, with format 1 for plain PCM.
            writeInt(header, 16, 16);
            writeShort(header, 20, 1);
            writeShort(header, 22, channels);
            writeInt(header, 24, sampleRate);
            writeInt(header, 28, byteRate);
            // Block align: the bytes in one frame across all channels.
            writeShort(header, 32, channels * 2);
            writeShort(header, 34, 16);
            writeString(header, 36, "data");
            writeInt(header, 40, (int) dataLength);
            out.write(header);
            byte[] buffer = new byte[8192];
            int n;
            // The raw PCM is copied after the header unchanged.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    private static void writeString(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    private static void writeInt(byte[] b, int at, int v) {
        // Little-endian, as RIFF requires; each cast keeps only the low 8 bits of its shift.
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
        b[at + 2] = (byte) (v >> 16);
        b[at + 3] = (byte) (v >> 24);
    }

    private static void writeShort(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
    }
}
