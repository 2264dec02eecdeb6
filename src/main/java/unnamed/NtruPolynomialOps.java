/*
 * Polynomial operations: multiplication by an integer polynomial, optionally with an int modulus
 * argument, multiplication by a big-integer polynomial, and a zero polynomial.
 */
package unnamed;

/**
 * Interface definition for operations on polynomials.
 */
public interface NtruPolynomialOps
{

    org.spongycastle.pqc.math.ntru.polynomial.IntegerPolynomial mult(org.spongycastle.pqc.math.ntru.polynomial.IntegerPolynomial poly2);

    org.spongycastle.pqc.math.ntru.polynomial.IntegerPolynomial mult(org.spongycastle.pqc.math.ntru.polynomial.IntegerPolynomial poly2, int modulus);

    org.spongycastle.pqc.math.ntru.polynomial.IntegerPolynomial getZero();

    org.spongycastle.pqc.math.ntru.polynomial.BigIntPolynomial mult(org.spongycastle.pqc.math.ntru.polynomial.BigIntPolynomial poly2);

}
