package com.zlw.main.recorderlib.recorder;

import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.FileConsumer;
import unnamed.OnRecordErrorListener;
import unnamed.OnVolumeListener;
import unnamed.OnWaveDataListener;

/**
 * Stand-in for zlw's recorder library (RecordHelper), which no registry serves. Records through
 * android.media.AudioRecord on a worker thread into a temporary PCM file (pause/resume append to
 * it); on stop the PCM is written to the output file: raw for PCM, with a RIFF/WAVE header for WAV.
 * No MP3 encoder is served to this build, so MP3 is written as WAV data under the ".mp3" name
 * (MediaPlayer plays it by its content). Listeners are told on the main thread.
 */
public class RecordHelper {

    private static final String TAG = "RecordHelper";

    public enum RecordState {
        IDLE, RECORDING, PAUSE, STOP, FINISH
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile RecordState state = RecordState.IDLE;
    private RecordConfig config;
    private File pcmFile;
    private File resultFile;
    private Thread worker;

    private OnRecordErrorListener stateListener;
    private OnVolumeListener volumeListener;
    private FileConsumer resultListener;
    private OnWaveDataListener waveListener;

    public void setStateListener(OnRecordErrorListener listener) {
        stateListener = listener;
    }

    public void setVolumeListener(OnVolumeListener listener) {
        volumeListener = listener;
    }

    public void setResultListener(FileConsumer listener) {
        resultListener = listener;
    }

    public void setWaveListener(OnWaveDataListener listener) {
        waveListener = listener;
    }

    public RecordState getState() {
        return state;
    }

    public void start(RecordConfig config) {
        if (state != RecordState.IDLE && state != RecordState.STOP && state != RecordState.FINISH) {
            Logger.j(TAG, "start refused in state %s", state.name());
            return;
        }
        this.config = config;
        String dir = config.getRecordDir();
        if (dir == null) {
            notifyError("no record folder");
            return;
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            notifyError("cannot create " + dir);
            return;
        }
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HH_mm_ss_SSS", Locale.US).format(new Date());
        resultFile = new File(folder, name + config.getFormat().getExtension());
        pcmFile = new File(folder, name + ".tmp");
        pcmFile.delete();
        startWorker();
    }

    public void pause() {
        if (state != RecordState.RECORDING) return;
        setState(RecordState.PAUSE);
        joinWorker();
    }

    public void resume() {
        if (state != RecordState.PAUSE) return;
        startWorker();
    }

    public void stop() {
        if (state == RecordState.IDLE || state == RecordState.STOP || state == RecordState.FINISH) return;
        setState(RecordState.STOP);
        joinWorker();
        finish();
    }

    private void startWorker() {
        final int channel = config.getChannelConfig();
        final int encoding = config.getEncodingConfig();
        final int rate = config.getSampleRate();
        int min = AudioRecord.getMinBufferSize(rate, channel, encoding);
        final int size = min > 0 ? min : rate / 10 * (config.getBitsPerSample() / 8);
        final AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, channel, encoding, size);
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                record.release();
                notifyError("recorder could not be initialised");
                return;
            }
            record.startRecording();
        } catch (RuntimeException e) {
            Logger.g(e, TAG, e.getMessage());
            notifyError("recorder could not be started");
            return;
        }
        setState(RecordState.RECORDING);
        worker = new Thread(() -> {
            byte[] buf = new byte[size];
            try (FileOutputStream out = new FileOutputStream(pcmFile, true)) {
                while (state == RecordState.RECORDING) {
                    int n = record.read(buf, 0, buf.length);
                    if (n <= 0) {
                        Thread.sleep(10);
                        continue;
                    }
                    out.write(buf, 0, n);
                    final byte[] chunk = new byte[n];
                    System.arraycopy(buf, 0, chunk, 0, n);
                    final int db = volumeOf(chunk);
                    mainHandler.post(() -> {
                        if (volumeListener != null) volumeListener.onVolumeChanged(db);
                        if (waveListener != null) waveListener.onWaveData(chunk);
                    });
                }
            } catch (IOException e) {
                Logger.g(e, TAG, e.getMessage());
                notifyError("recording could not be written");
            } catch (InterruptedException ignored) {
            } finally {
                try {
                    record.stop();
                } catch (RuntimeException ignored) {
                }
                record.release();
            }
        }, "record");
        worker.start();
    }

    private void joinWorker() {
        if (worker == null) return;
        try {
            worker.join(2000);
        } catch (InterruptedException ignored) {
        }
        worker = null;
    }

    private void finish() {
        try {
            if (!pcmFile.exists()) new FileOutputStream(pcmFile).close();
            if (config.getFormat() == RecordConfig.RecordFormat.PCM) {
                if (!pcmFile.renameTo(resultFile)) throw new IOException("rename failed");
            } else {
                // An MP3 request also reaches this branch and gets RIFF/WAVE bytes, whereas zlw's
                // recorder library encodes MP3 with LAME.
                writeWav(pcmFile, resultFile);
                pcmFile.delete();
            }
        } catch (IOException e) {
            Logger.g(e, TAG, e.getMessage());
            notifyError("recording could not be saved");
            setState(RecordState.IDLE);
            return;
        }
        final File file = resultFile;
        setState(RecordState.FINISH);
        mainHandler.post(() -> {
            if (resultListener != null) resultListener.accept(file);
        });
        setState(RecordState.IDLE);
    }

    private void writeWav(File pcm, File wav) throws IOException {
        long dataLen = pcm.length();
        int channels = config.getChannelCount();
        int bits = config.getBitsPerSample();
        int rate = config.getSampleRate();
        int byteRate = rate * channels * bits / 8;
        try (RandomAccessFile out = new RandomAccessFile(wav, "rw");
             java.io.FileInputStream in = new java.io.FileInputStream(pcm)) {
            out.setLength(0);
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes((int) (36 + dataLen)));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) channels));
            out.writeInt(Integer.reverseBytes(rate));
            out.writeInt(Integer.reverseBytes(byteRate));
            out.writeShort(Short.reverseBytes((short) (channels * bits / 8)));
            out.writeShort(Short.reverseBytes((short) bits));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes((int) dataLen));
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        }
    }

    /** Loudness of one buffer in dB (20·log10 of the mean amplitude), 0 for silence. */
    private int volumeOf(byte[] data) {
        double sum = 0;
        int count;
        if (config.getBitsPerSample() == 16) {
            count = data.length / 2;
            for (int i = 0; i + 1 < data.length; i += 2) {
                sum += Math.abs((short) ((data[i] & 0xff) | (data[i + 1] << 8)));
            }
        } else {
            count = data.length;
            for (byte b : data) sum += Math.abs((b & 0xff) - 128);
        }
        if (count == 0) return 0;
        double mean = sum / count;
        return mean < 1 ? 0 : (int) (20 * Math.log10(mean));
    }

    private void setState(final RecordState newState) {
        state = newState;
        mainHandler.post(() -> {
            if (stateListener != null) stateListener.onStateChange(newState);
        });
    }

    private void notifyError(final String error) {
        mainHandler.post(() -> {
            if (stateListener != null) stateListener.onError(error);
        });
    }
}
