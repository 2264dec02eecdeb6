package unnamed;

public class LayoutRect {
    public int left;
    public int right;
    public float scale;
    public int top;
    public int bottom;

    public void readFrom(MotionWidget motionWidget) {
        this.left = motionWidget.getLeftEdge();
        this.top = motionWidget.getTopEdge();
        this.right = motionWidget.getRight();
        this.bottom = motionWidget.getBottom();
        // The value is stored in the float with its fraction kept, so a scale
        // of 1.5 is stored as 1.5.
        this.scale = motionWidget.getScaleYValue();
    }

    public int height() {
        return this.bottom - this.top;
    }

    public int width() {
        return this.right - this.left;
    }
}
