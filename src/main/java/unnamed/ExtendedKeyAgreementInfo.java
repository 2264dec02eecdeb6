package unnamed;

import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1TaggedObject;

/**
 * The four elements are encoded in the order version, keyInfo, algorithm, encryptedKey. Decoding
 * must read the same positions.
 */
public class ExtendedKeyAgreementInfo
    extends ASN1Object
{
    private org.spongycastle.asn1.h version;
    private KeyInfoType keyInfo;
    private AlgorithmIdentifier algorithm;
    private org.spongycastle.asn1.l encryptedKey;

    public ExtendedKeyAgreementInfo(KeyInfoType keyInfo, AlgorithmIdentifier algorithm, org.spongycastle.asn1.l encryptedKey)
    {
        // Values built here always carry version 4. Decoded values keep whatever version was read.
        version = new org.spongycastle.asn1.h(4L);
        this.keyInfo = keyInfo;
        this.algorithm = algorithm;
        this.encryptedKey = encryptedKey;
    }

    public static ExtendedKeyAgreementInfo getInstance(Object obj)
    {
        if (obj instanceof ExtendedKeyAgreementInfo)
        {
            return (ExtendedKeyAgreementInfo)obj;
        }
        else if (obj != null)
        {
            // Any other non-null object is converted and then parsed by position. Null yields
            // null.
            return new ExtendedKeyAgreementInfo(org.spongycastle.asn1.o.t(obj));
        }
        return null;
    }

    public static ExtendedKeyAgreementInfo getInstance(ASN1TaggedObject obj, boolean explicit)
    {
        return getInstance(org.spongycastle.asn1.o.u(obj, explicit));
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(version);
        v.add(keyInfo);
        v.add(algorithm);
        v.add(encryptedKey);
        return new org.spongycastle.asn1.c1(v);
    }

    public org.spongycastle.asn1.l getEncryptedKey()
    {
        return encryptedKey;
    }

    public KeyInfoType getKeyInfo()
    {
        return keyInfo;
    }

    public AlgorithmIdentifier getAlgorithm()
    {
        return algorithm;
    }

    public org.spongycastle.asn1.h getVersion()
    {
        return version;
    }

    /**
     * Positions 0 and 3 are cast directly, so an element of another type there throws
     * ClassCastException.
     */
    public ExtendedKeyAgreementInfo(org.spongycastle.asn1.o seq)
    {
        this.version = (org.spongycastle.asn1.h)seq.w(0);
        this.keyInfo = KeyInfoType.getInstance(seq.w(1));
        this.algorithm = AlgorithmIdentifier.getInstance(seq.w(2));
        this.encryptedKey = (org.spongycastle.asn1.l)seq.w(3);
    }
}
