/*
 * Immutable pair of ints that compares equal only when both values match.
 */
package unnamed;

public class IntPair {
    private final int first;
    private final int second;

    public IntPair(final int first, final int second) {
        this.first = first;
        this.second = second;
    }

    public final int getSecond() {
        return second;
    }

    public final int getFirst() {
        return first;
    }

    @Override public final boolean equals(Object obj) {
        if (!(obj instanceof IntPair)) {
            return false;
        }

        IntPair other = (IntPair) obj;
        return first == other.first && second == other.second;
    }

    @Override public final int hashCode() {
        // XOR makes (a, b) and (b, a) share a hash, and any pair (x, x) hashes to 0.
        return first ^ second;
    }

    @Override public final String toString() {
        // Formats as first(second), for example 3(5).
        return first + "(" + second + ")";
    }
}
