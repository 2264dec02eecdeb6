/*
 * Builds the matrix of squaring modulo a polynomial over GF(2^m), then its inverse. The
 * constructor first fills basis, whose row i is x^(2i) reduced by the polynomial. It then inverts
 * those rows by elimination and writes the result into inverse. computeInverse reads basis, so it
 * must run after computeBasis. Both arrays are exposed through public fields and through getters
 * that return the same arrays.
 */
package unnamed;

import org.spongycastle.pqc.math.linearalgebra.GF2mField;
import org.spongycastle.pqc.math.linearalgebra.PolynomialGF2mSmallM;

public class GaloisMatrixInverter {
    private GF2mField field;
    private PolynomialGF2mSmallM polynomial;
    public PolynomialGF2mSmallM[] basis;
    public PolynomialGF2mSmallM[] inverse;

    public GaloisMatrixInverter(GF2mField field, PolynomialGF2mSmallM polynomial) {
        this.field = field;
        this.polynomial = polynomial;
        computeBasis();
        computeInverse();
    }

    // Gauss-Jordan elimination of the basis rows, mirrored onto the identity rows
    private void computeInverse() {
        int degree = this.polynomial.getDegree();
        PolynomialGF2mSmallM[] rows = new PolynomialGF2mSmallM[degree];
        // Elimination works on copies, so basis keeps the original squaring rows.
        for (int row = degree - 1; row >= 0; row--) {
            rows[row] = new PolynomialGF2mSmallM(this.basis[row]);
        }
        this.inverse = new PolynomialGF2mSmallM[degree];
        // Each inverse row starts as the monomial x^row, so together they form the identity that
        // the row operations turn into the inverse.
        for (int row = degree - 1; row >= 0; row--) {
            this.inverse[row] = new PolynomialGF2mSmallM(this.field, row);
        }
        for (int column = 0; column < degree; column++) {
            // With a zero pivot, the first lower row with a nonzero entry in this column is
            // swapped in. The swap is applied to both arrays at the same positions so they stay
            // aligned. If no such row exists, the matrix is singular.
            if (rows[column].getCoefficient(column) == 0) {
                boolean swapped = false;
                for (int row = column + 1; row < degree; row++) {
                    if (rows[row].getCoefficient(column) != 0) {
                        swapRows(rows, column, row);
                        swapRows(this.inverse, column, row);
                        swapped = true;
                        break;
                    }
                }
                if (!swapped) {
                    throw new ArithmeticException("Squaring matrix is not invertible.");
                }
            }
            int pivot = rows[column].getCoefficient(column);
            int inverse = this.field.inverse(pivot);
            rows[column].multThisWithElement(inverse);
            this.inverse[column].multThisWithElement(inverse);
            for (int row = 0; row < degree; row++) {
                if (row != column) {
                    int coefficient = rows[row].getCoefficient(column);
                    if (coefficient != 0) {
                        // In characteristic 2 addition equals subtraction, so adding coefficient
                        // times the unit-pivot row cancels the entry (c + c = 0). multWithElement
                        // returns a new product, leaving the pivot row intact.
                        rows[row].addToThis(rows[column].multWithElement(coefficient));
                        this.inverse[row].addToThis(this.inverse[column].multWithElement(coefficient));
                    }
                }
            }
        }
    }

    private void computeBasis() {
        int degree = this.polynomial.getDegree();
        this.basis = new PolynomialGF2mSmallM[degree];
        // For i below degree/2, 2i stays below degree, so x^(2i) needs no reduction. For example,
        // with degree 4, rows 0 and 1 are x^0 and x^2, while rows 2 and 3 are x^4 and x^6 reduced
        // modulo the polynomial.
        for (int i = 0; i < degree >> 1; i++) {
            // An array of length 2i+1 whose only nonzero entry is the last one represents x^(2i).
            int[] coefficients = new int[(2 * i) + 1];
            coefficients[coefficients.length - 1] = 1;
            this.basis[i] = new PolynomialGF2mSmallM(this.field, coefficients);
        }
        for (int i = degree >> 1; i < degree; i++) {
            int[] coefficients = new int[(2 * i) + 1];
            coefficients[coefficients.length - 1] = 1;
            this.basis[i] = new PolynomialGF2mSmallM(this.field, coefficients).mod(this.polynomial);
        }
    }

    private static void swapRows(PolynomialGF2mSmallM[] polynomials, int first, int second) {
        PolynomialGF2mSmallM galoisPolynomial = polynomials[first];
        polynomials[first] = polynomials[second];
        polynomials[second] = galoisPolynomial;
    }

    public PolynomialGF2mSmallM[] getBasis() {
        return this.basis;
    }

    public PolynomialGF2mSmallM[] getInverse() {
        return this.inverse;
    }
}
