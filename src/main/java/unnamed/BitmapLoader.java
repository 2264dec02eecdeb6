package unnamed;

import android.graphics.Bitmap;

/**
 * Single-method loader that produces a Bitmap from an ImageSource.
 */
public interface BitmapLoader {
    /**
     * 加载图片
     * @param filename 图片来源
     */
    Bitmap loadBitmap(ImageSource filename);
}
