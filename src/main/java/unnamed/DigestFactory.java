/*
 * Creates a new Spongy Castle hash engine on every call and returns it through the common Digest
 * interface, so callers pick an algorithm by method rather than by class. Nothing is cached,
 * because a Digest keeps running state between update and doFinal and each caller needs its own
 * instance.
 */
package unnamed;

import org.spongycastle.crypto.digests.MD5Digest;

import org.spongycastle.crypto.Digest;
import org.spongycastle.crypto.digests.KeccakDigest;
import org.spongycastle.crypto.digests.SHAKEDigest;
import org.spongycastle.crypto.digests.SHA1Digest;
import org.spongycastle.crypto.digests.SHA224Digest;
import org.spongycastle.crypto.digests.SHA256Digest;
import org.spongycastle.crypto.digests.SHA384Digest;
import org.spongycastle.crypto.digests.SHA3Digest;
import org.spongycastle.crypto.digests.SHA512Digest;
import org.spongycastle.crypto.digests.SHA512tDigest;

public final class DigestFactory {
  public static Digest createMd5Digest() {
    return new MD5Digest();
  }

  public static Digest createSha1Digest() {
    return new SHA1Digest();
  }

  public static Digest createSha224Digest() {
    return new SHA224Digest();
  }

  public static Digest createSha256Digest() {
    return new SHA256Digest();
  }

  public static Digest createSha384Digest() {
    return new SHA384Digest();
  }

  /**
   * SHA512tDigest(224) runs SHA-512 internally and outputs 224 bits, which is the SHA-512/224
   * variant.
   */
  public static Digest createSha512_224Digest() {
    return new SHA512tDigest(224);
  }

  public static Digest createSha512_256Digest() {
    return new SHA512tDigest(256);
  }

  public static Digest createSha3_224Digest() {
    return new SHA3Digest(224);
  }

  public static Digest createSha3_256Digest() {
    return new SHA3Digest(256);
  }

  public static Digest createSha3_384Digest() {
    return new Sha512Digest();
  }

  public static Digest createSha3_512Digest() {
    return new SHA3Digest(512);
  }

  /**
   * The argument 128 selects SHAKE128, an extendable-output function rather than a fixed-length
   * hash.
   */
  public static Digest createShake128Digest() {
    return new SHAKEDigest(128);
  }
}
