package unnamed;

import com.musicg.processor.IntensityProcessor;

public class ThresholdFilter implements IntensityProcessor {
    private double[][] matrix;
    private int percentile;

    /**
     * Constructor that treats every value in the two dimentional array "matrix"
     * against the threshold determined by the "percentile"
     *
     * @param matrix     X,Y coordinates with a magnitude for those X,Y
     * @param percentile The percentile at which you want your threshold
     */

    public ThresholdFilter(double[][] matrix, int percentile) {
        this.matrix = matrix;
        this.percentile = percentile;

    }


    /**
     * Apply the threshold to the passed in matrix on construction the threshold filter simply
     * zero's all values less than the threshold value calculated for the
     * row that value is a member of.
     */

    @Override
    public void execute() {

        double[][] temp_matrix;

        int rows = matrix.length;
        // Width comes from row 0; an empty matrix throws, and each row must be at least this long.
        int cols = matrix[0].length;

        temp_matrix = new double[rows][cols];

        for (int i = 0; i < rows; i++) {

            double[] temp_row_i = new double[cols];
            System.arraycopy(matrix[i], 0, temp_row_i, 0, cols);

            ArrayStatistics stats = new ArrayStatistics();
            double threshold = stats.getKthValue(temp_row_i, percentile, false);

            for (int j = 0; j < cols; j++) {
                // Cells below the threshold keep the zero of the new array, e.g. row [1, 5, 3]
                // with threshold 3 becomes [0, 5, 3].
                if (matrix[i][j] >= threshold)
                    temp_matrix[i][j] = matrix[i][j];
            }

        }

        // The caller's array is left unchanged; getIntensities now returns the filtered copy.
        matrix = temp_matrix;

    }

    @Override
    public double[][] getIntensities() {
        return matrix;
    }


}
