package unnamed;

import org.spongycastle.math.raw.Nat;
import org.spongycastle.math.raw.Nat192;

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
        Nat192.mul(x, y, zz);
        // The low halves' product fills zz[0..11] and the high halves' product fills zz[12..23].
        Nat192.mul(x, 6, y, 6, zz, 12);

        int c18 = Nat192.addToEachOther(zz, 6, zz, 12);
        // c18 and c12 carry the overflow from folding the two half products into the middle words.
        int c12 = c18 + Nat192.addTo(zz, 18, zz, 12, Nat192.addTo(zz, 0, zz, 6, 0) + c18);

        int[] dx = Nat192.create();
        int[] dy = Nat192.create();
        boolean neg = Nat192.diff(x, 6, x, 0, dx, 0) != Nat192.diff(y, 6, y, 0, dy, 0);

        int[] tt = Nat192.createExt();
        Nat192.mul(dx, dy, tt);

        // the middle product is added or subtracted depending on the signs of the half differences
        c12 += neg ? Nat.addTo(12, tt, 0, zz, 6) : Nat.subFrom(12, tt, 0, zz, 6);
        // The remaining carry is propagated upward from word 18 within the 24 words.
        Nat.addWordAt(24, c12, zz, 18);
    }

    /**
     * Squares x into zz, splitting it into 192-bit halves.
     */
    public static void sqr(int[] x, int[] zz)
    {
        Nat192.square(x, zz);
        Nat192.square(x, 6, zz, 12);

        int c18 = Nat192.addToEachOther(zz, 6, zz, 12);
        int c12 = c18 + Nat192.addTo(zz, 18, zz, 12, Nat192.addTo(zz, 0, zz, 6, 0) + c18);

        int[] dx = Nat192.create();
        Nat192.diff(x, 6, x, 0, dx, 0);

        int[] m = Nat192.createExt();
        Nat192.square(dx, m);

        // A square is never negative, so here the middle term is always subtracted.
        c12 += Nat.subFrom(12, m, 0, zz, 6);
        Nat.addWordAt(24, c12, zz, 18);
    }
}
