package unnamed;

import java.math.BigInteger;

public class DefaultCurveMultiplier
        extends CurveMultiplierBase
{
    @Override
    public org.spongycastle.math.ec.ECPoint multiply(org.spongycastle.math.ec.ECPoint p, BigInteger k)
    {
        // Delegates entirely to a.p; this class checks neither argument.
        return org.spongycastle.math.ec.ECAlgorithms.referenceMultiply(p, k);
    }
}
