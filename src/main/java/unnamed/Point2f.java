/*
 * Immutable 2D float point with value equality, plus helpers that put three points into a fixed
 * corner order.
 */
package unnamed;

import com.google.zxing.common.detector.MathUtils;

public class Point2f {
    private final float x;
    private final float y;

    public Point2f(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Returns the z component of (p2 - p1) cross (p3 - p1); its sign tells on which side of the
     * line from p1 to p2 the point p3 lies.
     */
    private static float crossProduct(Point2f p3, Point2f p1, Point2f p2) {
        float p1x = p1.x;
        float p1y = p1.y;

        float p12x = p2.x - p1x;
        float p23y = p3.y - p1y;
        float p12y = p2.y - p1y;
        float p23x = p3.x - p1x;
        return p12x * p23y - p12y * p23x;
    }

    public static float distance(Point2f p1, Point2f p2) {
        return MathUtils.distance(p1.x, p1.y, p2.x, p2.y);
    }

    /**
     * The point opposite the longest side becomes topLeft, and a negative cross product swaps the
     * other two, leaving the array as topRight, topLeft, bottomLeft. For (0,0), (10,0), (0,10),
     * the distance from index 1 to index 2 is longest, so (0,0) is topLeft. The cross product is
     * -100, so the result is (0,10), (0,0), (10,0).
     */
    public static void orderTriangle(Point2f[] patterns) {
        float firstToSecond = distance(patterns[0], patterns[1]);
        float secondToFirst = distance(patterns[1], patterns[2]);
        float firstToThird = distance(patterns[0], patterns[2]);
        Point2f topLeft;
        Point2f topRight;
        Point2f bottomLeft;
        if (secondToFirst >= firstToSecond && secondToFirst >= firstToThird) {
            topLeft = patterns[0];
            topRight = patterns[1];
            bottomLeft = patterns[2];
        } else if (firstToThird >= secondToFirst && firstToThird >= firstToSecond) {
            topLeft = patterns[1];
            topRight = patterns[0];
            bottomLeft = patterns[2];
        } else {
            topLeft = patterns[2];
            topRight = patterns[0];
            bottomLeft = patterns[1];
        }
        if (crossProduct(topRight, topLeft, bottomLeft) < 0.0f) {
            Point2f temp = topRight;
            topRight = bottomLeft;
            bottomLeft = temp;
        }
        patterns[0] = topRight;
        patterns[1] = topLeft;
        patterns[2] = bottomLeft;
    }

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof Point2f)) {
            return false;
        }
        Point2f safe = (Point2f) obj;
        return this.x == safe.x && this.y == safe.y;
    }

    public final int hashCode() {
        return (Float.floatToIntBits(this.x) * 31) + Float.floatToIntBits(this.y);
    }

    /**
     * Formats as (x,y) with no space, for example (1.5,2.0).
     */
    public final String toString() {
        return new StringBuilder(25).append('(').append(this.x).append(',').append(this.y).append(')').toString();
    }
}
