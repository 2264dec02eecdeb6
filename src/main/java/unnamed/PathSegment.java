/*
 * Immutable value pairing a start point and an end point with their fractions along a path, with
 * equality and hashing over all four fields.
 */
package unnamed;

import androidx.core.util.Preconditions;

import androidx.annotation.NonNull;

import android.graphics.PointF;

/**
 * A segment of a path, given by its start and end points and their fractions along the path.
 */
public final class PathSegment {

    private final PointF start;

    private final PointF end;

    private final float startFraction;

    private final float endFraction;

    public PathSegment(@NonNull PointF start, float startFraction, @NonNull PointF end, float endFraction) {
        // A null point fails here with the given message, rather than later inside equals or
        // hashCode.
        this.start = Preconditions.checkNotNull(start, "start == null");
        this.startFraction = startFraction;
        this.end = Preconditions.checkNotNull(end, "end == null");
        this.endFraction = endFraction;
    }

    @NonNull
    public PointF getEnd() {
        // Returns the stored PointF itself; PointF is mutable, so changing it alters this
        // segment's equals and hashCode results.
        return end;
    }

    public float getEndFraction() {
        return endFraction;
    }

    @NonNull
    public PointF getStart() {
        return start;
    }

    public float getStartFraction() {
        return startFraction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PathSegment)) return false;

        PathSegment that = (PathSegment) o;
        // Unlike ==, Float.compare treats NaN as equal to NaN and -0.0f as different from 0.0f.
        return Float.compare(that.startFraction, startFraction) == 0
                && Float.compare(that.endFraction, endFraction) == 0
                && start.equals(that.start)
                && end.equals(that.end);

    }

    @Override
    public int hashCode() {
        int result = start.hashCode();
        // -0.0f != +0.0f is false, so both zeros hash to 0. equals still tells them apart, which
        // unequal objects sharing a hash allows.
        result = 31 * result + (startFraction != +0.0f ? Float.floatToIntBits(startFraction) : 0);
        result = 31 * result + end.hashCode();
        result = 31 * result + (endFraction != +0.0f ? Float.floatToIntBits(endFraction) : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PathSegment{"
                + "start="
                + start
                + ", startFraction="
                + startFraction
                + ", end="
                + end
                + ", endFraction="
                + endFraction
                + '}';
    }
}
