package unnamed;

import org.spongycastle.crypto.AsymmetricCipherKeyPair;

import org.spongycastle.pqc.crypto.ntru.NTRUEncryptionKeyGenerationParameters;
import org.spongycastle.pqc.crypto.ntru.NTRUEncryptionPrivateKeyParameters;
import org.spongycastle.pqc.crypto.ntru.NTRUEncryptionPublicKeyParameters;
import org.spongycastle.pqc.math.ntru.polynomial.IntegerPolynomial;
import org.spongycastle.pqc.math.ntru.polynomial.ProductFormPolynomial;

/**
 * init must run before generateKeyPair; until then params is null and generation fails.
 */
public class NtruKeyPairGenerator
    implements KeyGenerator
{
    private NTRUEncryptionKeyGenerationParameters params;

    @Override
    public AsymmetricCipherKeyPair generateKeyPair()
    {
        int n = params.c;
        int q = params.d;
        int df = params.e;
        int df1 = params.f;
        int df2 = params.g;
        int df3 = params.h;
        int dg = params.m;
        boolean fastFp = params.A;
        boolean sparse = params.z;
        IntegerPolynomial fp = null;
        NtruPolynomial t;
        IntegerPolynomial fq;
        // draw random f until it has the inverses the key needs
        while (true)
        {
            IntegerPolynomial f;
            // On this path one is added to f's constant coefficient, and fp is later fixed to the
            // constant 1 instead of being computed.
            if (fastFp)
            {
                if (params.B == 0)
                {
                    t = PolynomialUtil.randomPolynomial(n, df, df, sparse, params.a());
                } else
                {
                    t = ProductFormPolynomial.i(n, df1, df2, df3, df3, params.a());
                }
                f = t.toIntegerPolynomial();
                f.E(3);
                f.a[0]++;
            } else
            {
                if (params.B == 0)
                {
                    t = PolynomialUtil.randomPolynomial(n, df, df - 1, sparse, params.a());
                } else
                {
                    t = ProductFormPolynomial.i(n, df1, df2, df3, df3 - 1, params.a());
                }
                f = t.toIntegerPolynomial();
                fp = f.x();
                // No usable fp for this f, so a fresh f is drawn.
                if (fp == null)
                {
                    continue;
                }
            }
            // Only an f with a non-null result here ends the loop; each failure costs a full
            // redraw.
            fq = f.y(q);
            if (fq != null)
            {
                break;
            }
        }
        if (fastFp)
        {
            fp = new IntegerPolynomial(n);
            fp.a[0] = 1;
        }
        DensePolynomial g;
        // g is redrawn until g.y(q) is non-null.
        do
        {
            g = DensePolynomial.generateRandom(n, dg, dg - 1, params.a());
        } while (g.y(q) == null);
        IntegerPolynomial h = g.b(fq, q);
        h.G(q);
        h.o(q);
        // g and fq are cleared once h is built; neither goes into either key.
        g.clear();
        fq.clear();
        // The private key stores t rather than f, along with h and fp. The public key holds only
        // h.
        NTRUEncryptionPrivateKeyParameters privateKey = new NTRUEncryptionPrivateKeyParameters(h, t, fp, params.d());
        NTRUEncryptionPublicKeyParameters publicKey = new NTRUEncryptionPublicKeyParameters(h, params.d());
        return new AsymmetricCipherKeyPair(publicKey, privateKey);
    }

    @Override
    public void init(KeyParams keyParams)
    {
        // Any other KeyParams type throws ClassCastException here.
        params = (NTRUEncryptionKeyGenerationParameters) keyParams;
    }
}
