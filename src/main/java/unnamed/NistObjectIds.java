package unnamed;

/**
 * Interface fields are implicitly public static final and initialised in declaration order, so
 * each parent must be declared before the constants derived from it.
 */
public interface NistObjectIds {
    /**
     * NIST
     * 2.16.840.1.101.3.4
     */
    org.spongycastle.asn1.k nistAlgorithm = new org.spongycastle.asn1.k("2.16.840.1.101.3.4");;

    /**
     * Derived from nistAlgorithm with "2". Every arc string below is part of a published
     * identifier, so changing one refers to a different algorithm.
     */
    org.spongycastle.asn1.k nistHashAlgorithm  = nistAlgorithm.t("2");

    org.spongycastle.asn1.k sha256 = nistHashAlgorithm.t("1");

    org.spongycastle.asn1.k sha384 = nistHashAlgorithm.t("2");

    org.spongycastle.asn1.k sha512 = nistHashAlgorithm.t("3");

    org.spongycastle.asn1.k sha224 = nistHashAlgorithm.t("4");

    org.spongycastle.asn1.k sha512_224 = nistHashAlgorithm.t("5");


    org.spongycastle.asn1.k sha512_256 = nistHashAlgorithm.t("6");


    org.spongycastle.asn1.k sha3_224 = nistHashAlgorithm.t("7");


    org.spongycastle.asn1.k sha3_256 = nistHashAlgorithm.t("8");


    org.spongycastle.asn1.k sha3_384 = nistHashAlgorithm.t("9");


    org.spongycastle.asn1.k sha3_512 = nistHashAlgorithm.t("10");


    /**
     * SHAKE and the HMAC-SHA3 identifiers share the hash arc, continuing from 11 through 16.
     */
    org.spongycastle.asn1.k shake128 = nistHashAlgorithm.t("11");


    org.spongycastle.asn1.k shake256 = nistHashAlgorithm.t("12");


    org.spongycastle.asn1.k hmacSha3_224 = nistHashAlgorithm.t("13");


    org.spongycastle.asn1.k hmacSha3_256 = nistHashAlgorithm.t("14");


    org.spongycastle.asn1.k hmacSha3_384 = nistHashAlgorithm.t("15");


    org.spongycastle.asn1.k hmacSha3_512 = nistHashAlgorithm.t("16");

    /**
     * The AES constants use "1". Their numbers jump from 8 to 21 and from 28 to 41, so they cannot
     * be produced by a counter.
     */
    org.spongycastle.asn1.k aesAlgorithms  = nistAlgorithm.t("1");

    org.spongycastle.asn1.k aes128Ecb = aesAlgorithms.t("1");

    org.spongycastle.asn1.k aes128Cbc = aesAlgorithms.t("2");

    org.spongycastle.asn1.k aes128Ofb = aesAlgorithms.t("3");

    org.spongycastle.asn1.k aes128Cfb = aesAlgorithms.t("4");

    org.spongycastle.asn1.k aes192Ecb = aesAlgorithms.t("5");

    org.spongycastle.asn1.k aes192Cbc = aesAlgorithms.t("6");

    org.spongycastle.asn1.k aes192Ofb = aesAlgorithms.t("7");

    org.spongycastle.asn1.k aes192Cfb = aesAlgorithms.t("8");

    org.spongycastle.asn1.k aes256Ecb = aesAlgorithms.t("21");

    org.spongycastle.asn1.k aes256Cbc = aesAlgorithms.t("22");

    org.spongycastle.asn1.k aes256Ofb = aesAlgorithms.t("23");

    org.spongycastle.asn1.k aes256Cfb = aesAlgorithms.t("24");

    org.spongycastle.asn1.k aes128Wrap = aesAlgorithms.t("25");

    org.spongycastle.asn1.k aes128WrapPad = aesAlgorithms.t("26");

    org.spongycastle.asn1.k aes192Wrap = aesAlgorithms.t("27");

    org.spongycastle.asn1.k aes192WrapPad = aesAlgorithms.t("28");

    org.spongycastle.asn1.k aes256Wrap = aesAlgorithms.t("41");

    org.spongycastle.asn1.k aes256WrapPad = aesAlgorithms.t("42");
    /**
     * GCM and CCM alternate by key size, from 43 to 48.
     */
    org.spongycastle.asn1.k aes128Gcm = aesAlgorithms.t("43");

    org.spongycastle.asn1.k aes128Ccm = aesAlgorithms.t("44");

    org.spongycastle.asn1.k aes192Gcm = aesAlgorithms.t("45");


    org.spongycastle.asn1.k aes192Ccm = aesAlgorithms.t("46");


    org.spongycastle.asn1.k aes256Gcm = aesAlgorithms.t("47");


    org.spongycastle.asn1.k aes256Ccm = aesAlgorithms.t("48");

    org.spongycastle.asn1.k dsaAlgorithms  = nistAlgorithm.t("3");

    /**
     * An alias, not a child. It is the same object as dsaAlgorithms, so the variants are derived
     * directly from "3".
     */
    org.spongycastle.asn1.k dsaSignaturesRoot = dsaAlgorithms;

    /**
     * The variants are numbered 1 to 16 with no gaps. Their names do not say which algorithm each
     * one denotes.
     */
    org.spongycastle.asn1.k dsaVariant1 = dsaSignaturesRoot.t("1");

    org.spongycastle.asn1.k dsaVariant2 = dsaSignaturesRoot.t("2");

    org.spongycastle.asn1.k dsaVariant3 = dsaSignaturesRoot.t("3");

    org.spongycastle.asn1.k dsaVariant4 = dsaSignaturesRoot.t("4");

    org.spongycastle.asn1.k dsaVariant5 = dsaSignaturesRoot.t("5");

    org.spongycastle.asn1.k dsaVariant6 = dsaSignaturesRoot.t("6");

    org.spongycastle.asn1.k dsaVariant7 = dsaSignaturesRoot.t("7");

    org.spongycastle.asn1.k dsaVariant8 = dsaSignaturesRoot.t("8");

    org.spongycastle.asn1.k dsaVariant9 = dsaSignaturesRoot.t("9");

    org.spongycastle.asn1.k dsaVariant10 = dsaSignaturesRoot.t("10");

    org.spongycastle.asn1.k dsaVariant11 = dsaSignaturesRoot.t("11");

    org.spongycastle.asn1.k dsaVariant12 = dsaSignaturesRoot.t("12");

    org.spongycastle.asn1.k dsaVariant13 = dsaSignaturesRoot.t("13");

    org.spongycastle.asn1.k dsaVariant14 = dsaSignaturesRoot.t("14");

    org.spongycastle.asn1.k dsaVariant15 = dsaSignaturesRoot.t("15");

    org.spongycastle.asn1.k dsaVariant16 = dsaSignaturesRoot.t("16");
}
