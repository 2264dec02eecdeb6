/*
 * Sends share events to the server and builds share images, using the activity held by BaseModule.
 * Each method first reads the activity from activityRef and does nothing, or returns null, when it
 * is gone; the two tracking methods pass the base class observer to their ServerApi calls.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.selvirel.sla.modules.BaseModule;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.ui.base.BaseActivity;
import com.umeng.socialize.media.UMImage;

public class ShareTracker extends BaseModule {
    public ShareTracker(BaseActivity activity) {
        super(activity);
    }


    public void trackEvent(int sentenceId) {
        Context context = activityRef.get();
        if (context != null) {
            ServerApi.getSentenceShare(context, sentenceId, getObserver());
        }
    }


    public void trackEventWithValue(String oldResult, int recordVisible) {
        Context context = activityRef.get();
        if (context != null) {
            // recordVisible is sent as its decimal string.
            ServerApi.getReciteShare(context, oldResult, recordVisible + "", getObserver());
        }
    }


    public UMImage buildShareImage(View view) {
        Context context = activityRef.get();
        if (context != null) {
            // Renders the view into a 580 by 1000 bitmap; a null bitmap makes this method return
            // null.
            Bitmap bitmap = ViewBitmapUtils.createBitmap(view, 580, 1000);
            if (bitmap != null) {
                UMImage umImage = new UMImage(context, bitmap);
                // set thumb bitmap
                UMImage thumb = new UMImage(context, bitmap);
                umImage.compressStyle = UMImage.CompressStyle.SCALE;
                thumb.compressStyle = UMImage.CompressStyle.SCALE;
                umImage.setThumb(thumb);
                return umImage;
            }
        }
        return null;
    }
}
