/*
 * Multiplies a curve point by a positive scalar, adding the point or its negation after each
 * doubling.
 */
package unnamed;

import org.spongycastle.math.ec.AbstractECMultiplier;

import java.math.BigInteger;

import org.spongycastle.math.ec.ECPoint;

public class ECScalarMultiplier extends AbstractECMultiplier {
    @Override
    protected ECPoint multiplyPositive(ECPoint p, BigInteger k) {
        ECPoint q = p.normalize();
        ECPoint neg = q.negate();
        int t = k.bitLength();
        int lowestSetBit = k.getLowestSetBit();

        // left-to-right signed-digit double-and-add, trailing zero bits handled by doubling at the end
        ECPoint z = q;
        // E.g. k=5 (101): bit 2 gives 2q+q=3q, bit 1 gives 6q-q=5q, then timesPow2(0) leaves 5q.
        while (--t > lowestSetBit) {
            z = z.twicePlus(k.testBit(t) ? q : neg);
        }

        return z.timesPow2(lowestSetBit);
    }
}
