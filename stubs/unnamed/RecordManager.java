package unnamed;

import android.content.Context;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;

/**
 * Stand-in for zlw's recorder library (RecordManager), which no registry serves: the one recorder
 * of the app. Holds the settings and hands start/pause/resume/stop to RecordHelper, which records
 * through android.media.AudioRecord into recordDir (see RecordHelper for the formats).
 */
public class RecordManager {

    private static final RecordManager INSTANCE = new RecordManager();

    private final RecordHelper helper = new RecordHelper();
    private RecordConfig config = new RecordConfig();
    private Context context;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    /**
     * The showLog argument is ignored in this stub, unlike zlw's RecordManager, which uses it to
     * switch the library's log output on or off.
     */
    public void init(Context context, boolean showLog) {
        this.context = context.getApplicationContext();
        if (config.getRecordDir() == null) {
            config.setRecordDir(this.context.getCacheDir().getAbsolutePath() + "/record/");
        }
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        config.setFormat(format);
    }

    public RecordConfig getRecordConfig() {
        return config;
    }

    public void changeRecordConfig(RecordConfig config) {
        this.config = config;
    }

    public void changeRecordDir(String dir) {
        config.setRecordDir(dir);
    }

    public void start() {
        helper.start(config);
    }

    public void pause() {
        helper.pause();
    }

    public void resume() {
        helper.resume();
    }

    public void stop() {
        helper.stop();
    }

    public RecordHelper.RecordState getState() {
        return helper.getState();
    }

    public void setRecordStateListener(OnRecordErrorListener listener) {
        helper.setStateListener(listener);
    }

    public void setRecordSoundSizeListener(OnVolumeListener listener) {
        helper.setVolumeListener(listener);
    }

    public void setRecordResultListener(FileConsumer listener) {
        helper.setResultListener(listener);
    }

    public void setRecordFftDataListener(OnWaveDataListener listener) {
        helper.setWaveListener(listener);
    }
}
