package unnamed;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

/**
 * Progress callback of one OSS request; subclasses override what they handle.
 */
public class OssProgressCallback<T> implements OSSProgressCallback<T> {
    @Override
    public void onProgress(T request, long currentSize, long totalSize) {
    }
}
