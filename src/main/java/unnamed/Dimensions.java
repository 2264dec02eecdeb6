/*
 * Holds a width and height that cannot be negative and compare by value, so equal sizes work as
 * map keys; toString prints, say, 640x480.
 */
package unnamed;

public final class Dimensions {

    private final int width;
    private final int height;

    public Dimensions(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException();
        }
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Dimensions) {
            Dimensions other = (Dimensions) o;
            return width == other.width && height == other.height;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Scaling width by 32713 keeps swapped sizes apart: 1x2 gives 32715, while 2x1 gives
        // 65427.
        return width * 32713 + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
