/*
 * Builds a smooth curve through a table of points, one row per point and one column per
 * coordinate, and samples it by fraction of arc length. initialize transposes the rows into
 * per-column arrays and fits a cubic spline to each column with computeSegments. It then measures
 * each segment's length across all columns with curveLength and sums these into totalLength. The
 * lookup methods turn a fraction of totalLength into a segment index and a local parameter t, then
 * evaluate that segment in each requested column. initialize, called directly or through the
 * one-argument constructor, must run before any lookup, because the no-argument constructor leaves
 * every array null.
 */
package unnamed;

public class ColumnSplineCurve {

    /**
     * Arc length of each of the rowCount - 1 segments, measured across all columns together.
     */
    public double[] segmentLengths;

    /**
     * Indexed [column][segment]; each column holds rowCount - 1 cubics.
     */
    public CubicSegment[][] segments;

    public double totalLength;

    /**
     * Transpose of the input: columns[j][i] is coordinate j of point i.
     */
    public double[][] columns;

    public int rowCount;

    public int columnCount;

    public ColumnSplineCurve(double[][] position) {
        initialize(position);
    }

    public ColumnSplineCurve() {
    }

    /**
     * Cubic function.
     */
    public static class CubicSegment {

        public static final double ONE_THIRD = 1.0 / 3.0;

        public static final double HALF = 1.0 / 2.0;

        public double cubic;

        public double quadratic;

        public double linear;

        public double constant;

        public CubicSegment(double constant, double linear, double quadratic, double cubic) {
            this.constant = constant;
            this.linear = linear;
            this.quadratic = quadratic;
            this.cubic = cubic;
        }

        /**
         * Evaluates the curve at the given value of t.
         *
         * @param t the polynomial factor, between 0 and 1.
         */
        public double evaluate(double t) {
            // Horner form of constant + linear·t + quadratic·t² + cubic·t³. At t = 0 it gives
            // constant, and at t = 1 the sum of all four coefficients.
            return constant + t * (linear + t * (quadratic + t * cubic));
        }

        /**
         * Evaluates the curve's slope at the given value of t.
         *
         * @param t the polynomial factor, between 0 and 1.
         */
        public double evaluateDerivative(double t) {
            // Derivative with respect to the local t only: 3·cubic·t² + 2·quadratic·t + linear.
            return (cubic * 3 * t + quadratic * 2) * t + linear;
        }
    }

    /**
     * Computes the cubic segments
     *
     * @return the cubic segments
     */
    public static CubicSegment[] computeSegments(int count, double[] knots) {
        // Solves for the slope p[i] at each knot of a natural cubic spline, using a system with 2
        // on the end diagonals, 4 inside and 1 off the diagonal. count must be at least 2, because
        // cPrime[count - 2] and knots[1] are read unconditionally.
        double[] cPrime = new double[count];
        double[] dPrime = new double[count];
        double[] p = new double[count];
        // Solve tridiagonal system using Thomas algorithm.
        // First pass eliminates below-diagonal entries.
        cPrime[0] = 1.0 / 2.0;
        for (int i = 1, last = count - 1; i < last; i++) {
            cPrime[i] = 1.0 / (4.0 - cPrime[i - 1]);
        }
        cPrime[count - 1] = 1.0 / (2.0 - cPrime[count - 2]);
        dPrime[0] = (knots[1] - knots[0]) * 3.0 * cPrime[0];
        for (int i = 1, last = count - 1; i < last; i++) {
            dPrime[i] = ((knots[i + 1] - knots[i - 1]) * 3.0 - dPrime[i - 1]) * cPrime[i];
        }
        dPrime[count - 1] = ((knots[count - 1] - knots[count - 2]) * 3.0 - dPrime[count - 2]) * cPrime[count - 1];

        // Back substitution to find final coefficients.
        p[count - 1] = dPrime[count - 1];
        for (int i = count - 2; i >= 0; i--) {
            p[i] = dPrime[i] - cPrime[i] * p[i + 1];
        }
        // Quadratic coefficients.
        double[] q = new double[count];
        for (int i = 0; i < count - 1; i++) {
            double p0 = p[i];
            double p1 = p[i + 1];
            double k0 = knots[i];
            double k1 = knots[i + 1];
            // Given end slopes p0 and p1, this quadratic coefficient, together with the cubic one
            // below, makes the segment reach k1 at t = 1.
            q[i] = 3 * (k1 - k0) - 2 * p0 - p1;
        }

        // At this point we have numerical derivatives and position at knot points.
        // Interpolate between knot points.
        CubicSegment[] segments = new CubicSegment[count - 1];

        for (int i = 0; i < count - 1; i++) {
            double yi = knots[i];
            double yi1 = knots[i + 1];
            double pi = p[i];
            double pi1 = p[i + 1];
            // Chosen with q[i] so the segment ends at yi1 with slope pi1. Example: knots {0, 3}
            // give p = {3, 3}, q = 0 and cubic = 0, so the segment is 3t, a straight line.
            double cubic = (yi - yi1) * 2.0 + pi + pi1;

            segments[i] = new CubicSegment((float) yi, pi, q[i], cubic);
        }
        return segments;
    }

    /**
     * Calculates the length of the cubic segments which approximate the curves represented by the path.
     */
    public double curveLength(CubicSegment[] yPolynomials) {
        // Approximates arc length by chords between samples taken every 0.1 of t, plus a final
        // chord to t = 1. Example: the single segment 3t gives chords of 0.3 that sum to 3.
        double sampleStep = 0.10;
        int lastShared = yPolynomials.length;
        double[] last = new double[yPolynomials.length];
        double sum = 0.0;
        for (double t = 0.0; t < 1.0; t += sampleStep) {
            double distSquared = 0.0;
            for (int i = 0; i < yPolynomials.length; i++) {
                double current = yPolynomials[i].evaluate(t);
                double diff = last[i] - current;
                last[i] = current;
                distSquared += (diff * diff);
            }
            // The first pass only records positions; last starts at zero, so a chord taken then
            // would add the distance from the origin.
            if (t > 0.0) {
                sum += Math.sqrt(distSquared);
            }
        }
        {
            // Sample at exactly 1.0 for the last point.
            double distSquared = 0;
            for (int i = 0; i < yPolynomials.length; i++) {
                double current = yPolynomials[i].evaluate(1.0);
                double diff = (last[i] - current);
                last[i] = current;
                distSquared += (diff * diff);
            }
            sum += Math.sqrt(distSquared);
        }
        return sum;
    }

    public double valueAt(double percent, int col) {

        double dist = percent * totalLength;
        int currentSegment = 0;

        // Subtracts each segment length until the remaining distance fits. The last segment
        // absorbs any excess, so a percent above 1 extrapolates past its end and a negative
        // percent extrapolates before segment 0. Example: lengths {2, 3} and percent 0.6 give dist
        // 3, which becomes 1 in segment 1, so the fraction is 1/3.
        while (currentSegment < segmentLengths.length - 1 && segmentLengths[currentSegment] < dist) {
            dist -= segmentLengths[currentSegment];
            currentSegment += 1;
        }
        // A zero-length segment makes this a division by zero.
        double fraction = dist / segmentLengths[currentSegment];
        return segments[col][currentSegment].evaluate(fraction);
    }

    public void valuesAt(double percent, double[] values) {

        double dist = percent * totalLength;
        int currentSegment = 0;

        while (currentSegment < segmentLengths.length - 1 && segmentLengths[currentSegment] < dist) {
            dist -= segmentLengths[currentSegment];
            currentSegment += 1;
        }
        // Column i fills values[i], so values.length must not exceed columnCount.
        for (int i = 0; i < values.length; i++) {
            values[i] = segments[i][currentSegment].evaluate(dist / segmentLengths[currentSegment]);
        }
    }

    public void floatValuesAt(double percent, float[] values) {

        double dist = percent * totalLength;
        int currentSegment = 0;

        while (currentSegment < segmentLengths.length - 1 && segmentLengths[currentSegment] < dist) {
            dist -= segmentLengths[currentSegment];
            currentSegment += 1;
        }
        for (int i = 0; i < values.length; i++) {
            values[i] = (float) segments[i][currentSegment].evaluate(dist / segmentLengths[currentSegment]);
        }
    }

    /**
     * Slopes are per unit of local t. The rate per unit of percent is this slope times totalLength
     * / segmentLengths[segment].
     */
    public void derivativesAt(double percent, double[] values) {

        double dist = percent * totalLength;
        int currentSegment = 0;

        while (currentSegment < segmentLengths.length - 1 && segmentLengths[currentSegment] < dist) {
            dist -= segmentLengths[currentSegment];
            currentSegment += 1;
        }
        for (int i = 0; i < values.length; i++) {
            values[i] = segments[i][currentSegment].evaluateDerivative(dist / segmentLengths[currentSegment]);
        }
    }

    public void initialize(double[][] position) {
        // Takes the column count from row 0, so position needs at least one row and every row must
        // be at least that long; computeSegments further needs two rows.
        columnCount = position[0].length;
        rowCount = position.length;
        columns = new double[columnCount][rowCount];
        segments = new CubicSegment[columnCount][];

        for (int j = 0; j < columnCount; j++) // columns
        {
            for (int i = 0; i < rowCount; i++) // rows
            {
                columns[j][i] = position[i][j];
            }
        }

        for (int j = 0; j < columnCount; j++) // columns
        {
            segments[j] = ColumnSplineCurve.this.computeSegments(columns[j].length, columns[j]);
        }

        segmentLengths = new double[rowCount - 1];

        totalLength = 0.0;
// compute segment length and total path length
        CubicSegment[] Segment = new CubicSegment[columnCount];
        for (int i = 0; i < segmentLengths.length; i++) {
            for (int j = 0; j < columnCount; j++) {
                Segment[j] = segments[j][i];
            }
            segmentLengths[i] = curveLength(Segment);
            totalLength += segmentLengths[i];
        }
    }
}
