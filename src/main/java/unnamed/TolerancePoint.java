package unnamed;

import com.google.zxing.ResultPoint;

public final class TolerancePoint extends ResultPoint {

    private final float radius;

    /**
     * Creates a new point.
     *
     * @param x x-coordinate
     * @param y y-coordinate
     */
    public TolerancePoint(float x, float y, float radius) {
        super(x, y);
        this.radius = radius;
    }

    /**
     * Determines if the given position lies within {@code size} of this point and the given size
     * roughly matches this point's radius.
     *
     * @param size tolerance for the position and size to compare with the radius
     * @param y    y-coordinate of the position
     * @param x    x-coordinate of the position
     * @return {@code true} if position and size match this point
     */
    public boolean isCloseTo(float size, float y, float x) {
        if (Math.abs(y - getY()) <= size && Math.abs(x - getX()) <= size) {
            float d = Math.abs(size - this.radius);
            // Passes when size and radius differ by at most 1, or by at most the radius. With
            // radius 4, size 7 gives d = 3 and passes, while size 9 gives d = 5 and fails.
            return d <= 1.0f || d <= this.radius;
        }
        return false;
    }

    /**
     * Returns a {@link TolerancePoint} which lies at the midpoint between this point and an other
     * {@link TolerancePoint}
     *
     * @param otherY      other point's y-coordinate
     * @param otherX      other point's x-coordinate
     * @param otherRadius other point's radius
     * @return {@link TolerancePoint} which lies at the midpoint between the 2 points
     */
    public TolerancePoint midpointTo(float otherY, float otherX, float otherRadius) {
        // Arguments come y first, but the constructor takes x first. Each value is averaged: (2,
        // 4) r 3 with x 6, y 8, r 5 gives (4, 6) r 4.
        return new TolerancePoint((getX() + otherX) / 2, (getY() + otherY) / 2, (radius + otherRadius) / 2);
    }
}
