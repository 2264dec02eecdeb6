/*
 * Represents an ASN.1 SEQUENCE of version, algorithm identifier, content info and an octet string
 * of raw data. The public constructor fixes version 0 and wraps the byte array in a DER octet
 * string. The private constructor decodes the same four fields by position, and toASN1Primitive
 * writes them back in that order as a definite-length DL sequence. getInstance returns existing
 * instances unchanged, null for null, and otherwise converts through ASN1Sequence.
 */
package unnamed;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;

import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1TaggedObject;

public class KeyDataBlock
    extends ASN1Object
{
    private org.spongycastle.asn1.ASN1Integer version;
    private AlgorithmIdentifier algorithm;
    private org.spongycastle.asn1.cms.ContentInfo keyDetails;
    private org.spongycastle.asn1.ASN1OctetString data;

    public KeyDataBlock(AlgorithmIdentifier algorithm, org.spongycastle.asn1.cms.ContentInfo keyDetails, byte[] data)
    {
        this.version = new org.spongycastle.asn1.ASN1Integer(0L);
        this.algorithm = algorithm;
        this.keyDetails = keyDetails;
        this.data = new org.spongycastle.asn1.DEROctetString(data);
    }

    public static KeyDataBlock getInstance(Object o)
    {
        if (o instanceof KeyDataBlock)
        {
            return (KeyDataBlock)o;
        }

        if (o != null)
        {
            return new KeyDataBlock(org.spongycastle.asn1.ASN1Sequence.getInstance(o));
        }

        return null;
    }

    public static KeyDataBlock getInstance(ASN1TaggedObject obj, boolean explicit)
    {
        return getInstance(org.spongycastle.asn1.ASN1Sequence.getInstance(obj, explicit));
    }

    private KeyDataBlock(org.spongycastle.asn1.ASN1Sequence seq)
    {
        // Only the version is cast directly; the other three fields go through their types'
        // getInstance factories.
        version = (org.spongycastle.asn1.ASN1Integer)seq.getObjectAt(0);
        algorithm = AlgorithmIdentifier.getInstance(seq.getObjectAt(1));
        keyDetails = org.spongycastle.asn1.cms.ContentInfo.getInstance(seq.getObjectAt(2));
        data = org.spongycastle.asn1.ASN1OctetString.getInstance(seq.getObjectAt(3));
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector seq = new ASN1EncodableVector();
        seq.add(version);
        seq.add(algorithm);
        seq.add(keyDetails);
        seq.add(data);
        return new org.spongycastle.asn1.DLSequence(seq);
    }

    public byte[] getData()
    {
        // Returns the octet string's bytes, so callers get the raw data rather than its ASN.1
        // wrapper.
        return data.getOctets();
    }

    public AlgorithmIdentifier getAlgorithm()
    {
        return algorithm;
    }

    public org.spongycastle.asn1.cms.ContentInfo getKeyDetails()
    {
        return keyDetails;
    }

    public org.spongycastle.asn1.ASN1Integer getVersion()
    {
        return version;
    }
}
