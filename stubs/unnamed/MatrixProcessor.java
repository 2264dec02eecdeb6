package unnamed;

/** Stands for musicg's intensity-processor interface (not served): filters a matrix in place. */
public interface MatrixProcessor {
    void applyThreshold();

    double[][] getMatrix();
}
