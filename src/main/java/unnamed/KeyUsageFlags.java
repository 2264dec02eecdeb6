/*
 * Encodes a set of key usage flags as a DER bit string. It is built either from an int of OR-ed
 * flag constants or by copying another DERBitString's bytes and pad bits.
 */
package unnamed;

import org.spongycastle.asn1.DERBitString;

public class KeyUsageFlags
    extends DERBitString
{
    /**
     * Values follow DER bit order, where the first named bit is the top bit of the first byte.
     * decipherOnly sits in the top bit of the next byte, so using it makes the encoding two bytes
     * long.
     */
    public static final int digitalSignature = 1 << 7;
    public static final int nonRepudiation = 1 << 6;
    public static final int keyEncipherment = 1 << 5;
    public static final int dataEncipherment = 1 << 4;
    public static final int keyAgreement = 1 << 3;
    public static final int keyCertSign = 1 << 2;
    public static final int cRLSign = 1 << 1;
    public static final int encipherOnly = 1 << 0;
    public static final int decipherOnly = 1 << 15;

    /**
     * Each mask equals the flag of the same name.
     */
    public static final int digitalSignatureMask = 1 << 7;
    public static final int nonRepudiationMask = 1 << 6;
    public static final int keyEnciphermentMask = 1 << 5;
    public static final int dataEnciphermentMask = 1 << 4;
    public static final int keyAgreementMask = 1 << 3;
    public static final int keyCertSignMask = 1 << 2;
    public static final int cRLSignMask = 1 << 1;
    public static final int encipherOnlyMask = 1 << 0;
    public static final int decipherOnlyMask = 1 << 15;

    /**
     * Basic constructor.
     *
     * @param usage - the bitwise OR of the flags above.
     */
    public KeyUsageFlags(int usage)
    {
        // Example: digitalSignature | keyCertSign = 0x84 gives one content byte, 0x84, with two
        // unused trailing bits.
        super(org.spongycastle.asn1.ASN1BitString.getBytes(usage), org.spongycastle.asn1.ASN1BitString.getPadBits(usage));
    }

    public KeyUsageFlags(DERBitString usage)
    {
        super(usage.getBytes(), usage.getPadBits());
    }
}
