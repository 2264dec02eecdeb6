/*
 * Turns packed RGB int pixels into one luminance byte per pixel for ZXing, and serves rows or the
 * whole matrix from that buffer. Crops share the same byte array and only shift left and top,
 * while the width and height fields keep the full buffer size and getWidth and getHeight return
 * the crop size.
 */
package unnamed;

import com.google.zxing.LuminanceSource;

public final class RgbLuminanceSource extends LuminanceSource {

  private final byte[] luminances;
  private final int width;
  private final int height;
  private final int left;
  private final int top;

  public RgbLuminanceSource(int width, int height, int[] pixels) {
    super(width, height);
    this.width = width;
    this.height = height;
    this.left = 0;
    this.top = 0;
    // pixels needs at least width * height entries in row order; the alpha byte is ignored.
    this.luminances = new byte[width * height];

    for (int y = 0; y < height; y++) {
      int offset = y * width;
      for (int x = 0; x < width; x++) {
        int array_val = offset + x;
        int pixel = pixels[array_val];
        int r = (pixel >> 16) & 0xff;
        int g = (pixel >> 8) & 0xff;
        int b = pixel & 0xff;

        // Example: 0xFF336699 gives r 51, g 102 and b 153, so (51 + 204 + 153) / 4 = 102; a grey
        // pixel such as 0x808080 stores 128 directly.
        if (r == g && g == b) {
          // Image is already greyscale, so pick any channel.
          luminances[array_val] = (byte) r;
        } else {
          // Calculate green-favouring average cheaply
          luminances[array_val] = (byte) ((r + (g << 1) + b) / 4);

        }

      }
    }

  }

  private RgbLuminanceSource(byte[] pixels,
                             int dataWidth,
                             int dataHeight,
                             int left,
                             int top,
                             int width,
                             int height) {
    super(width, height);
    // Only the right and bottom edges are checked: the crop must end inside the data.
    if (left + width > dataWidth || top + height > dataHeight) {
      throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
    }
    this.luminances = pixels;
    this.width = dataWidth;
    this.height = dataHeight;
    this.left = left;
    this.top = top;
  }

  @Override
  public boolean isCropSupported() {
    return true;
  }

  @Override
  public LuminanceSource crop(int left, int top, int width, int height) {
    // Offsets add up, so a crop of a crop is measured from the full buffer: crop(2, 3, ...) of a
    // crop at left 5 starts at column 7.
    return new RgbLuminanceSource(luminances,
        this.width,
        this.height,
        this.left + left,
        this.top + top,
        width,
        height);
  }

  @Override
  public byte[] getMatrix() {
    int width = getWidth();
    int height = getHeight();

    // If the caller asks for the entire underlying image, save the copy and give them the
    // original data.
    if (width == this.width && height == this.height) {
      return luminances;
    }

    int area = width * height;
    byte[] matrix = new byte[area];
    // Start of the crop in the full buffer: with full width 100, top 3 and left 7 this is 307.
    int inputOffset = top * this.width + left;

    // If the width matches the full width of the underlying data, perform a single copy.
    if (width == this.width) {
      System.arraycopy(luminances, inputOffset, matrix, 0, area);
      return matrix;
    }

    // Otherwise copy one cropped row at a time.
    byte[] yuv = luminances;
    for (int y = 0; y < height; y++) {
      int outputOffset = y * width;
      System.arraycopy(yuv, inputOffset, matrix, outputOffset, width);
      // Advances one full data row per output row.
      inputOffset += this.width;
    }
    return matrix;
  }

  @Override
  public byte[] getRow(int y, byte[] row) {
    if (y < 0 || y >= getHeight()) {
      throw new IllegalArgumentException("Requested row is outside the image: " + y);
    }
    int width = getWidth();
    // The caller's array is reused when it is long enough; otherwise a new one of exactly the crop
    // width is returned.
    if (row == null || row.length < width) {
      row = new byte[width];
    }
    // Example: full width 100, left 7, top 3 and y 2 copy from index 507.
    int offset = (y + top) * this.width + left;
    System.arraycopy(luminances, offset, row, 0, width);
    return row;
  }

}
