/*
 * Test screen for the recorder library. Buttons start, pause, resume and stop recording, radio
 * groups change format, sample rate and bit depth, and each finished file is played back.
 * setDataBindingContentView inflates the layout, then sets up the views, the radio-group events
 * and the recorder. The recorder's listeners update two text views and a wave view. isStart and
 * isPause follow the button state; onResume and onStop force a stop, and onDestroy detaches every
 * recorder listener and releases the player.
 */
package com.selvirel.sla;

import androidx.databinding.DataBindingUtil;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.selvirel.sla.ui.base.BaseActivity;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import unnamed.ActivityTestBinding;
import unnamed.FileConsumer;
import unnamed.OnRecordErrorListener;
import unnamed.OnVolumeListener;
import unnamed.OnWaveDataListener;
import unnamed.RecordManager;

public class TestActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = TestActivity.class.getSimpleName();

    /**
     * Labels only: both spinners share one adapter over these, and no selection handler is
     * attached.
     */
    private static final String[] STYLE_DATA = new String[]{"STYLE_ALL",
            "STYLE_NOTHING",
            "STYLE_WAVE",
            "STYLE_HOLLOW_LUMP"};
    /**
     * 是否开始了
     */
    private boolean isStart = false;
    /**
     * 是否暂停了
     */
    private boolean isPause = false;

    private ActivityTestBinding mBinding;
    private MediaPlayer mMediaPlayer;
    /**
     * A shared singleton, so the listeners set on it stay until they are replaced, or cleared in
     * onDestroy.
     */
    public final RecordManager recordManager = RecordManager.getInstance();

    /**
     * 处理录音开始/暂停
     */
    private void doPlay() {
        // State walk: idle (both flags false) starts; recording (isStart) pauses and sets isPause;
        // paused resumes instead of starting. isPause stays true through a resume, but the next
        // tap checks isStart first and pauses again. Only doStop returns to idle.
        if (isStart) { // 暂停
            recordManager.pause();
            mBinding.firstButton.setText("开始");
            isPause = true;
            isStart = false;
        } else { // 开始
            if (isPause) { // 暂停的
                recordManager.resume();
            } else { // 没暂停的
                recordManager.start();
            }
            mBinding.firstButton.setText("暂停");
            isStart = true;
        }
    }

    /**
     * 处理停止
     */
    private void doStop() {
        recordManager.stop();
        mBinding.firstButton.setText("开始");
        // Clearing both flags makes the next record tap call start rather than resume.
        isPause = false;
        isStart = false;
    }

    private void initAudioView() {
        mBinding.secondTextView.setVisibility(View.GONE);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                STYLE_DATA);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBinding.secondSpinner.setAdapter(adapter);
        mBinding.firstSpinner.setAdapter(adapter);
    }

    private void initEvent() {
        mBinding.firstRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rbMp3:
                        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);
                        break;

                    case R.id.rbPcm:
                        recordManager.changeFormat(RecordConfig.RecordFormat.PCM);
                        break;

                    case R.id.rbWav:
                        recordManager.changeFormat(RecordConfig.RecordFormat.WAV);
                        break;
                }
            }
        });

        mBinding.secondRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb8K:
                        // The config from getRecordConfig, with the new rate set, is handed back
                        // through changeRecordConfig; an unmatched id changes nothing.
                        recordManager.changeRecordConfig(recordManager.getRecordConfig().setSampleRate(8000));
                        break;

                    case R.id.rb16K:
                        recordManager.changeRecordConfig(recordManager.getRecordConfig().setSampleRate(16000));
                        break;

                    case R.id.rb44K:
                        recordManager.changeRecordConfig(recordManager.getRecordConfig().setSampleRate(44100));
                        break;
                }
            }
        });

        mBinding.thirdRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb8Bit:
                        // Same pattern as the sample-rate group, for the PCM sample size.
                        recordManager.changeRecordConfig(recordManager.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_8BIT));
                        break;
                    case R.id.rb16Bit:
                        recordManager.changeRecordConfig(recordManager.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));
                        break;
                }
            }
        });
    }

    /**
     * 录音
     */
    private void initRecord() {
        recordManager.init(MainApplication.getInstance(), false);
        // WAV is the format until a radio button changes it.
        recordManager.changeFormat(RecordConfig.RecordFormat.WAV);
        // Files go under the external storage root; with a root of /sdcard they land in
        // /sdcard/Record/com.zlw.main/.
        String path = String.format(Locale.getDefault(), "%s/Record/com.zlw.main/", Environment.getExternalStorageDirectory().getAbsolutePath());
        recordManager.changeRecordDir(path);
        initRecordEvent();
    }

    private void initRecordEvent() {
        // These listeners capture mBinding and this activity, so onDestroy clears them and
        // onResume sets them again.
        recordManager.setRecordStateListener(new OnRecordErrorListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                Logger.j(TAG, "onStateChange %s", state.name());
                switch (state) {
                    case PAUSE:
                        mBinding.secondTextView.setText("暂停中");
                        break;
                    case IDLE:
                        mBinding.secondTextView.setText("空闲中");
                        break;
                    case RECORDING:
                        mBinding.secondTextView.setText("录音中");
                        break;
                    case STOP:
                        mBinding.secondTextView.setText("停止");
                        break;
                    // FINISH also resets the volume text to "---".
                    case FINISH:
                        mBinding.secondTextView.setText("录音结束");
                        mBinding.firstTextView.setText("---");
                        break;
                }
            }

            @Override
            public void onError(String s) {
                Logger.j(TAG, "onError %s", s);
            }
        });

        recordManager.setRecordSoundSizeListener(new OnVolumeListener() {
            @Override
            public void onVolumeChanged(int volume) {
                mBinding.firstTextView.setText(String.format(Locale.getDefault(), "声音大小：%s db", volume));
            }
        });

        recordManager.setRecordResultListener(new FileConsumer() {
            @Override
            public void accept(File file) {
                Toast.makeText(TestActivity.this, "录音文件： " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                // Each finished recording is announced with its path and then played back at once.
                play(file.getAbsolutePath());
            }
        });

        recordManager.setRecordFftDataListener(new OnWaveDataListener() {
            @Override
            public void onWaveData(byte[] bytes) {
                mBinding.audioView.setWaveData(bytes);
            }
        });
    }

    /**
     * The context must be a BaseActivity or the cast throws; its isCreateNewActivity flag is set
     * before the new screen starts.
     */
    public static void openActivity(Context context) {
        ((BaseActivity) context).isCreateNewActivity = true;
        context.startActivity(new Intent(context, TestActivity.class));
    }

    /**
     * A null path is ignored. Any earlier player is released first, so only one plays at a time.
     * Playback starts in the prepared callback after prepareAsync, and again after any seek
     * completes. An IOException from setDataSource is only printed.
     */
    private void play(String path) {
        if (null != path) {
            try {
                /*
                 * 重置 MediaPlayer
                 */
                if (null != mMediaPlayer) {
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
                mMediaPlayer = new MediaPlayer();

                /*
                 * 设置路径
                 */
                mMediaPlayer.setDataSource(path);

                /*
                 * 准备监听
                 */
                mMediaPlayer.setOnPreparedListener(mediaPlayer -> {
                    mMediaPlayer.start();
                });

                /*
                 * 跳转完成监听
                 */
                mMediaPlayer.setOnSeekCompleteListener(mp -> {
                    mMediaPlayer.start();
                });
                mMediaPlayer.prepareAsync();
                mMediaPlayer.setOnCompletionListener(mediaPlayer -> {
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        onViewClicked(v);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume stops any recording, resets the button, then reattaches the recorder
        // listeners.
        doStop();
        initRecordEvent();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen stops recording and resets the button.
        doStop();
    }

    @Override
    public void onDestroy() {
        // Nulling the singleton's listeners stops it from calling back into this destroyed
        // activity's views.
        recordManager.setRecordStateListener(null);
        recordManager.setRecordSoundSizeListener(null);
        recordManager.setRecordResultListener(null);
        recordManager.setRecordFftDataListener(null);
        if (null != mMediaPlayer) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        // The layout binds this activity as its click handler; only the record and stop button ids
        // do anything.
        switch (view.getId()) {
            case R.id.btRecord:
                doPlay();
                break;
            case R.id.btStop:
                doStop();
                break;
        }
    }

    @Override
    public void setDataBindingContentView() {
        // Must come before the setup calls, since each of them uses mBinding.
        mBinding = (ActivityTestBinding) DataBindingUtil.setContentView(this, R.layout.activity_test);
        mBinding.setClickListener(this);
        initAudioView();
        initEvent();
        initRecord();
    }
}
