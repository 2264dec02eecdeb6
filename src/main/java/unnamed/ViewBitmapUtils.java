package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Snapshots of views, for sharing a screen area as an image.
 */
public class ViewBitmapUtils {

    /**
     * Draws the view, scaled from its laid-out size, into a width x height bitmap. Returns null
     * when the view has not been laid out yet or the bitmap cannot be made.
     */
    public static Bitmap createBitmap(View view, int width, int height) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0 || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale((float) width / view.getWidth(), (float) height / view.getHeight());
            view.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
