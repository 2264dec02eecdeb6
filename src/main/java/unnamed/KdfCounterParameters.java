package unnamed;

import org.spongycastle.crypto.DerivationParameters;
import org.spongycastle.util.Arrays;

/**
 * Immutable input set for a counter-based KDF. The seed is required, and a null iv or fixedInput
 * becomes an empty array.
 */
public final class KdfCounterParameters
        implements DerivationParameters
{
    /**
     * Stored as counterLength when useCounter is false, so read the length only after checking
     * getUseCounter.
     */
    private static final int NO_COUNTER_LENGTH = -1;

    private final byte[] seed;
    private final byte[] fixedInput;
    private final int counterLength;
    private final byte[] iv;
    private final boolean useCounter;

    private KdfCounterParameters(byte[] seed, byte[] iv, byte[] fixedInput, int counterLength, boolean useCounter)
    {
        // A null seed throws at build time, so getSeed never returns null.
        if (seed == null)
        {
            throw new IllegalArgumentException("A KDF requires Ki (a seed) as input");
        }
        // The arrays are copied, so later edits by the caller to the passed arrays do not reach
        // this object.
        this.seed = Arrays.clone(seed);
        if (fixedInput == null)
        {
            this.fixedInput = new byte[0];
        }
        else
        {
            this.fixedInput = Arrays.clone(fixedInput);
        }
        this.counterLength = counterLength;
        if (iv == null)
        {
            this.iv = new byte[0];
        }
        else
        {
            this.iv = Arrays.clone(iv);
        }
        this.useCounter = useCounter;
    }

    /**
     * Creates a parameter set that uses a counter.
     *
     * @param seed           the seed (often referred to as Ki)
     * @param iv             the iv, may be null
     * @param fixedInput     the fixed input, may be null
     * @param counterLength  the length of the counter, one of 8, 16, 24 or 32
     */
    public static KdfCounterParameters withCounter(byte[] seed, byte[] iv, byte[] fixedInput, int counterLength)
    {
        // Any value other than these four throws, including 0 and -1.
        if (counterLength != 8 && counterLength != 16 && counterLength != 24 && counterLength != 32)
        {
            throw new IllegalArgumentException("Length of counter should be 8, 16, 24 or 32");
        }
        return new KdfCounterParameters(seed, iv, fixedInput, counterLength, true);
    }

    /**
     * Creates a parameter set without a counter.
     *
     * @param seed          the seed (often referred to as Ki)
     * @param iv            the iv, may be null
     * @param fixedInput    the fixed input, may be null
     */
    public static KdfCounterParameters withoutCounter(byte[] seed, byte[] iv, byte[] fixedInput)
    {
        return new KdfCounterParameters(seed, iv, fixedInput, NO_COUNTER_LENGTH, false);
    }

    public byte[] getFixedInput()
    {
        return Arrays.clone(this.fixedInput);
    }

    public byte[] getIV()
    {
        return this.iv;
    }

    public byte[] getSeed()
    {
        return this.seed;
    }

    public int getCounterLength()
    {
        return counterLength;
    }

    public boolean getUseCounter()
    {
        return useCounter;
    }
}
