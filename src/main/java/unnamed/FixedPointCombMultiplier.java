/*
 * Multiplies a curve point by a non-negative scalar with a fixed-point comb. Bits of k are read
 * column by column to index a precomputed table of point combinations, and R is doubled before
 * each row's entry is added. Scalars longer than the curve's comb size are rejected.
 */
package unnamed;

import org.spongycastle.math.ec.FixedPointUtil;
import org.spongycastle.math.ec.FixedPointPreCompInfo;

import org.spongycastle.math.ec.AbstractECMultiplier;

import java.math.BigInteger;

/**
 * Class implementing the "fixed point combs" multiplication algorithm.
 */
public class FixedPointCombMultiplier
    extends AbstractECMultiplier
{
    /**
     * A comb size above 257 bits gets a window width of 6, any other size gets 5.
     */
    public int getWindowWidth(int combSize)
    {
        return combSize > 257 ? 6 : 5;
    }

    @Override
    protected org.spongycastle.math.ec.ECPoint multiplyPositive(final org.spongycastle.math.ec.ECPoint p, final BigInteger k)
    {
        final org.spongycastle.math.ec.ECCurve c = p.getCurve();
        final int n = FixedPointUtil.getCombSize(c);

        final int k2Bits = k.bitLength();
        if (k2Bits > n)
        {
            throw new IllegalStateException("fixed-point comb doesn't support scalars larger than the curve order");
        }

        int d = getWindowWidth(n);

        FixedPointPreCompInfo lookupTable = FixedPointUtil.precompute(p, d);
        org.spongycastle.math.ec.ECPoint[] components = lookupTable.getPreComp();

        final org.spongycastle.math.ec.ECPoint[] teeth = components;
        final int teethPerRow = lookupTable.getWidth();

        // Example: n = 256 with 5 teeth per row gives rows = (256 + 4) / 5 = 52 and top = 259.
        int rows = (n + teethPerRow - 1) / teethPerRow;

        org.spongycastle.math.ec.ECPoint R = c.getInfinity();

        int top = rows * teethPerRow - 1;
        for (int i = 0; i < rows; i++)
        {
            int secretIndex = 0;
            // Row 0 of that example reads bits 259, 207, 155, 103 and 51, most significant first,
            // into a 5-bit index. Bits at or above k.bitLength() test as 0.
            for (int bit = top - i; bit >= 0; bit -= rows)
            {
                secretIndex <<= 1;
                if (k.testBit(bit))
                {
                    secretIndex |= 1;
                }
            }

            R = R.twicePlus(teeth[secretIndex]);
        }

        // The offset stored with the precomputation is added once at the end.
        return R.add(lookupTable.getOffset());
    }
}
