package unnamed;

import java.math.BigInteger;

public class DefaultCurveMultiplier
        extends CurveMultiplierBase
{
    @Override
    public org.spongycastle.math.ec.e multiply(org.spongycastle.math.ec.e p, BigInteger k)
    {
        // Delegates entirely to a.p; this class checks neither argument.
        return org.spongycastle.math.ec.a.p(p, k);
    }
}
