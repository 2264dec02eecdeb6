package unnamed;

import android.graphics.Rect;

import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.camera.FitCenterStrategy;
import com.journeyapps.barcodescanner.camera.PreviewScalingStrategy;

import java.util.List;

public class CameraSettings {
    private static final String TAG = "x50";

    private boolean invertScan = false;

    /**
     * DefaultScalingStrategy until setScalingStrategy replaces it.
     */
    private PreviewScalingStrategy scalingStrategy = new FitCenterStrategy();

    /**
     * The requested camera ID.
     */
    private int cameraId;

    /**
     * The requested preview size.
     */
    private Size previewSize;

    public CameraSettings(int cameraId) {
        this.cameraId = cameraId;
    }

    /**
     * The other constructor leaves previewSize null, and getOrientedSize then returns null.
     */
    public CameraSettings(int cameraId, Size previewSize) {
        this.cameraId = cameraId;
        this.previewSize = previewSize;
    }

    /**
     * The preview size is oriented for isPortrait first; with no preview size the strategy
     * receives null.
     */
    public Size findBestPreviewSize(List<Size> sizeList, boolean isPortrait) {
        Size rotatedPreviewSize = getOrientedSize(isPortrait);
        return scalingStrategy.getBestPreviewSize(sizeList, rotatedPreviewSize);
    }

    /**
     * Get the preview size, rotated to portrait or landscape if necessary
     *
     * @param isPortrait true if portrait
     * @return rotated preview size if needed, the actual preview size if set, or null
     */
    public Size getOrientedSize(boolean isPortrait) {
        if (previewSize == null) {
            return null;
        } else if (isPortrait) {
            return previewSize.rotate();
        } else {
            return previewSize;
        }
    }

    public PreviewScalingStrategy getScalingStrategy() {
        return scalingStrategy;
    }

    public int getCameraId() {
        return cameraId;
    }


    public Size getPreviewSize() {
        return previewSize;
    }

    /**
     * Return the display rectangle computed by the scaling strategy from the given size and the preview size.
     */
    public Rect getPreviewFramingRect(Size size) {
        // Passes the stored previewSize unrotated, unlike findBestPreviewSize.
        return scalingStrategy.scalePreview(size, previewSize);
    }

    /**
     * Set the scaling strategy.
     *
     * @param scalingStrategy The scaling strategy to use
     */
    public void setScalingStrategy(PreviewScalingStrategy scalingStrategy) {
        this.scalingStrategy = scalingStrategy;
    }
}
