package unnamed;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Locates PDF417 barcodes in an image by searching for their start and stop guard patterns.
 */
public final class Pdf417Detector {
  private static final float MAX_AVG_VARIANCE = 0.42f;
  private static final float MAX_INDIVIDUAL_VARIANCE = 0.8f;
  private static final int ROW_SKIP_STEP = 5;
  private static final int MAX_MISS_STREAK = 25;
  private static final int MIN_PATTERN_HEIGHT = 10;
  private static final int ROW_SCAN_STEP = 5;
  /**
   * findEdgePatterns returns corners as top-left, top-right, bottom-left, bottom-right. The start
   * pattern fills slots 0, 4, 1, 5 and the stop pattern fills 6, 2, 7, 3, so slots 0 to 3 are the
   * outer corners and 4 to 7 the inner ones.
   */
  private static final int[] LEFT_ROW_INDICES = { 0, 4, 1, 5 };
  private static final int[] RIGHT_ROW_INDICES = { 6, 2, 7, 3 };
  /**
   * Run widths in modules, alternating bar and space and starting with a bar, because every scan
   * uses whiteFirst false.
   */
  private static final int[] START_PATTERN = { 8, 1, 1, 1, 1, 1, 1, 3 };
  private static final int[] STOP_PATTERN = { 7, 1, 1, 3, 1, 1, 1, 2, 1 };

  private static final int MIN_MODULE_GAP = 3;

  private Pdf417Detector() {
    // private empty constructor
  }

  private static void copyPatterns(ResultPoint[] target, ResultPoint[] patterns, int[] indices) {
    for (int i = 0; i < indices.length; i++) {
      target[indices[i]] = patterns[i];
    }
  }

  /**
   * Detects PDF417 codes in an image. If nothing is found, the search is repeated once
   * on a modified copy of the matrix.
   *
   * @param image barcode image to decode
   * @param hints decode hints (not used)
   * @param multiple whether to look for more than one barcode
   * @return the searched matrix and the corner points of every barcode found
   */
  public static PDF417DetectorResult detect(BinaryBitmap image, Map<DecodeHintType,?> hints, boolean multiple)
      throws NotFoundException {
    BitMatrix bitMatrix = image.getBlackMatrix();
    List<ResultPoint[]> barcodeCoordinates = findBarcodeRows(multiple, bitMatrix);
    if (barcodeCoordinates.isEmpty()) {
      // The clone leaves the caller's matrix as it was. The result holds whichever matrix was
      // searched last.
      bitMatrix = bitMatrix.clone();
      bitMatrix.rotate180();
      barcodeCoordinates = findBarcodeRows(multiple, bitMatrix);
    }
    return new PDF417DetectorResult(bitMatrix, barcodeCoordinates);
  }

  private static List<ResultPoint[]> findBarcodeRows(boolean multiple, BitMatrix bitMatrix) {
    List barcodeCoordinates = new ArrayList<>();
    int row = 0;
    int column = 0;
    boolean foundBarcodeInRow = false;
    while (row < bitMatrix.getHeight()) {
      ResultPoint[] vertices = findRowPatterns(bitMatrix, row, column);
      // Each pattern yields all four corners or none. So slot 2 is set whenever slot 3 is, and
      // otherwise slot 4 is set.
      if (vertices[0] != null || vertices[3] != null) {
        foundBarcodeInRow = true;
        barcodeCoordinates.add(vertices);
        if (!multiple) {
          break;
        }
        // continue the search to the right of the barcode just found
        if (vertices[2] != null) {
          column = (int) vertices[2].getX();
          row = (int) vertices[2].getY();
        } else {
          column = (int) vertices[4].getX();
          row = (int) vertices[4].getY();
        }
      } else {
        // The first scan from row 0 samples rows over the whole height, so finding nothing there
        // ends the search.
        if (!foundBarcodeInRow) {
          break;
        }
        // nothing more in this band: restart at the left edge, below the
        // lowest start/stop pattern found so far
        foundBarcodeInRow = false;
        column = 0;
        for (ResultPoint[] barcodeCoordinate : (List<ResultPoint[]>) barcodeCoordinates) {
          if (barcodeCoordinate[1] != null) {
            row = (int) Math.max(row, barcodeCoordinate[1].getY());
          }
          if (barcodeCoordinate[3] != null) {
            row = Math.max(row, (int) barcodeCoordinate[3].getY());
          }
        }
        // The row grows by at least 5 on each pass here, so the loop always ends.
        row += ROW_SKIP_STEP;
      }
    }

    return barcodeCoordinates;
  }
  
  private static int[] scanGuardPattern(BitMatrix image, int column, int row, int width, boolean whiteFirst, int[] pattern, int[] counters) {
    // counters is reused across calls and must have the pattern's length.
    Arrays.fill(counters,0,counters.length,0);
    int patternLength = pattern.length;
    boolean isWhite = whiteFirst;
    int counterPosition = 0;
    int x = column;
    
    // step left over a few set pixels so the start of the pattern is not missed
    int i =0;
    // Steps back at most MIN_MODULE_GAP (3) pixels and never past column 0.
    while(image.get(x,row) && x>0){
      if (i++>=MIN_MODULE_GAP){
        break;
      }
      x--;
    }
    int patternStart = x;

    while (x < width) {
      boolean pixel = image.get(x,row);
      if (pixel ^ isWhite) {
        counters[counterPosition]++;
      }
      else {
        if (counterPosition == patternLength - 1) {
          if (computeVariance(counters, pattern, MAX_INDIVIDUAL_VARIANCE) < MAX_AVG_VARIANCE) {
            return new int[] {patternStart, x};
          }
          // Drops the first bar and space so the window still starts on a bar, and moves the start
          // past their widths.
          patternStart += counters[0] + counters[1];
          System.arraycopy(counters, 2, counters, 0, patternLength - 2);
          counters[patternLength - 2] = 0;
          counters[patternLength - 1] = 0;
          counterPosition--;
        }
        else {
          counterPosition++;
        }
        counters[counterPosition] = 1;
        isWhite = !isWhite;
      }
      x++;
    }
    // A pattern reaching the right edge gets one more check, and its end is then the last column.
    if (counterPosition == patternLength - 1) {
      if (computeVariance(counters, pattern, MAX_INDIVIDUAL_VARIANCE) < MAX_AVG_VARIANCE) {
        return new int[]{patternStart, x - 1};
      }
    }
    return null;
  }

  /**
   * Finds the first occurrence of the pattern at or below the given row and traces it
   * downwards. Returns its four corners, or nulls if it is too short.
   */
  private static ResultPoint[] findEdgePatterns(BitMatrix image, int maxRows, int width, int row, int column, int[] pattern) {
    ResultPoint[] result = new ResultPoint[4];
    boolean found = false;
    int[] counters = new int[ pattern.length ];
    while (row < maxRows) {
      // Rows are sampled every ROW_SCAN_STEP (5) rows. On a hit, the scan walks up one row at a
      // time to the topmost matching row.
      int[] loc = scanGuardPattern(image, column, row, width, false, pattern, counters);
      if (loc != null) {
        while (row > 0) {
          int[] previousLoc = scanGuardPattern(image, column, --row, width, false, pattern, counters);
          if (previousLoc == null) {
            row++;
            break;
          }
          loc = previousLoc;
        }
        result[0] = new ResultPoint(loc[0], row);
        result[1] = new ResultPoint(loc[1], row);
        found = true;
        break;
      }
      row += ROW_SCAN_STEP;
    }

    int stopRow = row + 1;
    if (found) {
      int skippedRowCount = 0;
      int[] previousRowLoc = { (int) result[0].getX(), (int) result[1].getX() };
      while (stopRow < maxRows) {
        int[] loc = scanGuardPattern(image, previousRowLoc[0], stopRow, width, false, pattern, counters);
        // A row counts only if both edges moved by less than 5 pixels from the previous matched
        // row.
        if (loc != null && Math.abs(previousRowLoc[0] - loc[0]) < 5 && Math.abs(previousRowLoc[1] - loc[1]) < 5) {
          previousRowLoc = loc;
          skippedRowCount = 0;
        } else {
          if (skippedRowCount > MAX_MISS_STREAK) {
            break;
          } else {
            skippedRowCount++;
          }
        }
        stopRow++;
      }
      // Steps back over trailing misses. After a match at row r and misses at r+1 to r+27, stopRow
      // is r+27 and skippedRowCount is 26, giving r.
      stopRow -= skippedRowCount + 1;
      result[2] = new ResultPoint(previousRowLoc[0], stopRow);
      result[3] = new ResultPoint(previousRowLoc[1], stopRow);
    }
    // Patterns spanning fewer than MIN_PATTERN_HEIGHT (10) rows are dropped entirely.
    if (stopRow - row < MIN_PATTERN_HEIGHT) {
      for (int i = 0; i < 4; i++) {
        result[i] = null;
      }
    }
    return result;
  }

  private static ResultPoint[] findRowPatterns(BitMatrix image, int row, int column) {
    int maxRows = image.getHeight();
    int width = image.getWidth();
    ResultPoint[] result = new ResultPoint[8];
    copyPatterns(result, findEdgePatterns(image, maxRows, width, row, column, START_PATTERN), LEFT_ROW_INDICES);

    // When a start pattern was found, the stop pattern search begins at its top-right corner.
    if (result[4] != null) {
      column = (int) result[4].getX();
      row = (int) result[4].getY();
    }
    copyPatterns(result, findEdgePatterns(image, maxRows, width, row, column, STOP_PATTERN), RIGHT_ROW_INDICES);
    return result;
  }

  /**
   * Determines how closely a set of observed counts of runs of black/white
   * values matches a given target pattern. This is reported as the ratio of
   * the total variance from the expected pattern proportions across all
   * pattern elements, to the sum of the observed counts.
   *
   * @param counters observed counters
   * @param pattern expected pattern
   * @param maxIndividualVariance The most any counter can differ before we give up
   * @return ratio of total variance between counters and pattern compared to the total observed count
   */
  private static float computeVariance(int[] counters, int[] pattern, float maxIndividualVariance) {
    int numCounters = counters.length;
    int total = 0;
    int patternLength = 0;
    for (int i = 0; i < numCounters; i++) {
      total += counters[i];
      patternLength += pattern[i];
    }
    // Fewer pixels than modules cannot give each module even one pixel, so the match is rejected.
    if (total < patternLength) {
      return Float.POSITIVE_INFINITY;
    }
    // Example: 34 pixels over the start pattern's 17 modules gives 2 pixels per module, so each
    // run may be off by at most 0.8 * 2 = 1.6 pixels.
    float unitBarWidth = (float) total / patternLength;
    maxIndividualVariance *= unitBarWidth;

    float totalVariance = 0.0f;
    for (int x = 0; x < numCounters; x++) {
      int counter = counters[x];
      float scaledPattern = pattern[x] * unitBarWidth;
      float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
      if (variance > maxIndividualVariance) {
        return Float.POSITIVE_INFINITY;
      }
      totalVariance += variance;
    }
    return totalVariance / total;
  }
}
