package unnamed;

import java.math.BigInteger;

/**
 * Class implementing the "fixed point combs" multiplication algorithm.
 */
public class FixedPointCombMultiplier
    extends CurveMultiplierBase
{
    public int getWindowWidth(int combSize)
    {
        // Wider windows for combs over 257 bits.
        return combSize > 257 ? 6 : 5;
    }

    @Override
    public org.spongycastle.math.ec.e multiplyScalar(final org.spongycastle.math.ec.e p, final BigInteger k)
    {
        final org.spongycastle.math.ec.c c = p.i();
        final int n = CombUtil.getCombSize(c);

        final int k2Bits = k.bitLength();
        // Scalars with more bits than the comb size are rejected.
        if (k2Bits > n)
        {
            throw new IllegalStateException("fixed-point comb doesn't support scalars larger than the curve order");
        }

        int d = getWindowWidth(n);

        CombPrecompInfo lookupTable = CombUtil.precompute(p, d);
        org.spongycastle.math.ec.e[] components = lookupTable.getLookupTable();

        final org.spongycastle.math.ec.e[] teeth = components;
        final int teethPerRow = lookupTable.getWidth();

        // Ceiling division: with n = 256 and 5 teeth per row, rows = 52 and top = 259.
        int rows = (n + teethPerRow - 1) / teethPerRow;

        org.spongycastle.math.ec.e R = c.w();

        int top = rows * teethPerRow - 1;
        for (int i = 0; i < rows; i++)
        {
            int secretIndex = 0;
            // Takes every rows-th bit from top - i downward, with the highest bit first. Bits
            // above k's length read as 0.
            for (int bit = top - i; bit >= 0; bit -= rows)
            {
                secretIndex <<= 1;
                if (k.testBit(bit))
                {
                    secretIndex |= 1;
                }
            }

            R = R.N(teeth[secretIndex]);
        }

        return R.a(lookupTable.getOffset());
    }
}
