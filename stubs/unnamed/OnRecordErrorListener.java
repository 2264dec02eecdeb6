package unnamed;

import com.zlw.main.recorderlib.recorder.RecordHelper;

/**
 * Stand-in for zlw's recorder library (its record-state listener), which no registry serves:
 * told each state change of the recorder and each error, on the main thread.
 */
public interface OnRecordErrorListener {
    void onStateChange(RecordHelper.RecordState state);

    void onError(String error);
}
