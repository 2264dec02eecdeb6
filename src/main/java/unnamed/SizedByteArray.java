/*
 * Key bytes paired with a bit size.
 */
package unnamed;

import org.spongycastle.crypto.params.KeyParameter;

public class SizedByteArray
    extends KeyParameter
{
    private int     bitSize;

    public int getBitSize()
    {
        return bitSize;
    }

    public SizedByteArray(byte[] key)
    {
        // Defaults the size to eight bits per key byte, capped at 1024: 16 bytes give 128, while
        // 200 bytes give 1024.
        this(key, key.length > 128 ? 1024 : key.length * 8);
    }

    public SizedByteArray(byte[] key, int bitSize)
    {
        super(key);

        this.bitSize = bitSize;
    }
}
