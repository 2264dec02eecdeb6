/*
 * Builds a tree of ASN.1 object identifiers under the root 2.16.840.1.101.3.4, each constant made
 * by branching one arc off its parent. Three subtrees hang off the root: arc 2 for the hash and
 * HMAC names, arc 1 for the AES names and arc 3 for the dsaVariant names. Interface fields are
 * implicitly public static final and initialize in declaration order, so a parent must be declared
 * above any constant that branches from it.
 */
package unnamed;

public interface NistObjectIds {
    /**
     * NIST
     * 2.16.840.1.101.3.4
     */
    org.spongycastle.asn1.ASN1ObjectIdentifier nistAlgorithm = new org.spongycastle.asn1.ASN1ObjectIdentifier("2.16.840.1.101.3.4");;

    /**
     * branch appends one arc, so this is 2.16.840.1.101.3.4.2.
     */
    org.spongycastle.asn1.ASN1ObjectIdentifier nistHashAlgorithm  = nistAlgorithm.branch("2");

    /**
     * This is 2.16.840.1.101.3.4.2.1, and the names below take arcs 2 through 16 in order.
     */
    org.spongycastle.asn1.ASN1ObjectIdentifier sha256 = nistHashAlgorithm.branch("1");

    org.spongycastle.asn1.ASN1ObjectIdentifier sha384 = nistHashAlgorithm.branch("2");

    org.spongycastle.asn1.ASN1ObjectIdentifier sha512 = nistHashAlgorithm.branch("3");

    org.spongycastle.asn1.ASN1ObjectIdentifier sha224 = nistHashAlgorithm.branch("4");

    org.spongycastle.asn1.ASN1ObjectIdentifier sha512_224 = nistHashAlgorithm.branch("5");


    org.spongycastle.asn1.ASN1ObjectIdentifier sha512_256 = nistHashAlgorithm.branch("6");


    org.spongycastle.asn1.ASN1ObjectIdentifier sha3_224 = nistHashAlgorithm.branch("7");


    org.spongycastle.asn1.ASN1ObjectIdentifier sha3_256 = nistHashAlgorithm.branch("8");


    org.spongycastle.asn1.ASN1ObjectIdentifier sha3_384 = nistHashAlgorithm.branch("9");


    /**
     * From arc 10 on the arc has two digits, as in 2.16.840.1.101.3.4.2.10.
     */
    org.spongycastle.asn1.ASN1ObjectIdentifier sha3_512 = nistHashAlgorithm.branch("10");


    org.spongycastle.asn1.ASN1ObjectIdentifier shake128 = nistHashAlgorithm.branch("11");


    org.spongycastle.asn1.ASN1ObjectIdentifier shake256 = nistHashAlgorithm.branch("12");


    org.spongycastle.asn1.ASN1ObjectIdentifier hmacSha3_224 = nistHashAlgorithm.branch("13");


    org.spongycastle.asn1.ASN1ObjectIdentifier hmacSha3_256 = nistHashAlgorithm.branch("14");


    org.spongycastle.asn1.ASN1ObjectIdentifier hmacSha3_384 = nistHashAlgorithm.branch("15");


    org.spongycastle.asn1.ASN1ObjectIdentifier hmacSha3_512 = nistHashAlgorithm.branch("16");

    /**
     * This is 2.16.840.1.101.3.4.1, the parent of every AES constant below.
     */
    org.spongycastle.asn1.ASN1ObjectIdentifier aesAlgorithms  = nistAlgorithm.branch("1");

    /**
     * The 128-bit ECB, CBC, OFB and CFB names take arcs 1 to 4; the 192-bit and 256-bit names
     * repeat the pattern at 21 to 24 and 41 to 44, 20 arcs apart.
     */
    org.spongycastle.asn1.ASN1ObjectIdentifier aes128Ecb = aesAlgorithms.branch("1");

    org.spongycastle.asn1.ASN1ObjectIdentifier aes128Cbc = aesAlgorithms.branch("2");

    org.spongycastle.asn1.ASN1ObjectIdentifier aes128Ofb = aesAlgorithms.branch("3");

    org.spongycastle.asn1.ASN1ObjectIdentifier aes128Cfb = aesAlgorithms.branch("4");

    /**
     * For example, this one is 2.16.840.1.101.3.4.1.21.
     */
    org.spongycastle.asn1.ASN1ObjectIdentifier aes192Ecb = aesAlgorithms.branch("21");

    org.spongycastle.asn1.ASN1ObjectIdentifier aes192Cbc = aesAlgorithms.branch("22");

    org.spongycastle.asn1.ASN1ObjectIdentifier aes192Ofb = aesAlgorithms.branch("23");

    org.spongycastle.asn1.ASN1ObjectIdentifier aes192Cfb = aesAlgorithms.branch("24");

    org.spongycastle.asn1.ASN1ObjectIdentifier aes256Ecb = aesAlgorithms.branch("41");

    org.spongycastle.asn1.ASN1ObjectIdentifier aes256Cbc = aesAlgorithms.branch("42");

    org.spongycastle.asn1.ASN1ObjectIdentifier aes256Ofb = aesAlgorithms.branch("43");

    org.spongycastle.asn1.ASN1ObjectIdentifier aes256Cfb = aesAlgorithms.branch("44");

    /**
     * Wrap and wrap-pad sit at 5 and 8 and shift by the same 20 per key size: 25 and 28 for
     * 192-bit, 45 and 48 for 256-bit.
     */
    org.spongycastle.asn1.ASN1ObjectIdentifier aes128Wrap = aesAlgorithms.branch("5");

    org.spongycastle.asn1.ASN1ObjectIdentifier aes128WrapPad = aesAlgorithms.branch("8");

    org.spongycastle.asn1.ASN1ObjectIdentifier aes192Wrap = aesAlgorithms.branch("25");

    org.spongycastle.asn1.ASN1ObjectIdentifier aes192WrapPad = aesAlgorithms.branch("28");

    org.spongycastle.asn1.ASN1ObjectIdentifier aes256Wrap = aesAlgorithms.branch("45");

    org.spongycastle.asn1.ASN1ObjectIdentifier aes256WrapPad = aesAlgorithms.branch("48");
    /**
     * GCM and CCM take the two arcs between each key size's wrap and wrap-pad arcs.
     */
    org.spongycastle.asn1.ASN1ObjectIdentifier aes128Gcm = aesAlgorithms.branch("6");

    org.spongycastle.asn1.ASN1ObjectIdentifier aes128Ccm = aesAlgorithms.branch("7");

    /**
     * Following the step of 20, 192-bit GCM and CCM are 26 and 27.
     */
    org.spongycastle.asn1.ASN1ObjectIdentifier aes192Gcm = aesAlgorithms.branch("26");


    org.spongycastle.asn1.ASN1ObjectIdentifier aes192Ccm = aesAlgorithms.branch("27");


    /**
     * The 256-bit pair is 46 and 47.
     */
    org.spongycastle.asn1.ASN1ObjectIdentifier aes256Gcm = aesAlgorithms.branch("46");


    org.spongycastle.asn1.ASN1ObjectIdentifier aes256Ccm = aesAlgorithms.branch("47");

    /**
     * This is 2.16.840.1.101.3.4.3.
     */
    org.spongycastle.asn1.ASN1ObjectIdentifier dsaAlgorithms  = nistAlgorithm.branch("3");

    /**
     * An alias, not a new arc: it is the same object as dsaAlgorithms, so the variants below sit
     * directly under arc 3.
     */
    org.spongycastle.asn1.ASN1ObjectIdentifier dsaSignaturesRoot = dsaAlgorithms;

    /**
     * This is 2.16.840.1.101.3.4.3.1, and dsaVariant2 to dsaVariant16 follow with arcs matching
     * their suffix numbers.
     */
    org.spongycastle.asn1.ASN1ObjectIdentifier dsaVariant1 = dsaSignaturesRoot.branch("1");

    org.spongycastle.asn1.ASN1ObjectIdentifier dsaVariant2 = dsaSignaturesRoot.branch("2");

    org.spongycastle.asn1.ASN1ObjectIdentifier dsaVariant3 = dsaSignaturesRoot.branch("3");

    org.spongycastle.asn1.ASN1ObjectIdentifier dsaVariant4 = dsaSignaturesRoot.branch("4");

    org.spongycastle.asn1.ASN1ObjectIdentifier dsaVariant5 = dsaSignaturesRoot.branch("5");

    org.spongycastle.asn1.ASN1ObjectIdentifier dsaVariant6 = dsaSignaturesRoot.branch("6");

    org.spongycastle.asn1.ASN1ObjectIdentifier dsaVariant7 = dsaSignaturesRoot.branch("7");

    org.spongycastle.asn1.ASN1ObjectIdentifier dsaVariant8 = dsaSignaturesRoot.branch("8");

    org.spongycastle.asn1.ASN1ObjectIdentifier dsaVariant9 = dsaSignaturesRoot.branch("9");

    org.spongycastle.asn1.ASN1ObjectIdentifier dsaVariant10 = dsaSignaturesRoot.branch("10");

    org.spongycastle.asn1.ASN1ObjectIdentifier dsaVariant11 = dsaSignaturesRoot.branch("11");

    org.spongycastle.asn1.ASN1ObjectIdentifier dsaVariant12 = dsaSignaturesRoot.branch("12");

    org.spongycastle.asn1.ASN1ObjectIdentifier dsaVariant13 = dsaSignaturesRoot.branch("13");

    org.spongycastle.asn1.ASN1ObjectIdentifier dsaVariant14 = dsaSignaturesRoot.branch("14");

    org.spongycastle.asn1.ASN1ObjectIdentifier dsaVariant15 = dsaSignaturesRoot.branch("15");

    /**
     * The last arc in the list: 2.16.840.1.101.3.4.3.16.
     */
    org.spongycastle.asn1.ASN1ObjectIdentifier dsaVariant16 = dsaSignaturesRoot.branch("16");
}
