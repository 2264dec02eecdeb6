/*
 * Base OSS completion callback whose success and failure methods do nothing. A subclass overrides
 * only the outcome it cares about; any outcome it leaves alone is ignored.
 */
package unnamed;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;

/**
 * Completion callback of one OSS request; subclasses override what they handle.
 */
public class OssUploadCallback<T1 extends OSSRequest, T2 extends OSSResult> implements OSSCompletedCallback<T1, T2> {
    @Override
    public void onSuccess(T1 request, T2 result) {
    }

    @Override
    public void onFailure(T1 request, ClientException clientException, ServiceException serviceException) {
    }
}
