/*
 * Builds an NTRU encryption key pair from the parameters given to init, which must run before
 * generateKeyPair. A random ternary or product-form polynomial t yields f, and draws repeat until
 * f has the inverses the key needs. A second loop draws g until it is invertible mod q. The public
 * polynomial h = 3·g·fq mod q then goes into both keys. The private key stores t, the mod-3
 * inverse fp and h. Intermediate g and fq are cleared once h is computed.
 */
package unnamed;

import org.spongycastle.crypto.AsymmetricCipherKeyPair;
import org.spongycastle.crypto.AsymmetricCipherKeyPairGenerator;
import org.spongycastle.crypto.KeyGenerationParameters;

import org.spongycastle.pqc.crypto.ntru.NTRUEncryptionKeyGenerationParameters;
import org.spongycastle.pqc.crypto.ntru.NTRUEncryptionPrivateKeyParameters;
import org.spongycastle.pqc.crypto.ntru.NTRUEncryptionPublicKeyParameters;
import org.spongycastle.pqc.math.ntru.polynomial.DenseTernaryPolynomial;
import org.spongycastle.pqc.math.ntru.polynomial.IntegerPolynomial;
import org.spongycastle.pqc.math.ntru.polynomial.Polynomial;
import org.spongycastle.pqc.math.ntru.polynomial.ProductFormPolynomial;
import org.spongycastle.pqc.math.ntru.util.Util;

public class NtruKeyPairGenerator
    implements AsymmetricCipherKeyPairGenerator
{
    /**
     * Set only by init; generateKeyPair reads every size, flag and the random source from here.
     */
    private NTRUEncryptionKeyGenerationParameters params;

    @Override
    public AsymmetricCipherKeyPair generateKeyPair()
    {
        int n = params.N;
        int q = params.q;
        int df = params.df;
        int df1 = params.df1;
        int df2 = params.df2;
        int df3 = params.df3;
        int dg = params.dg;
        boolean fastFp = params.fastFp;
        boolean sparse = params.sparse;
        IntegerPolynomial fp = null;
        Polynomial t;
        IntegerPolynomial fq;
        // draw random f until it has the inverses the key needs
        while (true)
        {
            IntegerPolynomial f;
            if (fastFp)
            {
                // polyType 0 draws a single ternary t. Any other value draws a product-form
                // polynomial built from df1, df2 and df3.
                if (params.polyType == 0)
                {
                    t = Util.generateRandomTernary(n, df, df, sparse, params.getRandom());
                } else
                {
                    t = ProductFormPolynomial.generateRandom(n, df1, df2, df3, df3, params.getRandom());
                }
                f = t.toIntegerPolynomial();
                // With fastFp, f = 1 + 3·t, so f is 1 mod 3 and its inverse mod 3 is the constant
                // 1 set after the loop.
                f.mult(3);
                f.coeffs[0]++;
            } else
            {
                if (params.polyType == 0)
                {
                    // Here the second count is one less than the first, so t has unequal numbers
                    // of the two nonzero coefficient kinds.
                    t = Util.generateRandomTernary(n, df, df - 1, sparse, params.getRandom());
                } else
                {
                    t = ProductFormPolynomial.generateRandom(n, df1, df2, df3, df3 - 1, params.getRandom());
                }
                f = t.toIntegerPolynomial();
                // Without fastFp, f is t itself and needs a real inverse mod 3. A null result
                // restarts the loop before the mod-q inverse is tried.
                fp = f.invertF3();
                if (fp == null)
                {
                    continue;
                }
            }
            // Either branch ends here. A null mod-q inverse also restarts the loop with a fresh
            // draw.
            fq = f.invertFq(q);
            if (fq != null)
            {
                break;
            }
        }
        if (fastFp)
        {
            // Constant polynomial 1 of length n, the mod-3 inverse of f = 1 + 3·t.
            fp = new IntegerPolynomial(n);
            fp.coeffs[0] = 1;
        }
        DenseTernaryPolynomial g;
        // g is redrawn until g.invertFq(q) is non-null.
        do
        {
            g = DenseTernaryPolynomial.generateRandom(n, dg, dg - 1, params.getRandom());
        } while (g.invertFq(q) == null);
        // h = g·fq mod q, then multiplied by 3 mod q, with ensurePositive keeping its coefficients
        // non-negative mod q.
        IntegerPolynomial h = g.mult(fq, q);
        h.mult3(q);
        h.ensurePositive(q);
        // g and fq are not needed once h exists and are wiped before the keys are built.
        g.clear();
        fq.clear();
        // The private key stores t rather than f, so with fastFp the value kept is the t from
        // which f = 1 + 3·t was formed.
        NTRUEncryptionPrivateKeyParameters privateKey = new NTRUEncryptionPrivateKeyParameters(h, t, fp, params.getEncryptionParameters());
        NTRUEncryptionPublicKeyParameters publicKey = new NTRUEncryptionPublicKeyParameters(h, params.getEncryptionParameters());
        return new AsymmetricCipherKeyPair(publicKey, privateKey);
    }

    @Override
    public void init(KeyGenerationParameters keyParams)
    {
        // Any other KeyGenerationParameters type throws ClassCastException here.
        params = (NTRUEncryptionKeyGenerationParameters) keyParams;
    }
}
