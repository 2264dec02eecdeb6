package unnamed;

import android.content.Context;

import com.selvirel.sla.MainApplication;
import com.selvirel.sla.utils.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Outcome of a share: tells the user how the share went (through the application when given a
 * Runnable instead of a context) and runs that Runnable once the share has gone through.
 */
public class ShareCallback implements UMShareListener {
    private Context context;
    private Runnable onShared;

    public ShareCallback(Context context) {
        this.context = context;
    }

    public ShareCallback(Runnable onShared) {
        this(MainApplication.getInstance());
        this.onShared = onShared;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        if (onShared != null) {
            onShared.run();
        }
        if (context != null) {
            ToastUtils.showShort(context, "分享成功");
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        if (context != null) {
            ToastUtils.showShort(context, "分享失败");
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        if (context != null) {
            ToastUtils.showShort(context, "分享取消");
        }
    }
}
