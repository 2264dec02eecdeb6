/*
 * Binary-polynomial field arithmetic on elements stored as nine 64-bit words, least significant
 * word first, keeping the low 571 bits. Addition is XOR throughout. Products and squares are first
 * formed as 18-word unreduced results and then folded back by reduceWide. The AndReduce and
 * AndAddTo helpers either pair the two steps or add the wide result into an accumulator for one
 * later reduction. Multiplication uses expand, which builds a table of multiples of one operand;
 * multiplyLookup indexes that table with nibbles of the other. invert, transform and
 * squareRepeated are built on these primitives.
 */
package unnamed;

import org.spongycastle.math.raw.Interleave;
import org.spongycastle.math.raw.Nat;
import org.spongycastle.math.raw.Nat576;

import java.math.BigInteger;

public class Sect163Arithmetic
{
    /**
     * Keeps the low 59 bits of word 8, so an element has 8 * 64 + 59 = 571 bits. Bits 59 to 63 of
     * that word are the ones reduceAt and reduceWide fold back down.
     */
    private static final long HIGH_MASK = 0x07ffffffffffffffL;
    private static final long REDUCTION_CONSTANT = 0xef7bdef7bdef7bdeL;
    /**
     * Used only by transform, where it is passed to multiplyAndReduce as an ordinary nine-word
     * element.
     */
    private static final long[] ROUND_CONSTANTS = new long[]
    {
        3161836309350906777L, -7642453882179322845L, -3821226941089661423L,
        7312758566309945096L, -556661012383879292L, 8945041530681231562L,
        -4750851271514160027L, 6847946401097695794L, 541669439031730457L
    };

    /**
     * The offset forms let expand and multiplyLookup address one nine-word slot inside a larger
     * flat array; each offset needs nine words after it.
     */
    private static void xorWithOffsets(long[] x, int xOff, long[] y, int yOff, long[] z, int zOff)
    {
        for (int i = 0; i < 9; i++)
        {
            z[zOff + i] = x[xOff + i] ^ y[yOff + i];
        }
    }

    public static void add(long[] x, long[] y, long[] z)
    {
        for (int i = 0; i < 9; i++)
        {
            z[i] = x[i] ^ y[i];
        }
    }

    /**
     * z is XORed into, not overwritten, so multiplyLookup relies on z starting at zero.
     */
    private static void xorAccumulateWithOffsets(long[] x, int xOff, long[] y, int yOff, long[] z, int zOff)
    {
        for (int i = 0; i < 9; i++)
        {
            z[zOff + i] ^= x[xOff + i] ^ y[yOff + i];
        }
    }

    public static void xorAccumulate(long[] x, long[] y, long[] z)
    {
        for (int i = 0; i < 9; i++)
        {
            z[i] ^= x[i] ^ y[i];
        }
    }

    /**
     * Wide form over all 18 words of an unreduced product, used to sum products before a single
     * reduceWide.
     */
    public static void addWide(long[] x, long[] y, long[] z)
    {
        for (int i = 0; i < 18; i++)
        {
            z[i] = x[i] ^ y[i];
        }
    }

    /**
     * Adds the constant 1 by flipping bit 0; the other words are copied, so z may be x itself or a
     * separate array.
     */
    public static void addOne(long[] x, long[] z)
    {
        z[0] = x[0] ^ 1L;
        for (int i = 1; i < 9; ++i)
        {
            z[i] = x[i];
        }
    }

    public static long[] fromBigInteger(BigInteger x)
    {
        long[] z = Nat576.fromBigInteger64(x);
        // reduceAt folds bits 571 to 575 of word 8 into word 0, so the nine-word value fits the
        // 571-bit range.
        reduceAt(z, 0);
        return z;
    }

    public static void multiply(long[] x, long[] y, long[] z)
    {
        // The table is rebuilt on every call. To multiply many values by the same y, build the
        // table once with expand and call multiplyLookup directly. z receives 18 unreduced words
        // and must start at zero.
        multiplyLookup(x, expand(y), z);
    }

    /**
     * Each byte of x selects two table entries: slot (byte & 15) and slot 16 + (byte >> 4), with
     * slots 9 words apart. Odd words go in first at offset i-1 and are shifted 8 bits after every
     * byte, 64 bits in all, moving them up one word. Even words then go in place with seven
     * shifts. Example: the top byte (k = 56) of x[1] is shifted 8 * 8 + 7 * 8 = 120 = 64 + 56
     * bits, its proper position.
     */
    public static void multiplyLookup(long[] x, long[] tt, long[] z)
    {
        int k0 = 56;
        for (int k = k0; k >= 0; k -= 8)
        {
            for (int i = 1; i < 9; i += 2)
            {
                int aVal = (int)(x[i] >>> k);
                int u = (aVal & 0xF) *  9, v = (((aVal >>> 4) & 0xF) + 16) * 9;
                xorAccumulateWithOffsets(tt, u, tt, v, z, i - 1);
            }
            Nat.shiftUpBits64(16, z, 0, 8, 0L);
        }
        for (k0 = 56; k0 >= 0; k0 -= 8)
        {
            for (int i = 0; i < 9; i += 2)
            {
                int aVal = (int)(x[i] >>> k0);
                int u = (aVal & 0xF) *  9, v = (((aVal >>> 4) & 0xF) + 16) * 9;
                xorAccumulateWithOffsets(tt, u, tt, v, z, i);
            }
            // The lowest byte gets no shift because its bits are already in their final position.
            if (k0 > 0)
            {
                Nat.shiftUpBits64(18, z, 0, 8, 0L);
            }
        }
    }

    /**
     * Multiplies nine-word x by the single word y and XORs the result into z[zOff] through z[zOff
     * + 9], so z needs ten words from zOff. T[i] is the carry-less product of the 5-bit value i
     * and y, built by T[2m] = T[m] << 1 and T[2m+1] = T[2m] ^ y, keeping only 64 bits. Each word
     * of x is consumed in 5-bit windows, and bits spilling past 64 carry into the next word.
     */
    public static void multiplyWindowed(long[] x, long y, long[] z, int zOff)
    {
        long[] T = new long[32];
        T[1] = y;
        for (int i = 2; i < 32; i += 2)
        {
            T[i] = T[i >>> 1] << 1;
            T[i + 1] = T[i] ^ y;
        }

        long carry = 0;
        for (int k = 0; k < 9; k++)
        {
            long aVal = x[k];

            long c_lo = carry ^ T[(int)aVal & 0x1F], c_hi = 0;

            for (int j = 60; j > 0; j -= 5)
            {
                long t = T[(int)(aVal >>> j) & 0x1F];
                c_lo ^= t << j;
                // t >>> -j shifts by 64 - j, because Java masks long shift counts to six bits; it
                // picks up the bits of t << j that went past bit 63.
                c_hi ^= t >>> -j;
            }

            // y << u >> 63 is all ones exactly when bit 63 - u of y is set. For each of y's top
            // four bits that is set, a masked and shifted copy of the word is XORed into c_hi.
            for (int u = 0; u < 4; ++u)
            {
                aVal = (aVal & REDUCTION_CONSTANT) >>> 1;
                c_hi ^= (y << u >> 63) & aVal;
            }

            z[zOff + k] = c_lo ^ z[zOff + k];

            carry = c_hi;
        }

        // The final carry lands in the tenth word, and the result is left unreduced.
        z[zOff + 9] ^= carry;
    }

    /**
     * Squaring a binary polynomial moves each bit i to bit 2i. expand64To128 does this for each
     * word, writing 18 unreduced words into z.
     */
    public static void square(long[] x, long[] z)
    {
        for (int i = 0; i < 9; ++i)
        {
            Interleave.expand64To128(x[i], z, i << 1);
        }
    }

    /**
     * Zero has no inverse, so it is rejected with IllegalStateException before any work is done.
     */
    public static void invert(long[] x, long[] z)
    {
        if (Nat576.isZero64(x))
        {
            throw new IllegalStateException();
        }

        // The chain below alternates repeated squarings and multiplications. t0, t1 and t2 are
        // scratch values, and the final multiplication writes the result into z.
        long[] t0 = Nat576.create64();
        long[] t1 = Nat576.create64();
        long[] t2 = Nat576.create64();

        // inverse by an addition chain of repeated squarings and multiplications
        squareAndReduce(x, t2);
        squareAndReduce(t2, t0);
        squareAndReduce(t0, t1);
        multiplyAndReduce(t0, t1, t0);
        squareRepeated(t0, 2, t1);
        multiplyAndReduce(t0, t1, t0);
        multiplyAndReduce(t0, t2, t0);
        squareRepeated(t0, 5, t1);
        multiplyAndReduce(t0, t1, t0);
        squareRepeated(t1, 5, t1);
        multiplyAndReduce(t0, t1, t0);
        squareRepeated(t0, 15, t1);
        multiplyAndReduce(t0, t1, t2);
        squareRepeated(t2, 30, t0);
        squareRepeated(t0, 30, t1);
        multiplyAndReduce(t0, t1, t0);
        squareRepeated(t0, 60, t1);
        multiplyAndReduce(t0, t1, t0);
        squareRepeated(t1, 60, t1);
        multiplyAndReduce(t0, t1, t0);
        squareRepeated(t0, 180, t1);
        multiplyAndReduce(t0, t1, t0);
        squareRepeated(t1, 180, t1);
        multiplyAndReduce(t0, t1, t0);
        multiplyAndReduce(t0, t2, z);
    }

    /**
     * The product goes into a fresh zeroed 18-word buffer before z is written, so z may be the
     * same array as x or y, as in invert.
     */
    public static void multiplyAndReduce(long[] x, long[] y, long[] z)
    {
        long[] tt = Nat576.createExt64();
        multiply(x, y, tt);
        reduceWide(tt, z);
    }

    /**
     * zz is an 18-word unreduced accumulator; apply reduceWide to it once all terms have been
     * added.
     */
    public static void multiplyAndAddTo(long[] x, long[] y, long[] zz)
    {
        long[] tt = Nat576.createExt64();
        multiply(x, y, tt);
        addWide(zz, tt, zz);
    }

    public static void multiplyLookupAndReduce(long[] x, long[] tt, long[] z)
    {
        long[] zz = Nat576.createExt64();
        multiplyLookup(x, tt, zz);
        reduceWide(zz, z);
    }

    public static void multiplyLookupAndAddTo(long[] x, long[] tt, long[] zz)
    {
        long[] ttt = Nat576.createExt64();
        multiplyLookup(x, tt, ttt);
        addWide(zz, ttt, zz);
    }


    /**
     * Builds 32 slots of nine words in one 288-word array, with slot 1 set to x. Each loop pass
     * doubles slot m into slot 2m (a one-bit shift, then reduceAt) and sets slot 2m+1 to slot 1 ^
     * slot 2m. After seven passes, slots 0 to 15 hold x times 0 to 15, and slot 0 stays zero.
     * Example: the first pass makes slot 2 = x << 1 and slot 3 = x ^ (x << 1).
     */
    public static long[] expand(long[] x)
    {
        long[] tt = new long[288];
        System.arraycopy(x, 0, tt, 9, 9);

        int i = 0;
        int u = 7;
        while (u > 0)
        {
            i += 18;
            Nat.shiftUpBit64(9, tt, i >>> 1, 0L, tt, i);
            reduceAt(tt, i);
            xorWithOffsets(tt, 9, tt, i, tt, i + 9);
            --u;
        }

        // Copies slots 0 to 15, treated as one 144-word number shifted up 4 bits, into slots 16 to
        // 31 for the high nibble. If x is reduced, every slot's word 8 is below 2^59, so the shift
        // does not spill into the next slot.
        Nat.shiftUpBits64(144, tt, 0, 4, 0L, tt, 144);

        return tt;
    }



    /**
     * Folds an 18-word product down to nine words. Since 576 = 571 + 5, a word at index i is XORed
     * into index i-9 shifted left by 5, 7, 10 and 15 bits. The parts crossing the word boundary go
     * to index i-8 through right shifts of 59, 57, 54 and 49. Words are processed from 17
     * downward, so every folded part lands in a word that is still waiting to be folded or already
     * belongs to the result.
     */
    public static void reduceWide(long[] x, long[] z)
    {
        long x17 = x[17];

        // Word 9 also receives part of word 17; it is held in ck and folded last, into words 0 and
        // 1.
        long ck = x[9] ^ x17 >>> 59 ^ x17 >>> 57 ^ x17 >>> 54 ^ x17 >>> 49;
        long cl = x[8] ^ x17 << 5 ^ x17 << 7 ^ x17 << 10 ^ x17 << 15;

        int i = 16;

        while (i >= 10)
        {
            long u = x[i];
            z[i - 8] = cl ^ u >>> 59 ^ u >>> 57 ^ u >>> 54 ^ u >>> 49;
            long cm = x[i - 9];
            cm ^= u << 5 ^ u << 7 ^ u << 10 ^ u << 15;
            cl = cm;
            --i;
        }

        z[1] = cl ^ ck >>> 59 ^ ck >>> 57 ^ ck >>> 54 ^ ck >>> 49;
        z[0] = x[0] ^ ck << 5 ^ ck << 7 ^ ck << 10 ^ ck << 15;

        // The fold can leave bits above 570 in word 8. They are folded once more as in reduceAt,
        // which reaches at most bit 14 of word 0, so no further pass is needed.
        long z8 = z[8], hi = z8 >>> 59;
        z[0] ^= hi ^ hi << 2 ^ hi << 5 ^ hi << 10;
        z[8] = z8 & HIGH_MASK;
    }

    /**
     * Reduces only the top word of the nine-word slot that starts at xOff: bit 571 + j becomes
     * bits j, j+2, j+5 and j+10 of the slot's first word. This is enough when at most bits 571 to
     * 575 are set, as after a one-bit shift.
     */
    public static void reduceAt(long[] x, int xOff)
    {
        int u = xOff + 8;
        long xv = x[u], hi = xv >>> 59;
        x[xOff] ^= hi ^ hi << 2 ^ hi << 5 ^ hi << 10;
        x[u] = xv & HIGH_MASK;
    }

    /**
     * Uses Interleave.unshuffle, which gathers a word's even bits in its low half and its odd bits
     * in its high half. T collects the even bits of x and U the odd bits, each packed into nine
     * words whose last holds only the 32 bits taken from x[8]. The result is U times
     * ROUND_CONSTANTS, reduced, plus T.
     */
    public static void transform(long[] x, long[] z)
    {
        long[] T = Nat576.create64();
        long[] U = Nat576.create64();

        int xPos = 0, tPos = 0;
        for (int j = 0; j < 4; ++j)
        {
            long x0 = Interleave.unshuffle(x[xPos++]);
            long x1 = Interleave.unshuffle(x[xPos++]);
            T[tPos] = (x0 & 0xFFFFFFFFL) | (x1 << 32);
                        U[tPos++] = (x0 >>> 32) | (x1 & 0xFFFFFFFF00000000L);
        }
        {
            long x0 = Interleave.unshuffle(x[xPos]);
            T[tPos] = (x0 & 0xFFFFFFFFL);
                        U[tPos] = (x0 >>> 32);
        }

        multiplyAndReduce(U, ROUND_CONSTANTS, z);
        add(z, T, z);
    }

    public static void squareAndReduce(long[] x, long[] z)
    {
        long[] tt = Nat576.createExt64();
        square(x, tt);
        reduceWide(tt, z);
    }

    public static void squareAndAddTo(long[] x, long[] zz)
    {
        long[] tt = Nat576.createExt64();
        square(x, tt);
        addWide(zz, tt, zz);
    }

    /**
     * Squares count times, reducing after each step. A count of 1 or less still squares once,
     * because the first square happens before the --count test.
     */
    public static void squareRepeated(long[] x, int count, long[] z)
    {
        long[] tt = Nat576.createExt64();
        square(x, tt);
        reduceWide(tt, z);
        while (--count > 0)
        {
            square(z, tt);
            reduceWide(tt, z);
        }
    }

    /**
     * Returns 0 or 1: the XOR of bit 0 and bits 561 and 569 (bits 49 and 57 of x[8]); only bit 0
     * of the XOR is kept.
     */
    public static int trace(long[] x)
    {
        return ((int)((x[0] ^ x[8] >>> 49 ^ x[8] >>> 57))) & 1;
    }
}
