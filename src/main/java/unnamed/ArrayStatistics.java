/*
 * Finds extreme values and order statistics in double arrays. indexOfMax and indexOfMin scan the
 * array once, while getKthValue maps its rank to an ascending index and runs an in-place selection
 * that reorders the caller's array.
 */
package unnamed;

public class ArrayStatistics {
  // selection algorithm
  private double selectKth(double[] array, int k) {
    selectRange(array, 0, array.length - 1, k);
    return array[k];
  }

  /**
   * Partitions the range around the value at its middle index, moving smaller values left and
   * larger values right with swap, then recurses into only the side that should hold index k.
   */
  private void selectRange(double[] array, int i, int j, int k) {
    int mid = (i + j) / 2;
    if (j == i)
      return;
    if (j > i) {
      double w = array[mid];
      int a = i - 1;
      int b = j + 1;
      for (;;) {
        while (array[++a] < w)
          ;
        while (array[--b] > w)
          ;
        if (a >= b)
          break;
        swap(array, a, b);
      }
      if (a > k)
        selectRange(array, i, a - 1, k);
      else
        selectRange(array, b + 1, j, k);
    }
  }

  private void swap(double[] a, int i, int j) {
    double T;
    T = a[i];
    a[i] = a[j];
    a[j] = T;
  }

  // returns the index of the largest value in the array
  public int indexOfMax(double[] array) {
    // The strict comparison keeps the first index when the largest value repeats.
    double max = Integer.MIN_VALUE;
    int index = 0;
    for (int i = 0; i < array.length; i++) {
      if (array[i] > max) {
        max = array[i];
        index = i;
      }
    }

    return index;
  }

  // returns the index of the smallest value in the array
  public int indexOfMin(double[] array) {
    double min = Integer.MAX_VALUE;
    int index = 0;
    for (int i = 0; i < array.length; i++) {
      if (array[i] < min) {
        min = array[i];
        index = i;
      }
    }

    return index;
  }

  public double getKthValue(double[] array, int k, boolean isAscending) {
    if (k > array.length) {
      k = array.length;
    }
    // Descending ranks count back from the end: for length 5 and k 2, the selection targets index
    // 3.
    int kMinus1 = k;
    if (!isAscending) {
      kMinus1 = array.length - k;
    }
    return selectKth(array, kMinus1);
  }
}
