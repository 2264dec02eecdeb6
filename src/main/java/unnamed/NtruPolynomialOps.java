package unnamed;

/**
 * Interface definition for operations on polynomials.
 */
public interface NtruPolynomialOps
{

    org.spongycastle.pqc.math.ntru.polynomial.c mult(org.spongycastle.pqc.math.ntru.polynomial.c poly2);

    /**
     * Variant of mult that takes an int modulus alongside the second operand. The single-argument
     * form takes none.
     */
    org.spongycastle.pqc.math.ntru.polynomial.c mult(org.spongycastle.pqc.math.ntru.polynomial.c poly2, int modulus);

    org.spongycastle.pqc.math.ntru.polynomial.c getZero();

    org.spongycastle.pqc.math.ntru.polynomial.b mult(org.spongycastle.pqc.math.ntru.polynomial.b poly2);

}
