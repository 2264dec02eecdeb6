package unnamed;

public class VmpcKsa3Cipher
        extends VmpcCipher
{
    /**
     * Rebuilds the permutation from scratch, so calling this again discards all earlier state. An
     * empty key or iv throws ArithmeticException from the remainder by zero.
     */
    @Override
    public void initKey(byte[] key, byte[] iv)
    {
        state = 0;
        permutation = new byte[256];
        for (int i = 0; i < 256; i++)
        {
            permutation[i] = (byte)i;
        }
        // three scheduling passes: key, iv, then key again
        for (int m = 0; m < 3 * 256; m++)
        {
            // Indices are masked with 0xff because the bytes are signed. Within each pass, m &
            // 0xff walks the table three times.
            state = permutation[(state + permutation[m & 0xff] + key[m % key.length]) & 0xff];
            byte temp = permutation[m & 0xff];
            permutation[m & 0xff] = permutation[state & 0xff];
            permutation[state & 0xff] = temp;
        }
        for (int m = 0; m < 3 * 256; m++)
        {
            state = permutation[(state + permutation[m & 0xff] + iv[m % iv.length]) & 0xff];
            byte temp = permutation[m & 0xff];
            permutation[m & 0xff] = permutation[state & 0xff];
            permutation[state & 0xff] = temp;
        }
        for (int m = 0; m < 3 * 256; m++)
        {
            state = permutation[(state + permutation[m & 0xff] + key[m % key.length]) & 0xff];
            byte temp = permutation[m & 0xff];
            permutation[m & 0xff] = permutation[state & 0xff];
            permutation[state & 0xff] = temp;
        }
        // Reset so output starts from the beginning after rescheduling.
        position = 0;
    }

    @Override
    public String getAlgorithmName()
    {
        return "VMPC-KSA3";
    }
}
