package unnamed;

import java.math.BigInteger;

public class MontgomeryLadderMultiplier
extends CurveMultiplierBase {

    @Override
    public org.spongycastle.math.ec.e multiply(org.spongycastle.math.ec.e p, BigInteger k) {
        // For k of zero bitLength is 0, so the loop is skipped and r[0] is returned unchanged.
        org.spongycastle.math.ec.e[] r = { p.i().w(), p };
        int b = k.bitLength();
        // Walks k's bits from least significant upward. Each bit selects which slot is replaced.
        for (int i = 0; i < b; ++i) {
            int j = k.testBit(i) ? 1 : 0;
            int k0 = 1 - j;
            r[k0] = r[k0].N(r[j]);
        }
        return r[0];
    }

}
