package unnamed;

/**
 * Arithmetic on 384-bit unsigned numbers held as twelve 32-bit words,
 * producing 24-word results.
 */
public abstract class FieldArithmetic {

    /**
     * Multiplies x by y into zz, splitting both into 192-bit halves (Karatsuba).
     */
    public static void multiply(int[] x, int[] y, int[] zz)
    {
        UInt192.multiply(x, y, zz);
        // The low halves' product fills zz[0..11] and the high halves' product fills zz[12..23].
        UInt192.multiplyAt(x, 6, y, 6, zz, 12);

        int c18 = UInt192.addToEachOther(zz, 6, zz, 12);
        // c18 and c12 carry the overflow from folding the two half products into the middle words.
        int c12 = c18 + UInt192.addTo(zz, 18, zz, 12, UInt192.addTo(zz, 0, zz, 6, 0) + c18);

        int[] dx = UInt192.create();
        int[] dy = UInt192.create();
        boolean neg = UInt192.diff(x, 6, x, 0, dx, 0) != UInt192.diff(y, 6, y, 0, dy, 0);

        int[] tt = UInt192.createExt();
        UInt192.multiply(dx, dy, tt);

        // the middle product is added or subtracted depending on the signs of the half differences
        c12 += neg ? UIntArrays.addTo(12, tt, 0, zz, 6) : UIntArrays.subFrom(12, tt, 0, zz, 6);
        // The remaining carry is propagated upward from word 18 within the 24 words.
        UIntArrays.addWordAt(24, c12, zz, 18);
    }

    /**
     * Squares x into zz, splitting it into 192-bit halves.
     */
    public static void sqr(int[] x, int[] zz)
    {
        UInt192.square(x, zz);
        UInt192.squareAt(x, 6, zz, 12);

        int c18 = UInt192.addToEachOther(zz, 6, zz, 12);
        int c12 = c18 + UInt192.addTo(zz, 18, zz, 12, UInt192.addTo(zz, 0, zz, 6, 0) + c18);

        int[] dx = UInt192.create();
        UInt192.diff(x, 6, x, 0, dx, 0);

        int[] m = UInt192.createExt();
        UInt192.square(dx, m);

        // A square is never negative, so here the middle term is always subtracted.
        c12 += UIntArrays.subFrom(12, m, 0, zz, 6);
        UIntArrays.addWordAt(24, c12, zz, 18);
    }
}
