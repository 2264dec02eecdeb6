package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws a laid-out view into a bitmap (share cards). A ScrollView is captured at the full height
 * of its content. Null when the view has no size yet.
 */
public class ViewCaptureUtils {

    public static Bitmap captureView(View view) {
        if (view == null) return null;
        int width = view.getWidth();
        int height = view.getHeight();
        if (view instanceof android.widget.ScrollView && ((ViewGroup) view).getChildCount() > 0) {
            height = ((ViewGroup) view).getChildAt(0).getHeight();
        }
        if (width <= 0 || height <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
