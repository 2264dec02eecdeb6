/*
 * Download event callback: three required handlers, while onStart and onWait default to no-ops.
 */
package unnamed;

import java.io.File;

public abstract class DownloadCallback {
    public abstract void onMessage(String message);
    public abstract void onComplete(File file);
    public abstract void onProgress(long received, long total);
    public void onStart() {}
    public void onWait(long wait){}
}
