package unnamed;

import org.spongycastle.crypto.paddings.BlockCipherPadding;

import java.security.SecureRandom;

import org.spongycastle.crypto.InvalidCipherTextException;

public class Iso7816d4Padding
    implements BlockCipherPadding
{
    /**
     * Initialise the padder.
     *
     * @param random - a SecureRandom if available.
     */
    @Override
    public void init(SecureRandom random)
            throws IllegalArgumentException
    {
        // nothing to do.
    }

    /**
     * Return the name of the algorithm the cipher implements.
     *
     * @return the name of the algorithm the cipher implements.
     */
    @Override
    public String getPaddingName()
    {
        return "ISO7816-4";
    }

    /**
     * add the pad bytes to the passed in block, returning the
     * number of bytes added.
     */
    @Override
    public int addPadding(
            byte[]      in,
            int         inOff)
    {
        // The count includes the 0x80 marker, so inOff must be below in.length. For example, a
        // 16-byte block with inOff 13 becomes 80 00 00 and returns 3.
        int added = (in.length - inOff);

        in[inOff] = (byte)0x80;
        inOff++;

        while (inOff < in.length)
        {
            in[inOff] = (byte)0x00;
            inOff++;
        }

        return added;
    }

    /**
     * return the number of pad bytes present in the block.
     */
    @Override
    public int padCount(
            byte[]      in)
            throws InvalidCipherTextException
    {
        int         count = 0;

        int         pos = in.length - 1;

        // The scan stops at index 0, so a block of all zeros ends up testing in[0] for the marker.
        while (pos > 0 && in[pos] == 0)
        {
            pos--;
        }

        if (in[pos] != (byte)0x80)
        {
            throw new InvalidCipherTextException("pad block corrupted");
        }

        // For a block ending in 80 00 00, pos lands on the 0x80 and the count is 3.
        count = in.length - pos;

        return count;
    }
}
