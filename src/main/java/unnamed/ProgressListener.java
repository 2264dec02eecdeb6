package unnamed;

/**
 * Progress of a transfer, in percent.
 */
public interface ProgressListener {
    void onProgress(int progress);
}
