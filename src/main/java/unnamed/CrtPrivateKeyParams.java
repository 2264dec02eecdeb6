/*
 * Holds an RSA private key in Chinese Remainder Theorem form: the modulus and private exponent go
 * to RSAKeyParameters, and the public exponent, primes and CRT values are kept as fields here. The
 * getters return the stored values unchanged.
 */
package unnamed;

import org.spongycastle.crypto.params.RSAKeyParameters;

import java.math.BigInteger;

public class CrtPrivateKeyParams extends RSAKeyParameters
{
    private BigInteger publicExponent;
    private BigInteger p;
    private BigInteger q;
    private BigInteger dP;
    private BigInteger dQ;
    private BigInteger qInv;

    public CrtPrivateKeyParams(BigInteger modulus, BigInteger publicExponent, BigInteger privateExponent, BigInteger p, BigInteger q, BigInteger dP, BigInteger dQ, BigInteger qInv)
    {
        // Passing true marks these parameters as a private key for Spongy Castle.
        super(true, modulus, privateExponent);

        // No check ties the public exponent, p, q, dP, dQ or qInv to the modulus; the values are
        // stored exactly as given.
        this.publicExponent = publicExponent;
        this.p = p;
        this.q = q;
        this.dP = dP;
        this.dQ = dQ;
        this.qInv = qInv;
    }

    public BigInteger getDp()
    {
        return dP;
    }

    public BigInteger getDq()
    {
        return dQ;
    }

    public BigInteger getP()
    {
        return p;
    }

    public BigInteger getPublicExponent()
    {
        return publicExponent;
    }

    public BigInteger getQ()
    {
        return q;
    }

    public BigInteger getQInv()
    {
        return qInv;
    }
}
