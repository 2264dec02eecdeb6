package unnamed;

import org.spongycastle.crypto.engines.VMPCEngine;

public class VmpcKsa3Cipher
        extends VMPCEngine
{
    /**
     * Rebuilds the P from scratch, so calling this again discards all earlier s. An
     * empty key or iv throws ArithmeticException from the remainder by zero.
     */
    @Override
    public void initKey(byte[] key, byte[] iv)
    {
        s = 0;
        P = new byte[256];
        for (int i = 0; i < 256; i++)
        {
            P[i] = (byte)i;
        }
        // three scheduling passes: key, iv, then key again
        for (int m = 0; m < 3 * 256; m++)
        {
            // Indices are masked with 0xff because the bytes are signed. Within each pass, m &
            // 0xff walks the table three times.
            s = P[(s + P[m & 0xff] + key[m % key.length]) & 0xff];
            byte temp = P[m & 0xff];
            P[m & 0xff] = P[s & 0xff];
            P[s & 0xff] = temp;
        }
        for (int m = 0; m < 3 * 256; m++)
        {
            s = P[(s + P[m & 0xff] + iv[m % iv.length]) & 0xff];
            byte temp = P[m & 0xff];
            P[m & 0xff] = P[s & 0xff];
            P[s & 0xff] = temp;
        }
        for (int m = 0; m < 3 * 256; m++)
        {
            s = P[(s + P[m & 0xff] + key[m % key.length]) & 0xff];
            byte temp = P[m & 0xff];
            P[m & 0xff] = P[s & 0xff];
            P[s & 0xff] = temp;
        }
        // Reset so output starts from the beginning after rescheduling.
        n = 0;
    }

    @Override
    public String getAlgorithmName()
    {
        return "VMPC-KSA3";
    }
}
