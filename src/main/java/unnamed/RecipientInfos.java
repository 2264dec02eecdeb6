/*
 * ASN.1 wrapper around a SET whose elements are read back as RecipientInfo values. Constructors
 * build a DERSet from one RecipientInfo, an array of them, or a single SEQUENCE of an object
 * identifier and a value. getInstance accepts an existing instance or anything ASN1Set.getInstance
 * can parse. toASN1Primitive returns the stored set itself, so encoding this object encodes that
 * set.
 */
package unnamed;

import org.spongycastle.asn1.ASN1Encodable;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.cms.RecipientInfo;

import org.spongycastle.asn1.ASN1Object;

public class RecipientInfos
    extends ASN1Object
{
    private org.spongycastle.asn1.ASN1Set sequence;

    private RecipientInfos(
        org.spongycastle.asn1.ASN1Set seq)
    {
        this.sequence = seq;
    }

    public RecipientInfos(
        org.spongycastle.asn1.ASN1ObjectIdentifier identifier,
        ASN1Encodable value)
    {
        ASN1EncodableVector vector = new ASN1EncodableVector();
        vector.add(identifier);
        vector.add(value);
        // The result is a set with exactly one element, a SEQUENCE holding the identifier then the
        // value, so size() is 1.
        this.sequence = new org.spongycastle.asn1.DERSet(new org.spongycastle.asn1.DERSequence(vector));
    }

    public RecipientInfos(
        RecipientInfo ri)
    {
        this.sequence = new org.spongycastle.asn1.DERSet(ri);
    }

    public RecipientInfos(
        RecipientInfo[] ris)
    {
        // DERSet orders its elements by their encodings, so getObjectAt(0) need not be ris[0].
        this.sequence = new org.spongycastle.asn1.DERSet(ris);
    }

    public static RecipientInfos getInstance(Object o)
    {
        if (o instanceof RecipientInfos)
        {
            return (RecipientInfos)o;
        }

        if (o != null)
        {
            return new RecipientInfos(org.spongycastle.asn1.ASN1Set.getInstance(o));
        }

        // A null argument gives null rather than an exception.
        return null;
    }

    @Override
    public org.spongycastle.asn1.ASN1Primitive toASN1Primitive()
    {
        return sequence;
    }

    public RecipientInfo getFirstItem()
    {
        // An empty set yields null instead of an index error.
        if (sequence.size() == 0)
        {
            return null;
        }

        return RecipientInfo.getInstance(sequence.getObjectAt(0));
    }

    public RecipientInfo[] getItems()
    {
        RecipientInfo[] v = new RecipientInfo[sequence.size()];

        for (int i = 0; i != v.length; i++)
        {
            v[i] = RecipientInfo.getInstance(sequence.getObjectAt(i));
        }

        return v;
    }

    public boolean hasMultiple()
    {
        return sequence.size() > 1;
    }

    public int size()
    {
        return sequence.size();
    }
}
