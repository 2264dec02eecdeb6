/*
 * Holds edge coordinates; width is right minus left and height is bottom minus top.
 */
package unnamed;

public class ViewBounds {

    public int right;

    public int top;

    public int bottom;

    public int left;

    public int width() { return this.right - this.left; }

    public int height() { return this.bottom - this.top; }
}
