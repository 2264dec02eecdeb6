/*
 * Multiplies an elliptic-curve point by a positive scalar, scanning the scalar's bits from the
 * least significant upward.
 */
package unnamed;

import org.spongycastle.math.ec.AbstractECMultiplier;

import java.math.BigInteger;

public class MontgomeryLadderMultiplier
extends AbstractECMultiplier {

    @Override
    protected org.spongycastle.math.ec.ECPoint multiplyPositive(org.spongycastle.math.ec.ECPoint p, BigInteger k) {
        org.spongycastle.math.ec.ECPoint[] r = { p.getCurve().getInfinity(), p };
        int b = k.bitLength();
        for (int i = 0; i < b; ++i) {
            int j = k.testBit(i) ? 1 : 0;
            int k0 = 1 - j;
            // Keeps r[0]+r[1] = 2^i·p and r[0] = (k mod 2^i)·p; for k=5 (101), r[0] goes P, P,
            // then 5P.
            r[k0] = r[k0].twicePlus(r[j]);
        }
        return r[0];
    }

}
