package unnamed;

/**
 * Stand-in for zlw's recorder library (its sound-size listener), which no registry serves: told
 * the loudness of each recorded buffer in dB, on the main thread.
 */
public interface OnVolumeListener {
    void onVolumeChanged(int volume);
}
