/*
 * Records microphone audio at 16 kHz mono in a bottom dialog, draws the live waveform, shows an
 * elapsed-time counter and reports the outcome through a RecordListener. Recording starts as soon
 * as the dialog is built, since the constructor runs init, which sets up the recorder and calls
 * startRecording before show() is called. WaveDrawer drives the recording and calls back through
 * dispatchMessage, which moves each message to the main thread, where handleMessage turns it into
 * onFinish or onError. Recording ends on a tap of the start button, when the counter reaches the
 * builder's duration, or through cancel(), which also sets stopped so that later messages are
 * dropped.
 */
package com.selvirel.sla.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;

import com.selvirel.sla.R;
import com.selvirel.sla.utils.FileUtils;
import com.selvirel.sla.utils.ThreadUtil;
import com.selvirel.sla.wavelibrary.draw.WaveDrawer;
import com.selvirel.sla.wavelibrary.view.WaveSurfaceView;

import java.io.IOException;

import unnamed.BaseBinding;
import unnamed.ResourceUtils;
import unnamed.ScreenUtils;

public class RecordDialog implements View.OnClickListener {
    private TouchDialog dialog;
    private RecordBuilder builder;
    private BaseBinding binding;
    private WaveDrawer waveDrawer;
    private AudioRecord audioRecord;
    /**
     * Smallest AudioRecord buffer, in bytes, for 16 kHz 16-bit input; the same size is handed to
     * WaveDrawer.start.
     */
    private int minBufferSize;

    public final static int MODE_SINGLE = 1;
    private final static int SAMPLE_RATE = 16000;
    /**
     * Set only by cancel(); once true, handleMessage ignores every later message.
     */
    private boolean stopped;

    private final static int MSG_START = 1;
    private final static int MSG_STOP = 2;

    public RecordDialog(RecordBuilder builder) {
        this.builder = builder;
        this.dialog = new TouchDialog(builder.context, R.style.FilterDialogStyle);
        this.binding = BaseBinding.inflate(LayoutInflater.from(builder.context),
                null, false);
        this.dialog.setContentView(binding.getRoot());

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.DialogBottomAnim);

        init();
    }

    /**
     * Shared end path for the start button and the timeout: notifies onCancel, then stops the
     * counter, the waveform drawing and the recorder. An AudioRecord cannot be used again after
     * release().
     */
    private void release() {
        if (builder.getListener() != null) {
            builder.getListener().onCancel(dialog);
        }

        binding.chronometer.stop();
        waveDrawer.stop();
        audioRecord.release();
    }

    private void initRecorder() {
        waveDrawer = new WaveDrawer();
        waveDrawer.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
        waveDrawer.setWaveColor(ResourceUtils.getColor(R.color.white));
        // The waveform baseline is half of waveView's height as measured at this moment.
        waveDrawer.baseLine = binding.waveView.getHeight() / 2;
        waveDrawer.setPenWidth(2);
        waveDrawer.setChannels(1);
        waveDrawer.setSampleRate(SAMPLE_RATE);

        // The minimum buffer is computed for 16-bit PCM at 16000 Hz on the default input channel.
        minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_DEFAULT, minBufferSize);
    }

    /**
     * Event coordinates are relative to the dialog window, so negative values or values past the
     * decor view's size lie outside it. The system touch slop widens the window by a margin on
     * every side: with a slop of 16 and a 1080 px wide decor, x must be below -16 or above 1096 to
     * count as outside.
     */
    private boolean isOutsideWindow(Context context, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int threshold = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        View decorView = dialog.getWindow().getDecorView();

        return x < -threshold || y < -threshold || x > (decorView.getWidth() + threshold)
                || y > (decorView.getHeight() + threshold);
    }

    private void checkTimeout(Chronometer c) {
        // Runs on each chronometer tick, about once a second, so the stop can land up to one tick
        // after the limit. getBase() holds the elapsedRealtime of the start, so the difference is
        // elapsed milliseconds; the default 30 000 ends recording on the first tick at or past 30
        // s.
        if ((SystemClock.elapsedRealtime() - c.getBase()) >= builder.getDuration()) {
            c.stop();
            this.release();
        }
    }

    private boolean dispatchMessage(Message message) {
        // The callback returns true at once, and the real work runs later on the main thread,
        // where listener calls and view changes belong.
        ThreadUtil.postOnMain(() -> handleMessage(message));
        return true;
    }

    private void handleMessage(Message message) {
        if (message == null || stopped) {
            return;
        }

        // A message whose arg1 is MSG_START carries a file path in obj and leads to onFinish;
        // MSG_STOP leads to onError; any other value is ignored.
        switch (message.arg1) {
            case MSG_START:
                MediaPlayer player = new MediaPlayer();
                try {
                    // obj must be a String path. It is loaded here only to read the clip length,
                    // and the player is released once that is done.
                    player.setDataSource((String) message.obj);
                    player.prepare();

                    if (builder.getListener() != null) {
                        // The reported length is whole seconds plus 2: a 4500 ms clip gives 4500 /
                        // 1000 = 4, then 6. The path handed on is FileUtils.getTempPcmPath(), not
                        // the path that came in obj.
                        builder.getListener().onFinish(dialog, player.getDuration() / 1000 + 2,
                                FileUtils.getTempPcmPath());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (builder.getListener() != null) {
                        builder.getListener().onError(dialog);
                    }
                } finally {
                    // Released on every path, so the player never outlives this call.
                    player.release();
                }
                break;
            case MSG_STOP:
                if (builder.getListener() != null) {
                    builder.getListener().onError(dialog);
                }
                break;
        }
    }

    private void startRecording() {
        if (builder.getListener() != null) {
            builder.getListener().onStart(dialog);
        }

        // The base is set to now just before start, so the counter and checkTimeout both measure
        // from the moment recording begins.
        binding.chronometer.setBase(SystemClock.elapsedRealtime());
        binding.chronometer.start();
        waveDrawer.start(audioRecord, minBufferSize, binding.waveView,
                this::dispatchMessage);
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    /**
     * Unlike release(), this does not call onCancel. The null checks cover a call made before
     * initRecorder has created both objects.
     */
    public void cancel() {
        stopped = true;
        dialog.dismiss();

        if (waveDrawer != null && audioRecord != null) {
            waveDrawer.stop();
            audioRecord.release();
        }
    }

    public void init() {
        // TouchDialog reports each touch; only those outside the window are passed on, because the
        // dialog itself never closes on an outside touch.
        dialog.setTouchListener(new TouchDialog.TouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                if (isOutsideWindow(builder.context, event)) {
                    if (builder.getListener() != null) {
                        builder.getListener().onTouchOutside(dialog, event);
                    }
                }
            }
        });

        if (binding.waveView != null) {
            binding.waveView.setLine_off(ScreenUtils
                    .dpToPx(builder.context, 15));
            binding.waveView.setBg_color(ResourceUtils.getColor(R.color.transparent));
            binding.waveView.setText_color(ResourceUtils.getColor(R.color.white));
            binding.waveView.setZOrderOnTop(true);
            binding.waveView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }
        // Not cancelable by an outside touch or Back, so the dialog closes only through
        // dismissDialog() or cancel().
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        binding.setClickListener(this);
        // The %s is replaced by the elapsed time the chronometer shows.
        binding.chronometer.setFormat("录音中  %s");
        binding.chronometer.setOnChronometerTickListener(this::checkTimeout);

        initRecorder();
        startRecording();
    }

    @Override
    public void onClick(View v) {
        // The start button ends recording through release(); it neither dismisses the dialog nor
        // reports onFinish.
        if (v.getId() == R.id.lottie_start) {
            release();
        }
    }

    public void show() {
        dialog.show();
    }

    public static class RecordBuilder {
        private Context context;
        private RecordListener listener;
        private int duration;

        public RecordBuilder(Context context) {
            this.context = context;
            // The default limit is 30 000 ms, and setDuration also takes milliseconds, matching
            // the comparison in checkTimeout.
            this.duration = 30 * 1000;
        }

        public int getDuration() {
            return duration;
        }

        public RecordListener getListener() {
            return listener;
        }

        public RecordDialog build() {
            return new RecordDialog(this);
        }

        public RecordBuilder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public RecordBuilder setListener(RecordListener listener) {
            this.listener = listener;
            return this;
        }
    }

    public interface RecordListener {
        void onStart(DialogInterface dialog);

        void onFinish(DialogInterface dialog, int duration, String path);

        void onTouchOutside(DialogInterface dialog, MotionEvent event);

        void onCancel(DialogInterface dialog);

        void onError(DialogInterface dialog);
    }
}
