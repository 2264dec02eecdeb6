/*
 * Models an ASN.1 SEQUENCE of version, KEK identifier, algorithm identifier and encrypted-key
 * octet string. It is built either from those parts or from a parsed sequence. toASN1Primitive
 * writes the four fields back in the same order as a DER sequence, so the positions read in the
 * sequence constructor and the encoder's order must stay aligned. getInstance returns an existing
 * instance unchanged, null for null, and otherwise converts through ASN1Sequence.
 */
package unnamed;

import org.spongycastle.asn1.cms.KEKIdentifier;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;

import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1TaggedObject;

public class ExtendedKeyAgreementInfo
    extends ASN1Object
{
    private org.spongycastle.asn1.ASN1Integer version;
    private KEKIdentifier keyInfo;
    private AlgorithmIdentifier algorithm;
    private org.spongycastle.asn1.ASN1OctetString encryptedKey;

    public ExtendedKeyAgreementInfo(KEKIdentifier keyInfo, AlgorithmIdentifier algorithm, org.spongycastle.asn1.ASN1OctetString encryptedKey)
    {
        // New instances always carry version 4; decoded ones keep whatever integer the sequence
        // held.
        version = new org.spongycastle.asn1.ASN1Integer(4L);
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
            return new ExtendedKeyAgreementInfo(org.spongycastle.asn1.ASN1Sequence.getInstance(obj));
        }
        // Null input yields null rather than an exception.
        return null;
    }

    public static ExtendedKeyAgreementInfo getInstance(ASN1TaggedObject obj, boolean explicit)
    {
        return getInstance(org.spongycastle.asn1.ASN1Sequence.getInstance(obj, explicit));
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(version);
        v.add(keyInfo);
        v.add(algorithm);
        v.add(encryptedKey);
        return new org.spongycastle.asn1.DERSequence(v);
    }

    public org.spongycastle.asn1.ASN1OctetString getEncryptedKey()
    {
        return encryptedKey;
    }

    public KEKIdentifier getKeyInfo()
    {
        return keyInfo;
    }

    public AlgorithmIdentifier getAlgorithm()
    {
        return algorithm;
    }

    public org.spongycastle.asn1.ASN1Integer getVersion()
    {
        return version;
    }

    public ExtendedKeyAgreementInfo(org.spongycastle.asn1.ASN1Sequence seq)
    {
        // Positions 0 and 3 are cast directly, so other types there throw ClassCastException, and
        // a sequence with fewer than four elements fails at getObjectAt.
        this.version = (org.spongycastle.asn1.ASN1Integer)seq.getObjectAt(0);
        this.keyInfo = KEKIdentifier.getInstance(seq.getObjectAt(1));
        this.algorithm = AlgorithmIdentifier.getInstance(seq.getObjectAt(2));
        this.encryptedKey = (org.spongycastle.asn1.ASN1OctetString)seq.getObjectAt(3);
    }
}
