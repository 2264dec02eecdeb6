/*
 * Elliptic-curve scalar multiplier that hands each positive scalar AbstractECMultiplier passes in
 * straight to ECAlgorithms.referenceMultiply.
 */
package unnamed;

import org.spongycastle.math.ec.AbstractECMultiplier;

import java.math.BigInteger;

public class DefaultCurveMultiplier
        extends AbstractECMultiplier
{
    @Override
    protected org.spongycastle.math.ec.ECPoint multiplyPositive(org.spongycastle.math.ec.ECPoint p, BigInteger k)
    {
        return org.spongycastle.math.ec.ECAlgorithms.referenceMultiply(p, k);
    }
}
