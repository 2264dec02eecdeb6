package unnamed;

/**
 * Stand-in for zlw's recorder library (its wave-data listener), which no registry serves: handed
 * the bytes of each recorded buffer, on the main thread, for a wave view.
 */
public interface OnWaveDataListener {
    void onWaveData(byte[] data);
}
