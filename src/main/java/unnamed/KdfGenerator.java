/*
 * Derives output bytes by hashing a 4-byte counter with two byte arrays taken from KeyMaterial,
 * producing one digest block per counter value. init must run before generateBytes because it sets
 * those arrays. The digest and its size are fixed at construction, and the digest is reset at the
 * start of every generateBytes call.
 */
package unnamed;

import org.spongycastle.crypto.DerivationParameters;

import org.spongycastle.crypto.Digest;

import org.spongycastle.crypto.DataLengthException;
import org.spongycastle.crypto.OutputLengthException;

public class KdfGenerator implements org.spongycastle.crypto.DerivationFunction
{
  private byte[] info;
  private Digest digest;
  private byte[] salt;
  private int digestSize;
  
  public KdfGenerator(Digest paramDigest)
  {
    digest = paramDigest;
    digestSize = paramDigest.getDigestSize();
  }
  
  private void writeInt(int paramInt, byte[] paramArrayOfByte)
  {
    // Writes the value big-endian; for example, 1 becomes 00 00 00 01.
    paramArrayOfByte[0] = ((byte)(paramInt >>> 24));
    paramArrayOfByte[1] = ((byte)(paramInt >>> 16));
    paramArrayOfByte[2] = ((byte)(paramInt >>> 8));
    paramArrayOfByte[3] = ((byte)(paramInt >>> 0));
  }
  
  // each block is digest(counter || info || salt), the counter starting at 1
  public int generateBytes(byte[] paramArrayOfByte, int paramInt1, int paramInt2)
    throws DataLengthException, IllegalArgumentException
  {
    // Throws when fewer than len bytes fit after the offset; for example, a 10-byte buffer with
    // offset 4 takes at most 6 bytes.
    if (paramArrayOfByte.length - paramInt2 < paramInt1) {
      throw new OutputLengthException("output buffer too small");
    }
    byte[] arrayOfByte = new byte[digestSize];
    byte[] counterBytes = new byte[4];
    digest.reset();
    int counter = 1;
    int written = 0;
    if (paramInt2 > digestSize)
    {
      while (true)
      {
        writeInt(counter, counterBytes);
        digest.update(counterBytes, 0, 4);
        digest.update(info, 0, info.length);
        digest.update(salt, 0, salt.length);
        digest.doFinal(arrayOfByte, 0);
        System.arraycopy(arrayOfByte, 0, paramArrayOfByte, paramInt1 + written, digestSize);
        written += digestSize;
        int next = counter + 1;
        // Stops after len / digestSize full blocks. Example with a 32-byte digest and len 70:
        // counters 1 and 2 fill 64 bytes, the loop breaks with counter 3, and the tail below
        // copies 6 bytes of block 3.
        if (counter >= paramInt2 / digestSize)
        {
          counter = next;
          break;
        }
        counter = next;
      }
    }
    // This is the only path when len is at most the digest size: counter 1, truncated to len. With
    // len 0 nothing is hashed, and an exact multiple such as 64 skips this tail.
    if (written < paramInt2)
    {
      writeInt(counter, counterBytes);
      digest.update(counterBytes, 0, 4);
      digest.update(info, 0, info.length);
      digest.update(salt, 0, salt.length);
      digest.doFinal(arrayOfByte, 0);
      System.arraycopy(arrayOfByte, 0, paramArrayOfByte, paramInt1 + written, paramInt2 - written);
    }
    return paramInt2;
  }
  
  public Digest getDigest()
  {
    return digest;
  }
  
  public void init(DerivationParameters paramDerivationParameters)
  {
    // Any other parameter type is rejected before info and salt are replaced, so earlier values
    // stay in place.
    if (!(paramDerivationParameters instanceof KeyMaterial)) {
      throw new IllegalArgumentException("KDF parameters required for generator");
    }
    KeyMaterial localKdfParameters = (KeyMaterial)paramDerivationParameters;
    info = localKdfParameters.getPublicKeyBytes();
    salt = localKdfParameters.getPrivateKeyBytes();
  }
}
