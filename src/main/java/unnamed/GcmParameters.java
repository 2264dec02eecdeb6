/*
 * ASN.1 holder for a GCM nonce and tag length, encoded as a SEQUENCE of an OCTET STRING and an
 * optional INTEGER. A tag length of 12 is the default. Decoding fills in 12 when the INTEGER is
 * absent, and encoding leaves the INTEGER out when the value is 12. A value with tag length 12
 * therefore round-trips through the one-element form.
 */
package unnamed;

import org.spongycastle.util.Arrays;

import org.spongycastle.asn1.ASN1EncodableVector;

import org.spongycastle.asn1.ASN1Object;

public class GcmParameters
    extends ASN1Object
{
    private byte[] nonce;
    private int tagLength;

    /**
     * Returns the argument itself if it is already a GcmParameters and null for null. Anything
     * else is parsed as a sequence, which fails for input that is not one.
     */
    public static GcmParameters getInstance(
        Object obj)
    {
        if (obj instanceof GcmParameters)
        {
            return (GcmParameters)obj;
        }

        if (obj != null)
        {
            return new GcmParameters(org.spongycastle.asn1.ASN1Sequence.getInstance(obj));
        }

        return null;
    }

    private GcmParameters(
        org.spongycastle.asn1.ASN1Sequence seq)
    {
        nonce = org.spongycastle.asn1.ASN1OctetString.getInstance(seq.getObjectAt(0)).getOctets();
        // Any sequence size other than 2 takes the default; only element 0, and element 1 when
        // present, are read.
        if (seq.size() == 2)
        {
            tagLength = org.spongycastle.asn1.ASN1Integer.getInstance(seq.getObjectAt(1)).getValue().intValue();
        }
        else
        {
            tagLength = 12;
        }
    }

    /**
     * Creates GCM parameters from a nonce and a tag length.
     *
     * @param nonce the nonce.
     * @param tLen the tag length.
     */
    public GcmParameters(
        byte[] nonce,
        int    tLen)
    {
        // The nonce is copied here and again on every getNonce call, so callers cannot change it
        // through their own arrays.
        this.nonce = Arrays.clone(nonce);
        this.tagLength = tLen;
    }

    @Override
    public org.spongycastle.asn1.ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector v = new ASN1EncodableVector();

        v.add(new org.spongycastle.asn1.DEROctetString(nonce));
        if (tagLength != 12)
        {
            v.add(new org.spongycastle.asn1.ASN1Integer(tagLength));
        }

        return new org.spongycastle.asn1.DERSequence(v);
    }

    public byte[] getNonce()
    {
        return Arrays.clone(nonce);
    }

    public int getTagLength()
    {
        return tagLength;
    }
}
